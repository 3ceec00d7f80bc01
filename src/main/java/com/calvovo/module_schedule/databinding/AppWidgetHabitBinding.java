/*
 * Wraps the habit app widget layout, exposing its FrameLayout root and five required children as
 * typed fields. The inflate methods create the tree without attaching it, attach it by hand if
 * asked, then hand it to bind. bind looks up each child in turn. It either returns a wrapper
 * holding all of them or throws a NullPointerException naming the first ID it could not find.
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

public final class AppWidgetHabitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetCountDownLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final GridView lvCountdown;

  @NonNull
  public final FrameLayout qcLlContent;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  private AppWidgetHabitBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetCountDownLayout, @NonNull TextView emptyTv,
      @NonNull GridView lvCountdown, @NonNull FrameLayout qcLlContent,
      @NonNull ImageView scheduleAppwidgetBgIv) {
    this.rootView = rootView;
    this.appwidgetCountDownLayout = appwidgetCountDownLayout;
    this.emptyTv = emptyTv;
    this.lvCountdown = lvCountdown;
    this.qcLlContent = qcLlContent;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching to the parent here would return the parent instead.
    View root = inflater.inflate(R.layout.app_widget_habit, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetHabitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, with both
    // empty_tv and lv_countdown absent, the message names only empty_tv, and lv_countdown is never
    // looked up.
    missingId: {
      id = R.id.appwidget_count_down_layout;
      LinearLayout appwidgetCountDownLayout = rootView.findViewById(id);
      if (appwidgetCountDownLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.lv_countdown;
      // Assigning the result to a GridView local casts it. A view with this ID but of another type
      // therefore throws ClassCastException instead of breaking out to the missing-view message.
      GridView lvCountdown = rootView.findViewById(id);
      if (lvCountdown == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      FrameLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups succeed, so any missing child
      // is reported first.
      return new AppWidgetHabitBinding((FrameLayout) rootView, appwidgetCountDownLayout, emptyTv,
          lvCountdown, qcLlContent, scheduleAppwidgetBgIv);
    }
    // id still holds the failing ID, which getResourceName turns into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
