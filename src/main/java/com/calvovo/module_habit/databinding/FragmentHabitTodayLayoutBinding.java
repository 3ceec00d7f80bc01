/*
 * Binds the habit today layout, whose root is a SmartRefreshLayout, to typed fields for a date
 * text view, two ImageDragView views and a ViewPager2. inflate builds
 * R.layout.fragment_habit_today_layout and hands the root to bind, which checks each required ID
 * in turn and throws a NullPointerException naming the first one absent; the private constructor
 * runs only after all lookups pass.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.module_habit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHabitTodayLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageDragView habitAdd;

  /**
   * Refers to the same object that getRoot returns, because bind takes it from the root rather
   * than looking up an ID.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Typed as ImageDragView here, while the statistics binding types the same R.id.toay_btn as a
   * TextView. Each binding follows its own layout, and lookups are scoped to the given root, so
   * the shared ID does not clash.
   */
  @NonNull
  public final ImageDragView toayBtn;

  private FragmentHabitTodayLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView dateTv, @NonNull ImageDragView habitAdd,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull ViewPager2 mViewPager2,
      @NonNull ImageDragView toayBtn) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.habitAdd = habitAdd;
    this.layoutRefresh = layoutRefresh;
    this.mViewPager2 = mViewPager2;
    this.toayBtn = toayBtn;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_habit_today_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitTodayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.habit_add;
      ImageDragView habitAdd = rootView.findViewById(id);
      if (habitAdd == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView;

      // The root has already been cast above, so a root of another type fails with
      // ClassCastException before this ID and later ones are checked.
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = rootView.findViewById(id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.toay_btn;
      ImageDragView toayBtn = rootView.findViewById(id);
      if (toayBtn == null) {
        break missingId;
      }

      return new FragmentHabitTodayLayoutBinding((SmartRefreshLayout) rootView, dateTv, habitAdd,
          layoutRefresh, mViewPager2, toayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
