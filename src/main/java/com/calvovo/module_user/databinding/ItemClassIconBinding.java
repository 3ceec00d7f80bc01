/*
 * Gives typed access to the item_class_icon layout: a FrameLayout root stacking two ImageViews.
 * Both inflate overloads create the tree and pass it to bind, which resolves both images by id and
 * returns a binding whose getRoot is the FrameLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemClassIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Second ImageView, found under R.id.select_bg.
   */
  @NonNull
  public final ImageView selectBg;

  private ItemClassIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ImageView selectBg) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.selectBg = selectBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params come later from
    // its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_class_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // image_icon is looked up first, then select_bg; the first absent one is the id reported.
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.select_bg;
      ImageView selectBg = (ImageView) rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; any other type throws ClassCastException.
      return new ItemClassIconBinding((FrameLayout) rootView, imageIcon, selectBg);
    }
    // Example: if image_icon is found but select_bg is not, id is R.id.select_bg and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
