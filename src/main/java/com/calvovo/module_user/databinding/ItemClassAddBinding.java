/*
 * Wraps the item_class_add layout, a LinearLayout root holding a FrameLayout and an ImageView.
 * inflate builds the tree, and bind finds both children by id and builds the binding, so callers
 * reach the views without further lookups.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemClassAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FrameLayout child found under R.id.fl_back. Its cast requires that id to sit on a FrameLayout.
   */
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView imImage;

  private ItemClassAddBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView imImage) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.imImage = imImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. When attachToParent is true, parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_class_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // fl_back is checked before im_image, so if both are missing the message names fl_back.
      id = R.id.fl_back;
      FrameLayout flBack = (FrameLayout) rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.im_image;
      ImageView imImage = (ImageView) rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is any other type.
      return new ItemClassAddBinding((LinearLayout) rootView, flBack, imImage);
    }
    // id holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
