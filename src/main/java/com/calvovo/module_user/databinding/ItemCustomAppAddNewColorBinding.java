/*
 * Wraps the item_custom_app_add_new_color layout, whose root is a LinearLayout, together with its
 * single qc_image_add ImageView. inflate produces the view tree and bind validates it, so a
 * returned instance always has both references set.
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

public final class ItemCustomAppAddNewColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemCustomAppAddNewColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImageAdd) {
    this.rootView = rootView;
    this.qcImageAdd = qcImageAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAppAddNewColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams until the view is
    // later added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppAddNewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_app_add_new_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppAddNewColorBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.qc_image_add;
      ImageView qcImageAdd = rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      return new ItemCustomAppAddNewColorBinding((LinearLayout) rootView, qcImageAdd);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
