/*
 * Binds layout_monthly_footer, whose LinearLayout root is also exposed as calendarMonthFooter, so
 * both accessors return one view. bind does no lookups, only a null check and a cast.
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

public final class LayoutMonthlyFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarMonthFooter;

  private LayoutMonthlyFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarMonthFooter) {
    this.rootView = rootView;
    this.calendarMonthFooter = calendarMonthFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflation so that the returned view is the new root rather than
    // parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_monthly_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyFooterBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and produce a binding holding null, so it fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout calendarMonthFooter = (LinearLayout) rootView;

    return new LayoutMonthlyFooterBinding((LinearLayout) rootView, calendarMonthFooter);
  }
}
