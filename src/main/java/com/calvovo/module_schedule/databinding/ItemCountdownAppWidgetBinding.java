/*
 * Binds the countdown widget item: a LinearLayout root with a schedule row and text views for a
 * count flag, a day value, a subtitle, a schedule title and a time. Both inflate methods end in
 * bind, which takes the root as llParent, resolves the remaining six children by id in order, and
 * throws naming the first id it cannot find. The result holds final references that callers read
 * directly.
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

public final class ItemCountdownAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, kept as a separate public field.
   */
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

  private ItemCountdownAppWidgetBinding(@NonNull LinearLayout rootView,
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
  public static ItemCountdownAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountdownAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_countdown_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountdownAppWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root fails with ClassCastException before
      // any lookup runs.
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

      return new ItemCountdownAppWidgetBinding((LinearLayout) rootView, llParent, llSchedule,
          qcTvCountFlag, qcTvDay, qcTvSubtitle, tvScheduleTitle, tvTime);
    }
    // For example, with ll_schedule and qc_tv_count_flag present but qc_tv_day absent, id is
    // R.id.qc_tv_day and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
