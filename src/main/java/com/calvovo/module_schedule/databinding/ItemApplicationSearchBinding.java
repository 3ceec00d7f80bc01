/*
 * Binds an ImageView and two TextViews of the item_application_search layout, under a LinearLayout
 * root, to final fields. Each inflate overload inflates that layout and passes the tree to bind.
 * bind resolves im_image, im_name and tv_desc in order and throws naming the first one missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemApplicationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView imName;

  @NonNull
  public final TextView tvDesc;

  private ItemApplicationSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView imName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.imName = imName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_application_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.im_image;
      // Searches the root and its descendants; a found view that is not an ImageView throws a
      // ClassCastException.
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.im_name;
      TextView imName = rootView.findViewById(id);
      if (imName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Only reached once all three views are found; a root that is not a LinearLayout makes the
      // cast throw.
      return new ItemApplicationSearchBinding((LinearLayout) rootView, imImage, imName, tvDesc);
    }
    // Example: im_image found but im_name missing leaves id at R.id.im_name, so the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
