/*
 * Gives typed access to the custom-frequency layout: a LinearLayout root containing a
 * FrequencyMultiMonthCalendar, a QcCalenderHeaderView, a notice LinearLayout and four TextViews.
 * inflate builds the view tree and hands it to bind, and bind can also be called on an existing
 * root. bind searches seven IDs in the order the fields are declared and constructs the binding
 * only when each search succeeds. Every public field is therefore non-null on a returned instance.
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
import com.calvovo.module_schedule.widght.calender.repeat.FrequencyMultiMonthCalendar;
import com.calvovo.ui.view.QcCalenderHeaderView;

public final class LayoutCustomFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrequencyMultiMonthCalendar calendar;

  @NonNull
  public final QcCalenderHeaderView llCalenderTitle;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvNextMonth;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvNowDate;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private LayoutCustomFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull FrequencyMultiMonthCalendar calendar,
      @NonNull QcCalenderHeaderView llCalenderTitle, @NonNull LinearLayout llNotice,
      @NonNull TextView tvLastMonth, @NonNull TextView tvNextMonth,
      @NonNull TextView tvNoticeTips, @NonNull TextView tvNowDate) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.llCalenderTitle = llCalenderTitle;
    this.llNotice = llNotice;
    this.tvLastMonth = tvLastMonth;
    this.tvNextMonth = tvNextMonth;
    this.tvNoticeTips = tvNoticeTips;
    this.tvNowDate = tvNowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFrequencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // No field in this binding is the root itself; all seven come from findViewById, which also
      // matches the root view when the root carries the searched ID.
      id = R.id.calendar;
      FrequencyMultiMonthCalendar calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.ll_calender_title;
      QcCalenderHeaderView llCalenderTitle = rootView.findViewById(id);
      if (llCalenderTitle == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_last_month;
      TextView tvLastMonth = rootView.findViewById(id);
      if (tvLastMonth == null) {
        break missingId;
      }

      // For example, if tv_last_month exists but tv_next_month does not, the break leaves id at
      // R.id.tv_next_month and the remaining two TextViews are not searched.
      id = R.id.tv_next_month;
      TextView tvNextMonth = rootView.findViewById(id);
      if (tvNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = rootView.findViewById(id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_now_date;
      TextView tvNowDate = rootView.findViewById(id);
      if (tvNowDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another class fails with
      // ClassCastException after all seven lookups passed.
      return new LayoutCustomFrequencyBinding((LinearLayout) rootView, calendar, llCalenderTitle,
          llNotice, tvLastMonth, tvNextMonth, tvNoticeTips, tvNowDate);
    }
    // The ID left in id by the failing lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
