/*
 * Binds layout_monthly_schedule, whose LinearLayout root is itself llScheduleContainor, so the
 * field and getRoot return the same view. bind only null-checks and casts, since there are no
 * child ids to look up.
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

public final class LayoutMonthlyScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScheduleContainor;

  private LayoutMonthlyScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScheduleContainor) {
    this.rootView = rootView;
    this.llScheduleContainor = llScheduleContainor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards returns the inflated root instead of parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_monthly_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyScheduleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llScheduleContainor = (LinearLayout) rootView;

    return new LayoutMonthlyScheduleBinding((LinearLayout) rootView, llScheduleContainor);
  }
}
