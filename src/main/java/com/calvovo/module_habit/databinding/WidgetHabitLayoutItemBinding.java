/*
 * Binds a layout whose root is itself a RecyclerView, so both getRoot and mRecylcerView return
 * that same view. inflate creates it unattached, optionally adds it to the parent, and calls bind.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class WidgetHabitLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RecyclerView mRecylcerView;

  private WidgetHabitLayoutItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_habit_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitLayoutItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case rejected here, and it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException at this cast.
    RecyclerView mRecylcerView = (RecyclerView) rootView;

    return new WidgetHabitLayoutItemBinding((RecyclerView) rootView, mRecylcerView);
  }
}
