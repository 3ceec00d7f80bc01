/*
 * Keeps direct references to the views of the item_add_custom_daily_loading layout: a LinearLayout
 * root and one ImageView. Calls go from either inflate overload into bind. bind performs the
 * single id lookup and builds the binding, and it can also wrap a tree inflated elsewhere.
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

public final class ItemAddCustomDailyLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImageAdd;

  private ItemAddCustomDailyLoadingBinding(@NonNull LinearLayout rootView,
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
  public static ItemAddCustomDailyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored until some container supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCustomDailyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_custom_daily_loading, parent, false);
    if (attachToParent) {
      // Adding the root here, rather than inside inflate, keeps one path for both cases. parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCustomDailyLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_image_add;
      // findViewById searches the root and all its descendants, and the cast assumes whatever
      // carries this id is an ImageView.
      ImageView qcImageAdd = (ImageView) rootView.findViewById(id);
      if (qcImageAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails with
      // ClassCastException.
      return new ItemAddCustomDailyLoadingBinding((LinearLayout) rootView, qcImageAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
