/*
 * Binds the dialog_permission_focus layout, whose LinearLayout root holds a close text, a title
 * container, title and sub-tip texts, and two groups of LinearLayout, ImageView and TextView. One
 * group has IDs starting with permission_focus_float and the other with
 * permission_focus_use_state. inflate creates the tree, and bind resolves all eleven child views
 * by ID before calling the private constructor, so a returned binding never has a null field. A
 * single missing ID makes bind throw instead of returning a partial binding.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogPermissionFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ImageView permissionFocusFloatIv;

  @NonNull
  public final LinearLayout permissionFocusFloatLl;

  @NonNull
  public final TextView permissionFocusFloatTv;

  @NonNull
  public final TextView permissionFocusTipsSubTv;

  @NonNull
  public final TextView permissionFocusTitle;

  @NonNull
  public final ImageView permissionFocusUseStateIv;

  @NonNull
  public final LinearLayout permissionFocusUseStateLl;

  @NonNull
  public final TextView permissionFocusUseStateTv;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so bindings come only from bind, which has already checked every
   * argument for null. The fields are final, so each binding keeps the view references found when
   * it was bound.
   */
  private DialogPermissionFocusBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull RelativeLayout llTitle, @NonNull ImageView permissionFocusFloatIv,
      @NonNull LinearLayout permissionFocusFloatLl, @NonNull TextView permissionFocusFloatTv,
      @NonNull TextView permissionFocusTipsSubTv, @NonNull TextView permissionFocusTitle,
      @NonNull ImageView permissionFocusUseStateIv,
      @NonNull LinearLayout permissionFocusUseStateLl,
      @NonNull TextView permissionFocusUseStateTv, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.llTitle = llTitle;
    this.permissionFocusFloatIv = permissionFocusFloatIv;
    this.permissionFocusFloatLl = permissionFocusFloatLl;
    this.permissionFocusFloatTv = permissionFocusFloatTv;
    this.permissionFocusTipsSubTv = permissionFocusTipsSubTv;
    this.permissionFocusTitle = permissionFocusTitle;
    this.permissionFocusUseStateIv = permissionFocusUseStateIv;
    this.permissionFocusUseStateLl = permissionFocusUseStateLl;
    this.permissionFocusUseStateTv = permissionFocusUseStateTv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params.
    // Whoever adds the root to a container later must supply suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create matching layout params. Attachment happens
    // separately below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionFocusBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup leave through one break to a single error path. id
    // keeps the last ID tried, so the exception names exactly the view that was absent.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.permission_focus_float_iv;
      ImageView permissionFocusFloatIv = rootView.findViewById(id);
      if (permissionFocusFloatIv == null) {
        break missingId;
      }

      id = R.id.permission_focus_float_ll;
      LinearLayout permissionFocusFloatLl = rootView.findViewById(id);
      if (permissionFocusFloatLl == null) {
        break missingId;
      }

      id = R.id.permission_focus_float_tv;
      TextView permissionFocusFloatTv = rootView.findViewById(id);
      if (permissionFocusFloatTv == null) {
        break missingId;
      }

      id = R.id.permission_focus_tips_sub_tv;
      TextView permissionFocusTipsSubTv = rootView.findViewById(id);
      if (permissionFocusTipsSubTv == null) {
        break missingId;
      }

      id = R.id.permission_focus_title;
      TextView permissionFocusTitle = rootView.findViewById(id);
      if (permissionFocusTitle == null) {
        break missingId;
      }

      id = R.id.permission_focus_use_state_iv;
      ImageView permissionFocusUseStateIv = rootView.findViewById(id);
      if (permissionFocusUseStateIv == null) {
        break missingId;
      }

      id = R.id.permission_focus_use_state_ll;
      LinearLayout permissionFocusUseStateLl = rootView.findViewById(id);
      if (permissionFocusUseStateLl == null) {
        break missingId;
      }

      id = R.id.permission_focus_use_state_tv;
      TextView permissionFocusUseStateTv = rootView.findViewById(id);
      if (permissionFocusUseStateTv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Binding a tree with another root
      // type throws a ClassCastException here, even though every child was found.
      return new DialogPermissionFocusBinding((LinearLayout) rootView, closeTv, llTitle,
          permissionFocusFloatIv, permissionFocusFloatLl, permissionFocusFloatTv,
          permissionFocusTipsSubTv, permissionFocusTitle, permissionFocusUseStateIv,
          permissionFocusUseStateLl, permissionFocusUseStateTv, titleText);
    }
    // Only a break reaches this line, with id holding the first null lookup. For example, if
    // close_tv and title_text were both absent, only close_tv is reported, because the search
    // stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
