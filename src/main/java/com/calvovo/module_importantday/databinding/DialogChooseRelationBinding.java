/*
 * Wraps the choose-relation dialog layout in typed fields for its LinearLayout root, a
 * RecyclerView and a close TextView. bind runs the lookups after inflate. The qcLlDialogParent
 * field is the same object as the root rather than a separate child, so getRoot and that field
 * return one view. Only the RecyclerView and the TextView are searched by ID, and an absent one
 * ends binding with a NullPointerException naming it.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class DialogChooseRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlDialogParent;

  @NonNull
  public final RecyclerView qcRvRelation;

  @NonNull
  public final TextView qcTvClose;

  private DialogChooseRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlDialogParent, @NonNull RecyclerView qcRvRelation,
      @NonNull TextView qcTvClose) {
    this.rootView = rootView;
    this.qcLlDialogParent = qcLlDialogParent;
    this.qcRvRelation = qcRvRelation;
    this.qcTvClose = qcTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, so the returned view is the root itself,
    // which bind requires.
    View root = inflater.inflate(R.layout.dialog_choose_relation, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the dialog parent
      LinearLayout qcLlDialogParent = (LinearLayout) rootView;

      id = R.id.qc_rv_relation;
      RecyclerView qcRvRelation = rootView.findViewById(id);
      if (qcRvRelation == null) {
        break missingId;
      }

      id = R.id.qc_tv_close;
      TextView qcTvClose = rootView.findViewById(id);
      if (qcTvClose == null) {
        break missingId;
      }

      return new DialogChooseRelationBinding((LinearLayout) rootView, qcLlDialogParent, qcRvRelation,
          qcTvClose);
    }
    // Reachable only after one of the two breaks, so id here is either R.id.qc_rv_relation or
    // R.id.qc_tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
