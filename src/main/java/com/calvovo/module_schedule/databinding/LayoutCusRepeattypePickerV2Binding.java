/*
 * Wraps the second repeat-type picker layout: a LinearLayout root holding two TextViews, a plain
 * View, two PickerView wheels and the month, weekly and year custom picker views. Callers reach it
 * through inflate, which inflates the layout and passes the root to bind, or by calling bind
 * directly on a root they already have. bind resolves eight children by ID in a fixed order and
 * returns a binding only when all are present. The first missing child stops the search and is
 * named in a NullPointerException.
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
import com.calvovo.module_schedule.widght.MonthCusPickerView;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;
import com.calvovo.module_schedule.widght.YearCusPickerView;
import com.calvovo.widget.picker.PickerView;

public final class LayoutCusRepeattypePickerV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llRepeatPreview;

  @NonNull
  public final PickerView numPv;

  @NonNull
  public final TextView tvNoticeText;

  @NonNull
  public final PickerView unitPv;

  @NonNull
  public final MonthCusPickerView wfSettingMonth;

  @NonNull
  public final WeeklyFrequencyView wfSettingWeekly;

  @NonNull
  public final YearCusPickerView wfSettingYear;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private LayoutCusRepeattypePickerV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dataTv, @NonNull View lineBottom, @NonNull LinearLayout llRepeatPreview,
      @NonNull PickerView numPv, @NonNull TextView tvNoticeText, @NonNull PickerView unitPv,
      @NonNull MonthCusPickerView wfSettingMonth, @NonNull WeeklyFrequencyView wfSettingWeekly,
      @NonNull YearCusPickerView wfSettingYear) {
    this.rootView = rootView;
    this.dataTv = dataTv;
    this.lineBottom = lineBottom;
    this.llRepeatPreview = llRepeatPreview;
    this.numPv = numPv;
    this.tvNoticeText = tvNoticeText;
    this.unitPv = unitPv;
    this.wfSettingMonth = wfSettingMonth;
    this.wfSettingWeekly = wfSettingWeekly;
    this.wfSettingYear = wfSettingYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusRepeattypePickerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it by hand after
   * inflation.
   */
  @NonNull
  public static LayoutCusRepeattypePickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters suited to that
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.layout_cus_repeattype_picker_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusRepeattypePickerV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.data_tv;
      TextView dataTv = rootView.findViewById(id);
      if (dataTv == null) {
        break missingId;
      }

      // lineBottom is typed only as View, so any view class carrying this ID satisfies the lookup.
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      // llRepeatPreview is the root itself cast to LinearLayout. The cast throws
      // ClassCastException before the remaining lookups run if the layout root is some other
      // class.
      LinearLayout llRepeatPreview = (LinearLayout) rootView;

      id = R.id.num_pv;
      PickerView numPv = rootView.findViewById(id);
      if (numPv == null) {
        break missingId;
      }

      id = R.id.tv_notice_text;
      TextView tvNoticeText = rootView.findViewById(id);
      if (tvNoticeText == null) {
        break missingId;
      }

      id = R.id.unit_pv;
      PickerView unitPv = rootView.findViewById(id);
      if (unitPv == null) {
        break missingId;
      }

      // The three frequency pickers are looked up last. For example, if all earlier views are
      // present and wf_setting_weekly is absent, id ends as R.id.wf_setting_weekly and
      // wf_setting_year is never searched.
      id = R.id.wf_setting_month;
      MonthCusPickerView wfSettingMonth = rootView.findViewById(id);
      if (wfSettingMonth == null) {
        break missingId;
      }

      id = R.id.wf_setting_weekly;
      WeeklyFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

      id = R.id.wf_setting_year;
      YearCusPickerView wfSettingYear = rootView.findViewById(id);
      if (wfSettingYear == null) {
        break missingId;
      }

      return new LayoutCusRepeattypePickerV2Binding((LinearLayout) rootView, dataTv, lineBottom,
          llRepeatPreview, numPv, tvNoticeText, unitPv, wfSettingMonth, wfSettingWeekly,
          wfSettingYear);
    }
    // getResourceName yields a package:type/entry string for the ID left in id by the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
