/*
 * Holds typed references to the views of the habit_home_widget_item layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by id in a fixed order and returns a binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing id. Every field is
 * final and set once by the private constructor, so each inflated tree needs its own binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class HabitHomeWidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView habitItemBg1;

  @NonNull
  public final ImageView habitItemBg2;

  @NonNull
  public final ImageView habitItemIv;

  @NonNull
  public final TextView habitItemTv;

  @NonNull
  public final FrameLayout llParent;

  @NonNull
  public final RelativeLayout lyHabit;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvTarget;

  private HabitHomeWidgetItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView habitItemBg1, @NonNull ImageView habitItemBg2,
      @NonNull ImageView habitItemIv, @NonNull TextView habitItemTv,
      @NonNull FrameLayout llParent, @NonNull RelativeLayout lyHabit, @NonNull TextView nameTv,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.habitItemBg1 = habitItemBg1;
    this.habitItemBg2 = habitItemBg2;
    this.habitItemIv = habitItemIv;
    this.habitItemTv = habitItemTv;
    this.llParent = llParent;
    this.lyHabit = lyHabit;
    this.nameTv = nameTv;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitHomeWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitHomeWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a given parent can still supply the
    // root's layout params. The attach step is done by hand below, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.habit_home_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitHomeWidgetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.habit_item_bg1;
      // findViewById also checks the root itself; a view of another class under this id would fail
      // the ImageView assignment with a ClassCastException.
      ImageView habitItemBg1 = rootView.findViewById(id);
      if (habitItemBg1 == null) {
        break missingId;
      }

      id = R.id.habit_item_bg2;
      ImageView habitItemBg2 = rootView.findViewById(id);
      if (habitItemBg2 == null) {
        break missingId;
      }

      id = R.id.habit_item_iv;
      ImageView habitItemIv = rootView.findViewById(id);
      if (habitItemIv == null) {
        break missingId;
      }

      id = R.id.habit_item_tv;
      TextView habitItemTv = rootView.findViewById(id);
      if (habitItemTv == null) {
        break missingId;
      }

      // Cast straight from rootView with no id check, so a root that is not a FrameLayout throws a
      // ClassCastException here instead of the missing-view error.
      FrameLayout llParent = (FrameLayout) rootView;

      id = R.id.ly_habit;
      RelativeLayout lyHabit = rootView.findViewById(id);
      if (lyHabit == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      return new HabitHomeWidgetItemBinding((FrameLayout) rootView, habitItemBg1, habitItemBg2,
          habitItemIv, habitItemTv, llParent, lyHabit, nameTv, tvTarget);
    }
    // Example: if all views up to habit_item_tv are found but ly_habit is absent, id still holds
    // R.id.ly_habit, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
