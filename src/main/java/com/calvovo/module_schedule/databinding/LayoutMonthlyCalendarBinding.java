/*
 * Binds layout_monthly_calendar, whose root is itself the QcRecyclerView, so getRoot and
 * rvMonthlyCalendar return the same object. No child lookups happen: bind only checks for null and
 * casts.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.widget.base.recyclerview.QcRecyclerView;

public final class LayoutMonthlyCalendarBinding implements ViewBinding {
  @NonNull
  private final QcRecyclerView rootView;

  @NonNull
  public final QcRecyclerView rvMonthlyCalendar;

  private LayoutMonthlyCalendarBinding(@NonNull QcRecyclerView rootView,
      @NonNull QcRecyclerView rvMonthlyCalendar) {
    this.rootView = rootView;
    this.rvMonthlyCalendar = rvMonthlyCalendar;
  }

  @Override
  @NonNull
  public QcRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCalendarBinding bind(@NonNull View rootView) {
    // Casting null would succeed. Without this check, a null root would produce a binding whose
    // fields are null despite their @NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same reference as the root. A view that is not a QcRecyclerView throws a
    // ClassCastException here.
    QcRecyclerView rvMonthlyCalendar = (QcRecyclerView) rootView;

    return new LayoutMonthlyCalendarBinding((QcRecyclerView) rootView, rvMonthlyCalendar);
  }
}
