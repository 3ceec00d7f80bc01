/*
 * Binds the habit widget container: a RelativeLayout root holding a ViewPager2 and a
 * FlowIndicator. inflate creates the layout unattached, optionally adds it to the parent, then
 * calls bind. bind resolves both children by ID in order and either returns the binding or throws,
 * naming the first one it could not find.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_habit.R;

public final class WidgetHabitLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ViewPager2 and the indicator are separate children, and neither is connected to the other
   * by this binding.
   */
  @NonNull
  public final ViewPager2 habitViewPager;

  @NonNull
  public final FlowIndicator homeHeadIndicator;

  private WidgetHabitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 habitViewPager, @NonNull FlowIndicator homeHeadIndicator) {
    this.rootView = rootView;
    this.habitViewPager = habitViewPager;
    this.homeHeadIndicator = homeHeadIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_habit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.habit_viewPager;
      ViewPager2 habitViewPager = (ViewPager2) rootView.findViewById(id);
      if (habitViewPager == null) {
        break missingId;
      }

      id = R.id.home_head_indicator;
      // A view with this ID that is not a FlowIndicator throws ClassCastException rather than the
      // missing-view error.
      FlowIndicator homeHeadIndicator = (FlowIndicator) rootView.findViewById(id);
      if (homeHeadIndicator == null) {
        break missingId;
      }

      return new WidgetHabitLayoutBinding((RelativeLayout) rootView, habitViewPager,
          homeHeadIndicator);
    }
    // Resolves the failed ID to its resource name. If both children are missing, habit_viewPager
    // is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
