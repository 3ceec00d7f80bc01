/*
 * Binds the item_day_statics_list layout to its LinearLayout root and four required children: an
 * ImageView and three TextViews. Inflation always ends in bind, which resolves the children by ID
 * in a fixed order. It either throws naming the first missing one or builds the instance with all
 * fields set.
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

public final class ItemDayStaticsListBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTakeTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDayStaticsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTakeTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTakeTime = tvTakeTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayStaticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayStaticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflated root, not the parent, comes back
    // and is attached below if asked.
    View root = inflater.inflate(R.layout.item_day_statics_list, parent, false);
    // Callers passing true must also pass a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayStaticsListBinding bind(@NonNull View rootView) {
    int id;
    // If tv_take_time were absent, id would still hold tv_take_time when the block breaks,
    // tv_title would never be searched, and the message would name tv_take_time.
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_take_time;
      TextView tvTakeTime = rootView.findViewById(id);
      if (tvTakeTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDayStaticsListBinding((LinearLayout) rootView, imImage, tvSubtitle,
          tvTakeTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
