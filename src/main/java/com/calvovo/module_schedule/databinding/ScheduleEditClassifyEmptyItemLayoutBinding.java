/*
 * Binds the empty classify item layout. Its root is a single RelativeLayout, and no children are
 * looked up. Both inflate overloads end in bind, which only checks and casts the root, so the
 * binding holds one view under two fields.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ScheduleEditClassifyEmptyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout flCategoryMr;

  private ScheduleEditClassifyEmptyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flCategoryMr) {
    this.rootView = rootView;
    this.flCategoryMr = flCategoryMr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyEmptyItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyEmptyItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent type, while false
    // leaves attaching to the next step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.schedule_edit_classify_empty_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyEmptyItemLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a RelativeLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout flCategoryMr = (RelativeLayout) rootView;

    return new ScheduleEditClassifyEmptyItemLayoutBinding((RelativeLayout) rootView, flCategoryMr);
  }
}
