/*
 * Gives typed access to the item_add_new_static_dynamic_skin layout, a LinearLayout root holding
 * one required ImageView. inflate creates the tree, and bind returns the binding or throws a
 * NullPointerException naming qc_image_add if that view is absent.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemAddNewStaticDynamicSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemAddNewStaticDynamicSkinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImageAdd) {
    this.rootView = rootView;
    this.qcImageAdd = qcImageAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not applied as LayoutParams.
   */
  @NonNull
  public static ItemAddNewStaticDynamicSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewStaticDynamicSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_new_static_dynamic_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewStaticDynamicSkinBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // With only one lookup, the exception below can name only qc_image_add.
    missingId: {
      id = R.id.qc_image_add;
      ImageView qcImageAdd = rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemAddNewStaticDynamicSkinBinding((LinearLayout) rootView, qcImageAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
