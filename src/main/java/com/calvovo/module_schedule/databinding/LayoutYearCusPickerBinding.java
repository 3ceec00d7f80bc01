/*
 * Binds the custom year picker layout: a LinearLayout root with a nested LinearLayout, three
 * PickerView wheels and three TextViews, all exposed as public final fields. Both inflate
 * overloads end in bind. bind resolves the seven ids in field order, stops at the first missing
 * one and throws a NullPointerException carrying that id's resource name. A returned binding
 * therefore has every field non-null.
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
import com.calvovo.widget.picker.PickerView;

public final class LayoutYearCusPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeekNo;

  @NonNull
  public final PickerView picNum;

  @NonNull
  public final PickerView picNumMonth;

  @NonNull
  public final PickerView picWeek;

  @NonNull
  public final TextView qcTvMonth;

  @NonNull
  public final TextView qcTvWeekNum;

  @NonNull
  public final TextView tvWeekTime;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutYearCusPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWeekNo, @NonNull PickerView picNum,
      @NonNull PickerView picNumMonth, @NonNull PickerView picWeek, @NonNull TextView qcTvMonth,
      @NonNull TextView qcTvWeekNum, @NonNull TextView tvWeekTime) {
    this.rootView = rootView;
    this.llWeekNo = llWeekNo;
    this.picNum = picNum;
    this.picNumMonth = picNumMonth;
    this.picWeek = picWeek;
    this.qcTvMonth = qcTvMonth;
    this.qcTvWeekNum = qcTvWeekNum;
    this.tvWeekTime = tvWeekTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYearCusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYearCusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done below; attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_year_cus_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYearCusPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error message. The ids are checked as ll_weekNo, pic_num,
    // pic_num_month, pic_week, qc_tv_month, qc_tv_weekNum, tv_week_time, and the first absent one
    // is the one named.
    missingId: {
      id = R.id.ll_weekNo;
      LinearLayout llWeekNo = rootView.findViewById(id);
      if (llWeekNo == null) {
        break missingId;
      }

      id = R.id.pic_num;
      // The generic findViewById makes a view with this id of a type other than PickerView fail
      // here with ClassCastException, not with the missing-id error.
      PickerView picNum = rootView.findViewById(id);
      if (picNum == null) {
        break missingId;
      }

      id = R.id.pic_num_month;
      PickerView picNumMonth = rootView.findViewById(id);
      if (picNumMonth == null) {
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

      id = R.id.tv_week_time;
      TextView tvWeekTime = rootView.findViewById(id);
      if (tvWeekTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutYearCusPickerBinding((LinearLayout) rootView, llWeekNo, picNum, picNumMonth,
          picWeek, qcTvMonth, qcTvWeekNum, tvWeekTime);
    }
    // id still holds the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
