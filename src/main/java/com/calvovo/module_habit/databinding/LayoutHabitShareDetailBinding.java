/*
 * Binds the habit share detail card: a FrameLayout root holding a ConstraintLayout, a Guideline
 * and four text views, in two pairs of day and long-day texts. inflate creates the layout
 * unattached, optionally adds it to the parent, and hands it to bind. bind looks up the six
 * children in order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class LayoutHabitShareDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout habitClShareDetail;

  @NonNull
  public final TextView habitDay;

  /**
   * A Guideline is a View, so findViewById can return it and its absence is treated like any other
   * missing child.
   */
  @NonNull
  public final Guideline habitGuideline;

  @NonNull
  public final TextView habitLongDay;

  @NonNull
  public final TextView habitTvDay;

  @NonNull
  public final TextView habitTvLongDay;

  private LayoutHabitShareDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout habitClShareDetail, @NonNull TextView habitDay,
      @NonNull Guideline habitGuideline, @NonNull TextView habitLongDay,
      @NonNull TextView habitTvDay, @NonNull TextView habitTvLongDay) {
    this.rootView = rootView;
    this.habitClShareDetail = habitClShareDetail;
    this.habitDay = habitDay;
    this.habitGuideline = habitGuideline;
    this.habitLongDay = habitLongDay;
    this.habitTvDay = habitTvDay;
    this.habitTvLongDay = habitTvLongDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHabitShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHabitShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned; attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_habit_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHabitShareDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.habit_cl_share_detail;
      // findViewById also searches nested children, so the text views below are found even though
      // they sit inside this ConstraintLayout.
      ConstraintLayout habitClShareDetail = (ConstraintLayout) rootView.findViewById(id);
      if (habitClShareDetail == null) {
        break missingId;
      }

      id = R.id.habit_day;
      TextView habitDay = (TextView) rootView.findViewById(id);
      if (habitDay == null) {
        break missingId;
      }

      id = R.id.habit_guideline;
      // A view with this ID that is not a Guideline throws ClassCastException instead of the
      // missing-view error.
      Guideline habitGuideline = (Guideline) rootView.findViewById(id);
      if (habitGuideline == null) {
        break missingId;
      }

      id = R.id.habit_long_day;
      TextView habitLongDay = (TextView) rootView.findViewById(id);
      if (habitLongDay == null) {
        break missingId;
      }

      id = R.id.habit_tv_day;
      TextView habitTvDay = (TextView) rootView.findViewById(id);
      if (habitTvDay == null) {
        break missingId;
      }

      id = R.id.habit_tv_long_day;
      TextView habitTvLongDay = (TextView) rootView.findViewById(id);
      if (habitTvLongDay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, while habitClShareDetail is the separate ConstraintLayout
      // child found above.
      return new LayoutHabitShareDetailBinding((FrameLayout) rootView, habitClShareDetail, habitDay,
          habitGuideline, habitLongDay, habitTvDay, habitTvLongDay);
    }
    // For example, if habit_tv_day is absent, the four earlier lookups succeed and the message
    // names habit_tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
