/*
 * Binds layout_month_cus_picker: a LinearLayout root holding the ll_weekNo container, a
 * MonthlyFrequencyViewForAdd, two PickerView instances and two TextView labels. inflate creates
 * the tree, and bind resolves the six children by id in a fixed order, then stores them in final
 * fields. A caller gets either a binding with every field non-null or a NullPointerException
 * naming the first id that was absent.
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
import com.calvovo.module_schedule.widght.MonthlyFrequencyViewForAdd;
import com.calvovo.widget.picker.PickerView;

public final class LayoutMonthCusPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeekNo;

  @NonNull
  public final MonthlyFrequencyViewForAdd mfSettingMonthly;

  @NonNull
  public final PickerView picNum;

  @NonNull
  public final PickerView picWeek;

  @NonNull
  public final TextView qcTvMonth;

  @NonNull
  public final TextView qcTvWeekNum;

  private LayoutMonthCusPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWeekNo, @NonNull MonthlyFrequencyViewForAdd mfSettingMonthly,
      @NonNull PickerView picNum, @NonNull PickerView picWeek, @NonNull TextView qcTvMonth,
      @NonNull TextView qcTvWeekNum) {
    this.rootView = rootView;
    this.llWeekNo = llWeekNo;
    this.mfSettingMonthly = mfSettingMonthly;
    this.picNum = picNum;
    this.picWeek = picWeek;
    this.qcTvMonth = qcTvMonth;
    this.qcTvWeekNum = qcTvWeekNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthCusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthCusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives parent-derived layout params but returns the
    // new root itself, which bind requires. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_month_cus_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthCusPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order: ll_weekNo first, then mf_setting_monthly, and so on down the
      // list. If several ids are absent, the exception reports only the first one reached.
      id = R.id.ll_weekNo;
      LinearLayout llWeekNo = rootView.findViewById(id);
      if (llWeekNo == null) {
        break missingId;
      }

      id = R.id.mf_setting_monthly;
      MonthlyFrequencyViewForAdd mfSettingMonthly = rootView.findViewById(id);
      if (mfSettingMonthly == null) {
        break missingId;
      }

      id = R.id.pic_num;
      PickerView picNum = rootView.findViewById(id);
      if (picNum == null) {
        break missingId;
      }

      id = R.id.pic_week;
      PickerView picWeek = rootView.findViewById(id);
      if (picWeek == null) {
        break missingId;
      }

      id = R.id.qc_tv_month;
      TextView qcTvMonth = rootView.findViewById(id);
      if (qcTvMonth == null) {
        break missingId;
      }

      id = R.id.qc_tv_weekNum;
      TextView qcTvWeekNum = rootView.findViewById(id);
      if (qcTvWeekNum == null) {
        break missingId;
      }

      return new LayoutMonthCusPickerBinding((LinearLayout) rootView, llWeekNo, mfSettingMonthly,
          picNum, picWeek, qcTvMonth, qcTvWeekNum);
    }
    // This is reached only through a break. id still holds the last id tried, which is the missing
    // one, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
