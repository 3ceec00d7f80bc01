/*
 * Binds item_location_search_word, a LinearLayout row with two images and three texts for content,
 * address and distance. Inflation goes through inflate, which always detaches first and attaches
 * only on request, then through bind, which resolves all five children. All references are fixed
 * at construction and share the same view tree as getRoot.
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

public final class ItemLocationSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDistance;

  private ItemLocationSearchWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivLocation, @NonNull TextView tvAddress, @NonNull TextView tvContent,
      @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLocation = ivLocation;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the view is not attached and has no parent to resolve its layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_search_word, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate, so bind still receives the layout root
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSearchWordBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; the throw below reads it to report which child failed.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what the @NonNull fields
      // promise.
      return new ItemLocationSearchWordBinding((LinearLayout) rootView, ivImage, ivLocation,
          tvAddress, tvContent, tvDistance);
    }
    // Example: a layout lacking tv_distance passes the first four checks, breaks at the fifth, and
    // the message names tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
