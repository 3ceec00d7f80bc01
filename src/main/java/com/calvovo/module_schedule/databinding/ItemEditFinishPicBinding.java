/*
 * Wraps the item_edit_finish_pic layout, whose root is a single ImageView, so bind only checks for
 * null and casts. editFinishImage and getRoot return the same view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemEditFinishPicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView editFinishImage;

  private ItemEditFinishPicBinding(@NonNull ImageView rootView,
      @NonNull ImageView editFinishImage) {
    this.rootView = rootView;
    this.editFinishImage = editFinishImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_edit_finish_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishPicBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit test is the only guard against a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws a ClassCastException here.
    ImageView editFinishImage = (ImageView) rootView;

    return new ItemEditFinishPicBinding((ImageView) rootView, editFinishImage);
  }
}
