/*
 * Binds the activity_schedule_statics layout, rooted at a LinearLayout, to typed references for
 * its image buttons, date TextView, SlidingTabLayout and ViewPager. Callers either use inflate,
 * which builds the tree and hands it to bind, or call bind on a tree that already exists. bind
 * looks up eight children by id in a fixed order. It returns a binding with all of them set or
 * throws naming the first absent id, so every public field is non-null once an instance exists.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_schedule.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityScheduleStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final SlidingTabLayout tl2;

  @NonNull
  public final TextView tvDate;

  private ActivityScheduleStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ViewPager mViewPager, @NonNull ImageView rightButton,
      @NonNull SlidingTabLayout tl2, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.mViewPager = mViewPager;
    this.rightButton = rightButton;
    this.tl2 = tl2;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_schedule_statics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleStaticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each step reassigns id before searching, so after a break the variable holds the id that
      // failed. For example, with both btnLeft and tv_date absent, the search stops at btnLeft and
      // the message names only btnLeft.
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = (ImageView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = (ImageView) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = (ImageView) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tl_2;
      SlidingTabLayout tl2 = (SlidingTabLayout) rootView.findViewById(id);
      if (tl2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException here rather than as a missing id.
      return new ActivityScheduleStaticsBinding((LinearLayout) rootView, backButton, baseTitleBar,
          btnLeft, btnRight, mViewPager, rightButton, tl2, tvDate);
    }
    // Reached only through a break. A null rootView never gets here, because the first
    // findViewById call already throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
