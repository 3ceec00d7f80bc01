/*
 * Holds only the root RelativeLayout of the activity_schedule_location layout. inflate delegates
 * to bind, which rejects a null view with a NullPointerException and casts the root, so a root of
 * any other type fails with ClassCastException.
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

public final class ActivityScheduleLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityScheduleLocationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, with attachToRoot false. addView below
    // attaches the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityScheduleLocationBinding((RelativeLayout) rootView);
  }
}
