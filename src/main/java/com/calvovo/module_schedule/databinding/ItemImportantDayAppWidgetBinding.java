/*
 * Binds the item_important_day_app_widget layout, whose LinearLayout root doubles as llParent, to
 * six child views found by ID. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and then call bind. bind casts the root first and then checks the
 * children in a fixed order. It returns the holder only if every child exists; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemImportantDayAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final TextView qcTvCountFlag;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  private ItemImportantDayAppWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSchedule,
      @NonNull TextView qcTvCountFlag, @NonNull TextView qcTvDay, @NonNull TextView qcTvSubtitle,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llSchedule = llSchedule;
    this.qcTvCountFlag = qcTvCountFlag;
    this.qcTvDay = qcTvDay;
    this.qcTvSubtitle = qcTvSubtitle;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantDayAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantDayAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still determines
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.item_important_day_app_widget, parent, false);
    // Requesting attachment with a null parent would fail, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantDayAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails with
      // ClassCastException before any missing-view check. No break occurs before id is first
      // assigned, which keeps id definitely assigned for the message below.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_schedule;
      LinearLayout llSchedule = rootView.findViewById(id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.qc_tv_count_flag;
      TextView qcTvCountFlag = rootView.findViewById(id);
      if (qcTvCountFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      TextView qcTvDay = rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle;
      TextView qcTvSubtitle = rootView.findViewById(id);
      if (qcTvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed both as rootView and as llParent, so both refer to one LinearLayout.
      return new ItemImportantDayAppWidgetBinding((LinearLayout) rootView, llParent, llSchedule,
          qcTvCountFlag, qcTvDay, qcTvSubtitle, tvScheduleTitle, tvTime);
    }
    // For example, if the first five lookups succeed and tv_time is missing, id is R.id.tv_time
    // and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
