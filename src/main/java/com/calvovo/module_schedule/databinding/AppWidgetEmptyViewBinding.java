/*
 * Binds the app_widget_empty_view layout, whose only exposed view is its own LinearLayout root.
 * bind therefore does no child lookups and cannot fail on a missing id.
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

public final class AppWidgetEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appwidgetEmptyView;

  private AppWidgetEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appwidgetEmptyView) {
    this.rootView = rootView;
    this.appwidgetEmptyView = appwidgetEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root itself, which bind exposes.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetEmptyViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the exposed view, so appwidgetEmptyView and getRoot return the same
    // object. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout appwidgetEmptyView = (LinearLayout) rootView;

    return new AppWidgetEmptyViewBinding((LinearLayout) rootView, appwidgetEmptyView);
  }
}
