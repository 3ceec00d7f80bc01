/*
 * Binds the habit list icon item layout: an ImageView with ID icon_tv and a plain View with ID
 * select_v, under a RelativeLayout root. inflate builds R.layout.habit_list_icon_item and hands it
 * to bind, which fails with a NullPointerException naming the first missing ID.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class HabitListIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView, so the view under icon_tv in the layout must be an ImageView or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView iconTv;

  @NonNull
  public final View selectV;

  private HabitListIconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconTv,
      @NonNull View selectV) {
    this.rootView = rootView;
    this.iconTv = iconTv;
    this.selectV = selectV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitListIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitListIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.habit_list_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitListIconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_tv;
      ImageView iconTv = rootView.findViewById(id);
      if (iconTv == null) {
        break missingId;
      }

      // Same ID as in the color list item; the search is limited to this root, so the two do not
      // clash.
      id = R.id.select_v;
      View selectV = rootView.findViewById(id);
      if (selectV == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a root of another type throws ClassCastException here.
      return new HabitListIconItemBinding((RelativeLayout) rootView, iconTv, selectV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
