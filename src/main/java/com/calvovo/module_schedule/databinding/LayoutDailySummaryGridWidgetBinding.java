/*
 * Holds the views of the daily summary grid widget layout: a FrameLayout root that also serves as
 * the appwidgetDailySummaryGridLayout field, plus a content FrameLayout, a GridView, a no-data
 * TextView and a background ImageView. Both inflate methods end in bind. bind casts the root
 * first, then resolves four IDs in order, throwing on the first one not found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutDailySummaryGridWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final FrameLayout appwidgetDailySummaryGridLayout;

  @NonNull
  public final FrameLayout qcLlContent;

  @NonNull
  public final GridView qcLvSummary;

  @NonNull
  public final TextView qcTvNoData;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  private LayoutDailySummaryGridWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appwidgetDailySummaryGridLayout, @NonNull FrameLayout qcLlContent,
      @NonNull GridView qcLvSummary, @NonNull TextView qcTvNoData,
      @NonNull ImageView scheduleAppwidgetBgIv) {
    this.rootView = rootView;
    this.appwidgetDailySummaryGridLayout = appwidgetDailySummaryGridLayout;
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
  public static LayoutDailySummaryGridWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailySummaryGridWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens after inflation and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_summary_grid_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailySummaryGridWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The root cast comes before any ID is assigned, so a non-FrameLayout root throws
      // ClassCastException here rather than the missing-view NullPointerException. No break can
      // occur before id is set.
      FrameLayout appwidgetDailySummaryGridLayout = (FrameLayout) rootView;

      id = R.id.qc_ll_content;
      FrameLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_lv_summary;
      GridView qcLvSummary = rootView.findViewById(id);
      if (qcLvSummary == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      // For example, if the first three views exist but schedule_appwidget_bg_iv does not, id ends
      // at R.id.schedule_appwidget_bg_iv and that name appears in the message.
      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      return new LayoutDailySummaryGridWidgetBinding((FrameLayout) rootView,
          appwidgetDailySummaryGridLayout, qcLlContent, qcLvSummary, qcTvNoData, scheduleAppwidgetBgIv);
    }
    // getResourceName converts the failing ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
