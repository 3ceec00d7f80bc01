/*
 * Binds the appwidget_guide_windows_layout layout, a RelativeLayout root holding two TextViews
 * found by ID. Both inflate overloads inflate that layout and pass the root to bind. bind throws
 * naming the first absent ID and otherwise returns a binding whose fields never change.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppwidgetGuideWindowsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetGuideWindowsFinishTv;

  @NonNull
  public final TextView appwidgetGuideWindowsTipsTv;

  private AppwidgetGuideWindowsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetGuideWindowsFinishTv,
      @NonNull TextView appwidgetGuideWindowsTipsTv) {
    this.rootView = rootView;
    this.appwidgetGuideWindowsFinishTv = appwidgetGuideWindowsFinishTv;
    this.appwidgetGuideWindowsTipsTv = appwidgetGuideWindowsTipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetGuideWindowsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls addView on parent, so parent must then be non-null; with false,
   * parent only informs the layout params of the inflated root.
   */
  @NonNull
  public static AppwidgetGuideWindowsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_guide_windows_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetGuideWindowsLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be named in the exception.
    int id;
    // The finish text is looked up before the tips text, so if both are absent the exception names
    // appwidget_guide_windows_finish_tv.
    missingId: {
      id = R.id.appwidget_guide_windows_finish_tv;
      TextView appwidgetGuideWindowsFinishTv = rootView.findViewById(id);
      if (appwidgetGuideWindowsFinishTv == null) {
        break missingId;
      }

      id = R.id.appwidget_guide_windows_tips_tv;
      TextView appwidgetGuideWindowsTipsTv = rootView.findViewById(id);
      if (appwidgetGuideWindowsTipsTv == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing TextView is reported
      // before any ClassCastException from a non-RelativeLayout root.
      return new AppwidgetGuideWindowsLayoutBinding((RelativeLayout) rootView,
          appwidgetGuideWindowsFinishTv, appwidgetGuideWindowsTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
