/*
 * Wraps the item_vip_list layout, a LinearLayout root holding an image and a name text, in typed
 * final fields. inflate builds the layout and passes its root to bind. bind finds both children by
 * id and throws on the first one that cannot be found, so a binding is never returned half filled.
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

public final class ItemVipListBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot, to be added to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvName;

  private ItemVipListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the flag below decide attachment, while parent still provides layout
    // params; a null parent with a true flag throws in addView.
    View root = inflater.inflate(R.layout.item_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break reports the view that failed.
    missingId: {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemVipListBinding((LinearLayout) rootView, imImage, tvName);
    }
    // Uses the resource name of the id to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
