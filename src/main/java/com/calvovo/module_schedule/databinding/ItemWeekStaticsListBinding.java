/*
 * Wraps the item_week_statics_list layout: a LinearLayout root with one image view and two text
 * views. inflate creates the view and passes it to bind, which locates the children by id and then
 * builds the holder through the private constructor. Because construction only follows a full set
 * of successful lookups, the three public fields are never null.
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

public final class ItemWeekStaticsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvTakeTime;

  @NonNull
  public final TextView tvTitle;

  private ItemWeekStaticsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView tvTakeTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.tvTakeTime = tvTakeTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekStaticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekStaticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView is called on parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_week_statics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekStaticsListBinding bind(@NonNull View rootView) {
    int id;
    // The search order is im_image, tv_take_time, tv_title; on the first null result control
    // leaves this block with id set to that view's id.
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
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

      // The root is cast to LinearLayout, so binding a view whose root has another type throws
      // ClassCastException.
      return new ItemWeekStaticsListBinding((LinearLayout) rootView, imImage, tvTakeTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
