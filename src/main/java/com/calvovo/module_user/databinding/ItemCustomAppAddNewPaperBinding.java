/*
 * Wraps the item_custom_app_add_new_paper layout, a LinearLayout root holding one qc_image_add
 * ImageView. inflate creates the views and bind confirms the child exists before building the
 * holder, so callers get either a complete binding or an exception.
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

public final class ItemCustomAppAddNewPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemCustomAppAddNewPaperBinding(@NonNull LinearLayout rootView,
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
  public static ItemCustomAppAddNewPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, leaving the caller to add getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppAddNewPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_app_add_new_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppAddNewPaperBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.qc_image_add;
      ImageView qcImageAdd = rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only fits a view tree whose top element
      // is a LinearLayout; another type throws ClassCastException.
      return new ItemCustomAppAddNewPaperBinding((LinearLayout) rootView, qcImageAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
