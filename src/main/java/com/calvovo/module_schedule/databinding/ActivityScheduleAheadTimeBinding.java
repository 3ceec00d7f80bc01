/*
 * Wraps the inflated activity_schedule_ahead_time layout, whose root must be a LinearLayout, and
 * exposes only that root. Both inflate overloads funnel into bind, which does the null check and
 * the cast.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityScheduleAheadTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityScheduleAheadTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleAheadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleAheadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot forced to false, so it supplies layout parameters but
    // the view is not attached. Attaching happens below only on request, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_schedule_ahead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleAheadTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityScheduleAheadTimeBinding((LinearLayout) rootView);
  }
}
