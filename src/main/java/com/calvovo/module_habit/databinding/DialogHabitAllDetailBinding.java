/*
 * Binds the all-detail dialog layout: a RelativeLayout root with a cancel text, a title, a tab
 * container, and a SlidingTabLayout next to a ViewPager. bind looks up the five views in order and
 * builds the binding only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first missing id. No code here links the tab strip to the pager; setting that up is
 * outside this binding.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_habit.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class DialogHabitAllDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed as the SlidingTabLayout from the flyco tablayout library. findViewById's generic result
   * is cast to this type, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout recycleBinTabLayout;

  @NonNull
  public final ViewPager recycleBinViewPager;

  /**
   * A RelativeLayout found under tab_layout, separate from recycleBinTabLayout.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView title;

  private DialogHabitAllDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull SlidingTabLayout recycleBinTabLayout, @NonNull ViewPager recycleBinViewPager,
      @NonNull RelativeLayout tabLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.recycleBinTabLayout = recycleBinTabLayout;
    this.recycleBinViewPager = recycleBinViewPager;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitAllDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitAllDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the inflated root. A true attachToParent with
    // a null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.dialog_habit_all_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitAllDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If recycle_bin_tabLayout is absent, cancel_tv is found first and then the break skips
    // recycle_bin_viewPager, tab_layout and title, so only recycle_bin_tabLayout is named.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.recycle_bin_tabLayout;
      SlidingTabLayout recycleBinTabLayout = rootView.findViewById(id);
      if (recycleBinTabLayout == null) {
        break missingId;
      }

      id = R.id.recycle_bin_viewPager;
      ViewPager recycleBinViewPager = rootView.findViewById(id);
      if (recycleBinViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // If more than one view under the root carries this id, findViewById returns the first one
      // its traversal meets.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a wrong root type fails with
      // ClassCastException only when all five children exist.
      return new DialogHabitAllDetailBinding((RelativeLayout) rootView, cancelTv,
          recycleBinTabLayout, recycleBinViewPager, tabLayout, title);
    }
    // Reached only by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
