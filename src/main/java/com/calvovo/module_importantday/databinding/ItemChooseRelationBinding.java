/*
 * Gives typed access to the item_choose_relation layout, a LinearLayout root with a TextView and a
 * divider-style View. bind looks up both by id and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException naming the missing one.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemChooseRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvRelation;

  /**
   * Declared as a plain View, so any widget class with the qc_v_line id satisfies the lookup.
   */
  @NonNull
  public final View qcVLine;

  private ItemChooseRelationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvRelation, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.qcTvRelation = qcTvRelation;
    this.qcVLine = qcVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRelationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // If qc_tv_relation is missing, that id is reported and qc_v_line is never searched.
    missingId: {
      id = R.id.qc_tv_relation;
      TextView qcTvRelation = rootView.findViewById(id);
      if (qcTvRelation == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here.
      return new ItemChooseRelationBinding((LinearLayout) rootView, qcTvRelation, qcVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
