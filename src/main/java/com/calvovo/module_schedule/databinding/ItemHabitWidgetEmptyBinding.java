/*
 * Wraps the item_habit_widget_empty layout, whose only view is a TextView root, in a holder that
 * has no child fields. Both inflate overloads end in bind, which rejects a null root and casts it
 * to TextView.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemHabitWidgetEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHabitWidgetEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_widget_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitWidgetEmptyBinding bind(@NonNull View rootView) {
    // There are no ID lookups here, so a null root is reported by its parameter name instead of by
    // a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not a TextView.
    return new ItemHabitWidgetEmptyBinding((TextView) rootView);
  }
}
