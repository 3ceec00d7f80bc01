/*
 * Gives typed access to the views of the add-relationship dialog layout, whose root is a
 * LinearLayout. Both inflate overloads lead into bind, which looks up seven children by ID in a
 * fixed order. It passes them to the private constructor only once all seven are found. The first
 * missing child stops the lookup and raises a NullPointerException carrying that child's resource
 * name, so callers never receive a partly filled binding.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class DialogAddRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button qcBtnConfirm;

  @NonNull
  public final TextView qcDialogTitle;

  @NonNull
  public final EditText qcEtRelation;

  @NonNull
  public final FrameLayout qcFlEdit;

  @NonNull
  public final ImageView qcImgClose;

  @NonNull
  public final TextView qcTvEditCancel;

  @NonNull
  public final TextView qcTvEditConfirm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAddRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull Button qcBtnConfirm, @NonNull TextView qcDialogTitle, @NonNull EditText qcEtRelation,
      @NonNull FrameLayout qcFlEdit, @NonNull ImageView qcImgClose,
      @NonNull TextView qcTvEditCancel, @NonNull TextView qcTvEditConfirm) {
    this.rootView = rootView;
    this.qcBtnConfirm = qcBtnConfirm;
    this.qcDialogTitle = qcDialogTitle;
    this.qcEtRelation = qcEtRelation;
    this.qcFlEdit = qcFlEdit;
    this.qcImgClose = qcImgClose;
    this.qcTvEditCancel = qcTvEditCancel;
    this.qcTvEditConfirm = qcTvEditConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() and supply
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and attaching happens below so that the returned view is the inflated root.
    View root = inflater.inflate(R.layout.dialog_add_relationship, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRelationshipBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned to id before its lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.qc_btn_confirm;
      Button qcBtnConfirm = rootView.findViewById(id);
      if (qcBtnConfirm == null) {
        break missingId;
      }

      id = R.id.qc_dialog_title;
      TextView qcDialogTitle = rootView.findViewById(id);
      if (qcDialogTitle == null) {
        break missingId;
      }

      id = R.id.qc_et_relation;
      EditText qcEtRelation = rootView.findViewById(id);
      if (qcEtRelation == null) {
        break missingId;
      }

      id = R.id.qc_fl_edit;
      FrameLayout qcFlEdit = rootView.findViewById(id);
      if (qcFlEdit == null) {
        break missingId;
      }

      id = R.id.qc_img_close;
      ImageView qcImgClose = rootView.findViewById(id);
      if (qcImgClose == null) {
        break missingId;
      }

      id = R.id.qc_tv_edit_cancel;
      TextView qcTvEditCancel = rootView.findViewById(id);
      if (qcTvEditCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_edit_confirm;
      TextView qcTvEditConfirm = rootView.findViewById(id);
      if (qcTvEditConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogAddRelationshipBinding((LinearLayout) rootView, qcBtnConfirm, qcDialogTitle,
          qcEtRelation, qcFlEdit, qcImgClose, qcTvEditCancel, qcTvEditConfirm);
    }
    // Reached only through a break. For example, if the first three views are found but qc_fl_edit
    // is not, id holds R.id.qc_fl_edit and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
