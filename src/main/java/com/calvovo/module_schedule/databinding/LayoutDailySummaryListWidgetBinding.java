/*
 * Holds the views of the daily summary list widget layout: a FrameLayout root, a LinearLayout
 * found by ID, a content FrameLayout, a ListView, a no-data TextView and a background ImageView.
 * Callers use inflate or bind. bind resolves five IDs in order and returns a binding only when all
 * are found, throwing a NullPointerException that names the first missing ID.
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

public final class LayoutDailySummaryListWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by ID and typed LinearLayout, so it cannot be the FrameLayout root, unlike the
   * matching field in the grid widget binding.
   */
  @NonNull
  public final LinearLayout appwidgetDailySummaryListLayout;

  @NonNull
  public final FrameLayout qcLlContent;

  @NonNull
  public final ListView qcLvSummary;

  @NonNull
  public final TextView qcTvNoData;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  private LayoutDailySummaryListWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetDailySummaryListLayout, @NonNull FrameLayout qcLlContent,
      @NonNull ListView qcLvSummary, @NonNull TextView qcTvNoData,
      @NonNull ImageView scheduleAppwidgetBgIv) {
    this.rootView = rootView;
    this.appwidgetDailySummaryListLayout = appwidgetDailySummaryListLayout;
    this.qcLlContent = qcLlContent;
    this.qcLvSummary = qcLvSummary;
    this.qcTvNoData = qcTvNoData;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySummaryListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailySummaryListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout parameters from it; the
    // root is added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_summary_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailySummaryListWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Lookups run in field order. For example, if the list layout and content frame exist but
      // qc_lv_summary is absent, id stays at R.id.qc_lv_summary and the no-data text and
      // background image are not searched.
      id = R.id.appwidget_daily_summary_list_layout;
      LinearLayout appwidgetDailySummaryListLayout = rootView.findViewById(id);
      if (appwidgetDailySummaryListLayout == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      FrameLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_lv_summary;
      ListView qcLvSummary = rootView.findViewById(id);
      if (qcLvSummary == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all five lookups have succeeded.
      return new LayoutDailySummaryListWidgetBinding((FrameLayout) rootView,
          appwidgetDailySummaryListLayout, qcLlContent, qcLvSummary, qcTvNoData, scheduleAppwidgetBgIv);
    }
    // The ID left in id by the failing lookup becomes a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
