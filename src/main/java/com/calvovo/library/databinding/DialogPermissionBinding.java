/*
 * Holds the views of dialog_permission: three TextViews located by ID under a LinearLayout root,
 * and weeldialogLinear, which aliases that root. inflate creates the tree and passes it to bind.
 * bind looks up each TextView in turn and either builds the binding or throws with the resource
 * name of the first missing one.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Also exposed as weeldialogLinear; both fields point at the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAllow;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final LinearLayout weeldialogLinear;

  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAllow,
      @NonNull TextView dialogCancel, @NonNull TextView tvLoadingTips,
      @NonNull LinearLayout weeldialogLinear) {
    this.rootView = rootView;
    this.dialogAllow = dialogAllow;
    this.dialogCancel = dialogCancel;
    this.tvLoadingTips = tvLoadingTips;
    this.weeldialogLinear = weeldialogLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams. Attachment happens in the addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_allow;
      TextView dialogAllow = rootView.findViewById(id);
      if (dialogAllow == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      // DialogLoadingBinding also searches for this ID. Lookups are scoped to rootView, so the
      // same ID in another tree does not interfere.
      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = rootView.findViewById(id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // No lookup here: the root itself, cast to LinearLayout, fills this field.
      LinearLayout weeldialogLinear = (LinearLayout) rootView;

      return new DialogPermissionBinding((LinearLayout) rootView, dialogAllow, dialogCancel, tvLoadingTips, weeldialogLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
