package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * Holds the views of activity_app_stability. Every field is a required view and is non-null once
 * bind succeeds.
 */
public final class ActivityAppStabilityBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final ImageView noticeIconIv;
  public final ImageView noticeTopBg;
  public final TextView permissionsNum;
  public final RecyclerView permissionsRv;
  public final TextView permissionsTip;
  public final TextView recyclerTitle;
  public final View revcycleLine;

  private ActivityAppStabilityBinding(
      ConstraintLayout rootView,
      ImageView noticeIconIv,
      ImageView noticeTopBg,
      TextView permissionsNum,
      RecyclerView permissionsRv,
      TextView permissionsTip,
      TextView recyclerTitle,
      View revcycleLine) {
    this.rootView = rootView;
    this.noticeIconIv = noticeIconIv;
    this.noticeTopBg = noticeTopBg;
    this.permissionsNum = permissionsNum;
    this.permissionsRv = permissionsRv;
    this.permissionsTip = permissionsTip;
    this.recyclerTitle = recyclerTitle;
    this.revcycleLine = revcycleLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the base {@code View} hierarchy without binding to it.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAppStabilityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the base {@code View} hierarchy and immediately set the binding to the given
   * {@code ViewGroup}.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   * @param parent The parent {@code ViewGroup} for the inflated {@code View}.
   * @param attachToParent If {@code true}, perform immediate binding to {@code parent}.
   *     Otherwise, return unbound base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAppStabilityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so the parent's layout params
    // still apply. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_stability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code view} with a new binding.
   *
   * @param view The view which should be bound.
   *
   * @return ViewBinding containing the specified {@code View}.
   */
  public static ActivityAppStabilityBinding bind(View view) {
    int id;
    // Each lookup stores its id first, so a break reports the first missing view by its resource
    // name.
    missingId: {
      id = R.id.notice_icon_iv;
      ImageView noticeIconIv = view.findViewById(id);
      if (noticeIconIv == null) {
        break missingId;
      }

      id = R.id.notice_top_bg;
      ImageView noticeTopBg = view.findViewById(id);
      if (noticeTopBg == null) {
        break missingId;
      }

      id = R.id.permissions_num;
      TextView permissionsNum = view.findViewById(id);
      if (permissionsNum == null) {
        break missingId;
      }

      id = R.id.permissions_rv;
      RecyclerView permissionsRv = view.findViewById(id);
      if (permissionsRv == null) {
        break missingId;
      }

      id = R.id.permissions_tip;
      TextView permissionsTip = view.findViewById(id);
      if (permissionsTip == null) {
        break missingId;
      }

      id = R.id.recycler_title;
      TextView recyclerTitle = view.findViewById(id);
      if (recyclerTitle == null) {
        break missingId;
      }

      id = R.id.revcycle_line;
      // Typed as a plain View, so any widget type with this id satisfies the check.
      View revcycleLine = view.findViewById(id);
      if (revcycleLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAppStabilityBinding((ConstraintLayout) view, noticeIconIv, noticeTopBg,
          permissionsNum, permissionsRv, permissionsTip, recyclerTitle, revcycleLine);
    }
    // Reached only through a break. id still holds the view that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
