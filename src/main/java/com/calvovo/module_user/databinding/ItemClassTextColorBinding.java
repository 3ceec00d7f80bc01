/*
 * Keeps direct references to the two ImageViews of the item_class_text_color layout, so callers
 * can reach them without repeated lookups. Each inflate overload builds the view tree and passes
 * its root to bind. bind checks that both child ids exist, casts the root to RelativeLayout and
 * returns an instance holding all three references.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemClassTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageUnselect;

  @NonNull
  public final ImageView selectBg;

  /**
   * Private, so an instance can only come from bind, which has already confirmed that each
   * argument was found.
   */
  private ItemClassTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageUnselect, @NonNull ImageView selectBg) {
    this.rootView = rootView;
    this.imageUnselect = imageUnselect;
    this.selectBg = selectBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so a parent only supplies layout parameters here;
    // attaching is done by hand below, and a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.item_class_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTextColorBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.image_unselect;
      ImageView imageUnselect = rootView.findViewById(id);
      if (imageUnselect == null) {
        break missingId;
      }

      id = R.id.select_bg;
      ImageView selectBg = rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      return new ItemClassTextColorBinding((RelativeLayout) rootView, imageUnselect, selectBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
