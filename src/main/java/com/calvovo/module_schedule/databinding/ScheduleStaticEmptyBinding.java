package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding class for the layout file {@link R.layout#schedule_static_empty}.
 */
@SuppressWarnings("all")
public final class ScheduleStaticEmptyBinding implements ViewBinding {
  /**
   * The layout has no views with IDs, so this binding holds only its LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  private ScheduleStaticEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleStaticEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleStaticEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that bind always receives the inflated root, never
    // the parent.
    View root = inflater.inflate(R.layout.schedule_static_empty, parent, false);
    // A null parent with attachToParent set throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static ScheduleStaticEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the view is not a LinearLayout.
    return new ScheduleStaticEmptyBinding((LinearLayout) rootView);
  }
}
