/*
 * Binds the layout R.layout.fragment_habit_all, whose root is a SmartRefreshLayout, exposing three
 * looked-up children plus the root. Both inflate methods end in bind. bind looks up habit_add,
 * ly_top_instructions and mViewPager in that order and stops at the first absent id; only then
 * does the private constructor store the references.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.module_habit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHabitAllBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageDragView habitAdd;

  /**
   * Refers to the same object as rootView because bind sets it from the root itself, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout lyTopInstructions;

  @NonNull
  public final ViewPager mViewPager;

  private FragmentHabitAllBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageDragView habitAdd, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LinearLayout lyTopInstructions, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.habitAdd = habitAdd;
    this.layoutRefresh = layoutRefresh;
    this.lyTopInstructions = lyTopInstructions;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get LayoutParams and then added by hand, so the value
    // returned is the refresh layout, never parent.
    View root = inflater.inflate(R.layout.fragment_habit_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitAllBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id set, and the error below names it.
    int id;
    missingId: {
      id = R.id.habit_add;
      ImageDragView habitAdd = (ImageDragView) rootView.findViewById(id);
      if (habitAdd == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root is cast to SmartRefreshLayout and reused as
      // layoutRefresh. A root of any other type therefore throws ClassCastException at this line,
      // before mViewPager is looked up.
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView;

      id = R.id.ly_top_instructions;
      LinearLayout lyTopInstructions = (LinearLayout) rootView.findViewById(id);
      if (lyTopInstructions == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      return new FragmentHabitAllBinding((SmartRefreshLayout) rootView, habitAdd, layoutRefresh,
          lyTopInstructions, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
