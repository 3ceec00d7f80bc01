/*
 * Wraps the item_custom_app_add_new_theme layout, a LinearLayout root containing the qc_image_add
 * ImageView. inflate builds the tree and bind checks for the child, returning a holder with both
 * references or throwing with the missing id's resource name.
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

public final class ItemCustomAppAddNewThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemCustomAppAddNewThemeBinding(@NonNull LinearLayout rootView,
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
  public static ItemCustomAppAddNewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false,
    // so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppAddNewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_app_add_new_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppAddNewThemeBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.qc_image_add;
      ImageView qcImageAdd = rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      return new ItemCustomAppAddNewThemeBinding((LinearLayout) rootView, qcImageAdd);
    }
    // Reached only by breaking out of the block above; id then holds R.id.qc_image_add, the sole
    // view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
