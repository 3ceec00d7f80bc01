/*
 * Binds the birthday-relation dialog layout, a LinearLayout root holding an image and a
 * RecyclerView. inflate builds the layout and passes its root to bind, which finds both children
 * by ID before creating the instance. If either child is absent, bind throws a
 * NullPointerException naming it instead.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class DialogBirthdayRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgRelationEdit;

  @NonNull
  public final RecyclerView qcRvRelation;

  private DialogBirthdayRelationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgRelationEdit, @NonNull RecyclerView qcRvRelation) {
    this.rootView = rootView;
    this.qcImgRelationEdit = qcImgRelationEdit;
    this.qcRvRelation = qcRvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, and
    // inflate still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_birthday_relation, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayRelationBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so when both views are missing the error names
    // qc_img_relation_edit.
    missingId: {
      id = R.id.qc_img_relation_edit;
      ImageView qcImgRelationEdit = rootView.findViewById(id);
      if (qcImgRelationEdit == null) {
        break missingId;
      }

      id = R.id.qc_rv_relation;
      RecyclerView qcRvRelation = rootView.findViewById(id);
      if (qcRvRelation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBirthdayRelationBinding((LinearLayout) rootView, qcImgRelationEdit,
          qcRvRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
