/*
 * Binds the views of the app_widget_schedule layout to typed final fields, with a FrameLayout as
 * the root. Both inflate overloads inflate that layout and hand the result to bind, which is also
 * the entry point for an already inflated view. bind resolves nine child views by ID in a fixed
 * order and throws naming the first one that is absent. appwidgetScheduleBg is not looked up but
 * is the root itself, so it and getRoot return the same object.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppWidgetScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appwidgetEmptyView;

  /**
   * Same object as rootView, typed as FrameLayout; setting properties on it changes the layout's
   * root.
   */
  @NonNull
  public final FrameLayout appwidgetScheduleBg;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout llDayTitle;

  @NonNull
  public final LinearLayout llEmptyTitle;

  @NonNull
  public final ListView lvSchedule;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyUnfinish;

  private AppWidgetScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appwidgetEmptyView, @NonNull FrameLayout appwidgetScheduleBg,
      @NonNull TextView emptyTv, @NonNull LinearLayout llDayTitle,
      @NonNull LinearLayout llEmptyTitle, @NonNull ListView lvSchedule,
      @NonNull LinearLayout qcLlContent, @NonNull ImageView scheduleAppwidgetBgIv,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyUnfinish) {
    this.rootView = rootView;
    this.appwidgetEmptyView = appwidgetEmptyView;
    this.appwidgetScheduleBg = appwidgetScheduleBg;
    this.emptyTv = emptyTv;
    this.llDayTitle = llDayTitle;
    this.llEmptyTitle = llEmptyTitle;
    this.lvSchedule = lvSchedule;
    this.qcLlContent = qcLlContent;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
    this.tvEmptyCount = tvEmptyCount;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyUnfinish = tvEmptyUnfinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation. Attaching is a separate
   * addView call made only when attachToParent is true, which therefore needs a non-null parent.
   */
  @NonNull
  public static AppWidgetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetScheduleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be named in the exception.
    int id;
    // The labelled block lets each failed lookup exit with a single break to the shared error path
    // below, keeping the successful path a straight run of assignments.
    missingId: {
      id = R.id.appwidget_empty_view;
      FrameLayout appwidgetEmptyView = rootView.findViewById(id);
      if (appwidgetEmptyView == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so it cannot be missing and has no break. The
      // cast fails with ClassCastException before the remaining lookups run if the layout's top
      // view is not a FrameLayout.
      FrameLayout appwidgetScheduleBg = (FrameLayout) rootView;

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.ll_day_title;
      LinearLayout llDayTitle = rootView.findViewById(id);
      if (llDayTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty_title;
      LinearLayout llEmptyTitle = rootView.findViewById(id);
      if (llEmptyTitle == null) {
        break missingId;
      }

      // lv_schedule is required like every other ID here; a layout lacking the list fails binding
      // rather than yielding a null field.
      id = R.id.lv_schedule;
      ListView lvSchedule = rootView.findViewById(id);
      if (lvSchedule == null) {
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

      id = R.id.tv_empty_count;
      TextView tvEmptyCount = rootView.findViewById(id);
      if (tvEmptyCount == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_unfinish;
      TextView tvEmptyUnfinish = rootView.findViewById(id);
      if (tvEmptyUnfinish == null) {
        break missingId;
      }

      return new AppWidgetScheduleBinding((FrameLayout) rootView, appwidgetEmptyView,
          appwidgetScheduleBg, emptyTv, llDayTitle, llEmptyTitle, lvSchedule, qcLlContent,
          scheduleAppwidgetBgIv, tvEmptyCount, tvEmptyTitle, tvEmptyUnfinish);
    }
    // Only reached via break, with id left at the lookup that failed; e.g. if empty_tv is absent,
    // the message ends with the full resource name for R.id.empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
