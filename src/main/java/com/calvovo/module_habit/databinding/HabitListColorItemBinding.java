/*
 * Binds the habit list color item layout: an ImageView with ID item_color_iv and a plain View with
 * ID select_v, under a RelativeLayout root. inflate builds R.layout.habit_list_color_item and
 * calls bind, which looks up both IDs and throws a NullPointerException naming the first missing
 * one.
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

public final class HabitListColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemColorIv;

  /**
   * The icon list item binding also uses select_v. findViewById searches only this root's subtree,
   * so each binding gets its own view.
   */
  @NonNull
  public final View selectV;

  private HabitListColorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemColorIv, @NonNull View selectV) {
    this.rootView = rootView;
    this.itemColorIv = itemColorIv;
    this.selectV = selectV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitListColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitListColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.habit_list_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitListColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_color_iv;
      ImageView itemColorIv = rootView.findViewById(id);
      if (itemColorIv == null) {
        break missingId;
      }

      // Reached only if item_color_iv was found; if both IDs are missing, the exception names
      // item_color_iv.
      id = R.id.select_v;
      View selectV = rootView.findViewById(id);
      if (selectV == null) {
        break missingId;
      }

      return new HabitListColorItemBinding((RelativeLayout) rootView, itemColorIv, selectV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
