/*
 * Holds the views of the item_read_guide layout: two ImageViews, a TextView and a plain View, all
 * under a LinearLayout root. Callers either inflate the layout or pass an already inflated tree to
 * bind. Both routes look up each view once by id and fail fast with a NullPointerException
 * carrying the name of the first id not found.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemReadGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final ImageView tvImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vShadow;

  private ItemReadGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imSelect,
      @NonNull TextView tvBookName, @NonNull ImageView tvImage, @NonNull View vShadow) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.tvBookName = tvBookName;
    this.tvImage = tvImage;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.item_read_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.im_select;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling tv_bookName, so a rename in the layout must be
      // matched here.
      id = R.id.tv_bookName;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      return new ItemReadGuideBinding((LinearLayout) rootView, imSelect, tvBookName, tvImage,
          vShadow);
    }
    // Reached only through a break, when id holds the lookup that returned null. getResourceName
    // turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
