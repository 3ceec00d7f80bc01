/*
 * Wraps the root of the R.layout.activity_notice_permissions layout and exposes six of its child
 * views as final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds every child by id and only
 * then calls the private constructor. bind can also be used on its own for a tree inflated
 * elsewhere. If any expected child is absent, no instance is made and a NullPointerException names
 * the missing resource.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * Instances never change after construction, and every public field is non-null because bind
 * checks each lookup before building the object.
 */
public final class ActivityNoticePermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noticeIconIv;

  @NonNull
  public final ImageView noticeTopBg;

  @NonNull
  public final TextView permissionsNum;

  @NonNull
  public final RecyclerView permissionsRv;

  @NonNull
  public final TextView permissionsTip;

  @NonNull
  public final TextView recyclerTitle;

  /**
   * Private, so bind is the only way to create an instance and its null checks always run first.
   */
  private ActivityNoticePermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noticeIconIv, @NonNull ImageView noticeTopBg,
      @NonNull TextView permissionsNum, @NonNull RecyclerView permissionsRv,
      @NonNull TextView permissionsTip, @NonNull TextView recyclerTitle) {
    this.rootView = rootView;
    this.noticeIconIv = noticeIconIv;
    this.noticeTopBg = noticeTopBg;
    this.permissionsNum = permissionsNum;
    this.permissionsRv = permissionsRv;
    this.permissionsTip = permissionsTip;
    this.recyclerTitle = recyclerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_notice_permissions, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticePermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // which skips the return. For example, if permissions_num is absent, the first two lookups
    // succeed and the exception then names permissions_num.
    missingId: {
      id = R.id.notice_icon_iv;
      ImageView noticeIconIv = rootView.findViewById(id);
      if (noticeIconIv == null) {
        break missingId;
      }

      id = R.id.notice_top_bg;
      ImageView noticeTopBg = rootView.findViewById(id);
      if (noticeTopBg == null) {
        break missingId;
      }

      id = R.id.permissions_num;
      TextView permissionsNum = rootView.findViewById(id);
      if (permissionsNum == null) {
        break missingId;
      }

      id = R.id.permissions_rv;
      RecyclerView permissionsRv = rootView.findViewById(id);
      if (permissionsRv == null) {
        break missingId;
      }

      id = R.id.permissions_tip;
      TextView permissionsTip = rootView.findViewById(id);
      if (permissionsTip == null) {
        break missingId;
      }

      id = R.id.recycler_title;
      TextView recyclerTitle = rootView.findViewById(id);
      if (recyclerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityNoticePermissionsBinding((ConstraintLayout) rootView, noticeIconIv,
          noticeTopBg, permissionsNum, permissionsRv, permissionsTip, recyclerTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
