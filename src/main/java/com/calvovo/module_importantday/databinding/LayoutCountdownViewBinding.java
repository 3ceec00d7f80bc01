/*
 * Binds a layout with a FrameLayout root, two LinearLayout groups and eleven TextViews. Both
 * inflate overloads end in bind, which resolves all thirteen children in a fixed order and throws
 * on the first one absent. Otherwise bind hands the children by position to the private
 * constructor. Instances hold only these view references.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutCountdownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * qcLlTimeZone and qcLlTimeZoneYmd are typed LinearLayout, so the layout must use that class or
   * a subclass under both IDs, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout qcLlTimeZone;

  @NonNull
  public final LinearLayout qcLlTimeZoneYmd;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvDayYmd;

  @NonNull
  public final TextView qcTvHour;

  @NonNull
  public final TextView qcTvMinute;

  @NonNull
  public final TextView qcTvMonth;

  @NonNull
  public final TextView qcTvSecond;

  @NonNull
  public final TextView qcTvTodayOrFinish;

  @NonNull
  public final TextView qcTvYear;

  @NonNull
  public final TextView tvTabDayYmd;

  @NonNull
  public final TextView tvTabMonth;

  @NonNull
  public final TextView tvTabYear;

  /**
   * There are fourteen parameters, eleven of them TextView, matched by position. Adding or
   * reordering a view means changing the field, this signature, the lookup in bind and the return
   * call together, since swapped TextView arguments still compile.
   */
  private LayoutCountdownViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout qcLlTimeZone, @NonNull LinearLayout qcLlTimeZoneYmd,
      @NonNull TextView qcTvDay, @NonNull TextView qcTvDayYmd, @NonNull TextView qcTvHour,
      @NonNull TextView qcTvMinute, @NonNull TextView qcTvMonth, @NonNull TextView qcTvSecond,
      @NonNull TextView qcTvTodayOrFinish, @NonNull TextView qcTvYear,
      @NonNull TextView tvTabDayYmd, @NonNull TextView tvTabMonth, @NonNull TextView tvTabYear) {
    this.rootView = rootView;
    this.qcLlTimeZone = qcLlTimeZone;
    this.qcLlTimeZoneYmd = qcLlTimeZoneYmd;
    this.qcTvDay = qcTvDay;
    this.qcTvDayYmd = qcTvDayYmd;
    this.qcTvHour = qcTvHour;
    this.qcTvMinute = qcTvMinute;
    this.qcTvMonth = qcTvMonth;
    this.qcTvSecond = qcTvSecond;
    this.qcTvTodayOrFinish = qcTvTodayOrFinish;
    this.qcTvYear = qcTvYear;
    this.tvTabDayYmd = tvTabDayYmd;
    this.tvTabMonth = tvTabMonth;
    this.tvTabYear = tvTabYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself. The parent, when
    // given, only provides layout params, and the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Thirteen lookups run in the order listed. If qc_tv_hour (fifth) and qc_tv_year (tenth) were
    // both absent, the break after qc_tv_hour fires first and only that ID is reported.
    missingId: {
      id = R.id.qc_ll_time_zone;
      LinearLayout qcLlTimeZone = rootView.findViewById(id);
      if (qcLlTimeZone == null) {
        break missingId;
      }

      id = R.id.qc_ll_time_zone_ymd;
      LinearLayout qcLlTimeZoneYmd = rootView.findViewById(id);
      if (qcLlTimeZoneYmd == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      TextView qcTvDay = rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_day_ymd;
      TextView qcTvDayYmd = rootView.findViewById(id);
      if (qcTvDayYmd == null) {
        break missingId;
      }

      id = R.id.qc_tv_hour;
      TextView qcTvHour = rootView.findViewById(id);
      if (qcTvHour == null) {
        break missingId;
      }

      id = R.id.qc_tv_minute;
      TextView qcTvMinute = rootView.findViewById(id);
      if (qcTvMinute == null) {
        break missingId;
      }

      id = R.id.qc_tv_month;
      TextView qcTvMonth = rootView.findViewById(id);
      if (qcTvMonth == null) {
        break missingId;
      }

      id = R.id.qc_tv_second;
      TextView qcTvSecond = rootView.findViewById(id);
      if (qcTvSecond == null) {
        break missingId;
      }

      id = R.id.qc_tv_today_or_finish;
      TextView qcTvTodayOrFinish = rootView.findViewById(id);
      if (qcTvTodayOrFinish == null) {
        break missingId;
      }

      id = R.id.qc_tv_year;
      TextView qcTvYear = rootView.findViewById(id);
      if (qcTvYear == null) {
        break missingId;
      }

      id = R.id.tv_tab_day_ymd;
      TextView tvTabDayYmd = rootView.findViewById(id);
      if (tvTabDayYmd == null) {
        break missingId;
      }

      id = R.id.tv_tab_month;
      TextView tvTabMonth = rootView.findViewById(id);
      if (tvTabMonth == null) {
        break missingId;
      }

      id = R.id.tv_tab_year;
      TextView tvTabYear = rootView.findViewById(id);
      if (tvTabYear == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutCountdownViewBinding((FrameLayout) rootView, qcLlTimeZone, qcLlTimeZoneYmd,
          qcTvDay, qcTvDayYmd, qcTvHour, qcTvMinute, qcTvMonth, qcTvSecond, qcTvTodayOrFinish,
          qcTvYear, tvTabDayYmd, tvTabMonth, tvTabYear);
    }
    // id still holds the ID whose lookup returned null, so the NullPointerException names that
    // view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
