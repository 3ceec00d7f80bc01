/*
 * Binds the item_class_manager layout, a LinearLayout root with two ImageViews and two TextViews.
 * Either inflate overload builds the tree and passes it to bind. bind resolves the four children
 * in a fixed order and fails at the first missing one. Otherwise it stores them in public final
 * fields for direct use.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemClassManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvName;

  /**
   * TextView found under R.id.tv_recordCount, an id in mixed case.
   */
  @NonNull
  public final TextView tvRecordCount;

  private ItemClassManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDelete,
      @NonNull ImageView imImage, @NonNull TextView tvName, @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.imImage = imImage;
    this.tvName = tvName;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens in the check below. That
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order is im_delete, im_image, tv_name, tv_recordCount. This order decides which id appears
      // in the exception when several are absent.
      id = R.id.im_delete;
      ImageView imDelete = (ImageView) rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_image;
      ImageView imImage = (ImageView) rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The id keeps the mixed-case name tv_recordCount, which the layout must use exactly.
      id = R.id.tv_recordCount;
      TextView tvRecordCount = (TextView) rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another type.
      return new ItemClassManagerBinding((LinearLayout) rootView, imDelete, imImage, tvName,
          tvRecordCount);
    }
    // Example: with im_delete and im_image present but tv_name missing, id is R.id.tv_name.
    // tv_recordCount is skipped, and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
