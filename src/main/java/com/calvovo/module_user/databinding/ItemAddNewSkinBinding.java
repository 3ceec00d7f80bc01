/*
 * Gives typed access to the item_add_new_skin layout: a LinearLayout root and a single ImageView.
 * inflate produces the view tree, and bind locates the image by id and stores both references for
 * the binding's lifetime.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemAddNewSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemAddNewSkinBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImageAdd) {
    this.rootView = rootView;
    this.qcImageAdd = qcImageAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller or a container adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_add_new_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewSkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_image_add;
      ImageView qcImageAdd = (ImageView) rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemAddNewSkinBinding((LinearLayout) rootView, qcImageAdd);
    }
    // Only reached when qc_image_add was not found; the id's resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
