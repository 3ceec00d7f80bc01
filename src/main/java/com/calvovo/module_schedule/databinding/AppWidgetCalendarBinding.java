/*
 * Binds the app_widget_calendar layout. Its FrameLayout root holds the appwidget_calendar_layout
 * and qc_ll_content LinearLayouts, the appwidget_empty_view FrameLayout, the empty_tv TextView, a
 * GridView, an ImageView, and seven TextViews, tv1 to tv7. inflate creates the tree, and bind
 * turns it into a holder of final references after checking that each of the thirteen children
 * exists. getRoot narrows its return type to FrameLayout, matching the cast in bind.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppWidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetCalendarLayout;

  @NonNull
  public final FrameLayout appwidgetEmptyView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  /**
   * tv1 through tv7 are seven separate fields rather than an array, so code that fills them by
   * position must map each index to its own field.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  private AppWidgetCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetCalendarLayout, @NonNull FrameLayout appwidgetEmptyView,
      @NonNull TextView emptyTv, @NonNull GridView gridview, @NonNull LinearLayout qcLlContent,
      @NonNull ImageView scheduleAppwidgetBgIv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7) {
    this.rootView = rootView;
    this.appwidgetCalendarLayout = appwidgetCalendarLayout;
    this.appwidgetEmptyView = appwidgetEmptyView;
    this.emptyTv = emptyTv;
    this.gridview = gridview;
    this.qcLlContent = qcLlContent;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated FrameLayout root because attachToRoot is false. Attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetCalendarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appwidget_calendar_layout;
      LinearLayout appwidgetCalendarLayout = rootView.findViewById(id);
      if (appwidgetCalendarLayout == null) {
        break missingId;
      }

      id = R.id.appwidget_empty_view;
      FrameLayout appwidgetEmptyView = rootView.findViewById(id);
      if (appwidgetEmptyView == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.gridview;
      // Assigning the result to GridView casts it at runtime, so a different view class with id
      // gridview throws ClassCastException rather than the missing-view exception.
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, unlike the LinearLayout roots that the adapter
      // bindings in this package cast to.
      return new AppWidgetCalendarBinding((FrameLayout) rootView, appwidgetCalendarLayout,
          appwidgetEmptyView, emptyTv, gridview, qcLlContent, scheduleAppwidgetBgIv, tv1, tv2, tv3,
          tv4, tv5, tv6, tv7);
    }
    // Only reached by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
