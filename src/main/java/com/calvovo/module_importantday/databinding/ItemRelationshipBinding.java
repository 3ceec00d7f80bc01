/*
 * Wraps an inflated item_relationship layout: a LinearLayout root holding an ImageView, qcVDelete,
 * and a TextView, text. inflate creates the hierarchy and passes its root to bind. bind resolves
 * both children by ID in that order and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcVDelete;

  @NonNull
  public final TextView text;

  private ItemRelationshipBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcVDelete,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.qcVDelete = qcVDelete;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the LinearLayout root
    // while still applying layout params from the parent.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The delete image is looked up first, so when both children are absent, the error names
    // qc_v_delete and the text lookup never runs.
    missingId: {
      id = R.id.qc_v_delete;
      ImageView qcVDelete = rootView.findViewById(id);
      if (qcVDelete == null) {
        break missingId;
      }

      // Looked up by the module's R.id.text. Assigning to TextView inserts a cast, so a
      // non-TextView with this ID throws ClassCastException rather than taking the missing-view
      // path.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemRelationshipBinding((LinearLayout) rootView, qcVDelete, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
