/*
 * Binds the habit dialog all item layout to typed fields: an icon ImageView, a name TextView and a
 * plain View with ID item_select_bg, under a RelativeLayout root. inflate builds
 * R.layout.habit_dialog_all_item and passes it to bind, which checks the three IDs in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class HabitDialogAllItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemSelectBg;

  private HabitDialogAllItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull View itemSelectBg) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemSelectBg = itemSelectBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitDialogAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitDialogAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is never attached during inflation; a true attachToParent adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.habit_dialog_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitDialogAllItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // For example, if item_icon_iv is found but item_name_tv is not, id holds R.id.item_name_tv at
    // the break and the message names it; item_select_bg is then never searched.
    missingId: {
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

      id = R.id.item_select_bg;
      View itemSelectBg = rootView.findViewById(id);
      if (itemSelectBg == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a RelativeLayout.
      return new HabitDialogAllItemBinding((RelativeLayout) rootView, itemIconIv, itemNameTv,
          itemSelectBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
