/*
 * Binds the activity_focus_statistics layout, a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager, to typed fields. inflate creates the tree and calls bind, which checks both children
 * by ID in order. If one is missing, bind throws a NullPointerException naming the first one not
 * found.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_fouces.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityFocusStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabTime;

  @NonNull
  public final ViewPager vpFocusStatistics;

  private ActivityFocusStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabTime, @NonNull ViewPager vpFocusStatistics) {
    this.rootView = rootView;
    this.tabTime = tabTime;
    this.vpFocusStatistics = vpFocusStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the three-argument form below does the real work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. addView below does any attaching,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_focus_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // tab_time is checked before vp_focus_statistics, so if both are absent only tab_time is
      // reported.
      id = R.id.tab_time;
      SlidingTabLayout tabTime = rootView.findViewById(id);
      if (tabTime == null) {
        break missingId;
      }

      id = R.id.vp_focus_statistics;
      ViewPager vpFocusStatistics = rootView.findViewById(id);
      if (vpFocusStatistics == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ActivityFocusStatisticsBinding((LinearLayout) rootView, tabTime,
          vpFocusStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
