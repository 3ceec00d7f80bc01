/*
 * Binds the habit list item layout: name, date and first-item-time TextViews, icon and status
 * ImageViews, and a LinearLayout with ID ly_first_item_time_tv, under a RelativeLayout root.
 * inflate builds R.layout.habit_list_item and passes it to bind. bind checks the six IDs in a
 * fixed order and throws a NullPointerException naming the first missing one, so the private
 * constructor receives only non-null views.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class HabitListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * firstItemTimeTv and lyFirstItemTimeTv are bound to distinct IDs, so callers can act on the
   * LinearLayout and the TextView independently.
   */
  @NonNull
  public final TextView firstItemTimeTv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView ivHabitStatus;

  @NonNull
  public final LinearLayout lyFirstItemTimeTv;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private HabitListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstItemTimeTv,
      @NonNull TextView itemDateTv, @NonNull ImageView itemIconIv, @NonNull TextView itemNameTv,
      @NonNull ImageView ivHabitStatus, @NonNull LinearLayout lyFirstItemTimeTv) {
    this.rootView = rootView;
    this.firstItemTimeTv = firstItemTimeTv;
    this.itemDateTv = itemDateTv;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.ivHabitStatus = ivHabitStatus;
    this.lyFirstItemTimeTv = lyFirstItemTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. When attachToParent is true,
    // addView adds the row, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.habit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout lacking several IDs reports first_item_time_tv before the
      // others.
      id = R.id.first_item_time_tv;
      TextView firstItemTimeTv = rootView.findViewById(id);
      if (firstItemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_date_tv;
      TextView itemDateTv = rootView.findViewById(id);
      if (itemDateTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.iv_habit_status;
      ImageView ivHabitStatus = rootView.findViewById(id);
      if (ivHabitStatus == null) {
        break missingId;
      }

      id = R.id.ly_first_item_time_tv;
      LinearLayout lyFirstItemTimeTv = rootView.findViewById(id);
      if (lyFirstItemTimeTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new HabitListItemBinding((RelativeLayout) rootView, firstItemTimeTv, itemDateTv,
          itemIconIv, itemNameTv, ivHabitStatus, lyFirstItemTimeTv);
    }
    // Reached only through a break, with id holding the failed ID; for example, it is
    // R.id.iv_habit_status if the first four views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
