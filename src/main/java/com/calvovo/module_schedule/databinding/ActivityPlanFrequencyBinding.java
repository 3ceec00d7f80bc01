/*
 * Binds the nineteen child views of the activity_plan_frequency layout, including the
 * CustomFrequencyView, CusRepeatPicker, MonthlyFrequencyViewForAdd and WeeklyFrequencyView
 * widgets, under a LinearLayout root. Callers get a binding from inflate, which creates the tree,
 * or from bind on a tree they already have. bind resolves each child by id in a fixed order and
 * builds the object only once all of them are found. Fields are final and public, so callers read
 * views directly, while the root is reached through getRoot.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButtonLong;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;
import com.calvovo.module_schedule.widght.CustomFrequencyView;
import com.calvovo.module_schedule.widght.MonthlyFrequencyViewForAdd;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;

/**
 * Because the constructor is private and only bind calls it, every binding holds a complete set of
 * non-null views.
 */
public final class ActivityPlanFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View here, unlike the LinearLayout found under the same id in the plan-edit
   * binding, so only View methods are available without a cast.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final Button btnNext;

  /**
   * The frequency widgets are assigned from findViewById's generic result, so if the layout
   * declared a different class under one of these ids, bind would throw ClassCastException at that
   * lookup.
   */
  @NonNull
  public final CustomFrequencyView cfSettingView;

  @NonNull
  public final CusRepeatPicker cpSettingFreq;

  @NonNull
  public final EditText etPlanName;

  @NonNull
  public final FrameLayout flPlanEnddate;

  @NonNull
  public final FrameLayout flPlanStartdate;

  @NonNull
  public final ImageView ivItemIndicator;

  @NonNull
  public final ImageView ivPlanIcon;

  @NonNull
  public final LinearLayout llPlanPeriod;

  @NonNull
  public final MonthlyFrequencyViewForAdd mfSettingMonthly;

  @NonNull
  public final RelativeLayout rlSettingDaily;

  @NonNull
  public final SwitchButtonLong sbSwitch;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTips;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTips;

  @NonNull
  public final WeeklyFrequencyView wfSettingWeekly;

  /**
   * Stores the views in the order bind found them and performs no checks of its own.
   */
  private ActivityPlanFrequencyBinding(@NonNull LinearLayout rootView, @NonNull View baseTitleBar,
      @NonNull Button btnNext, @NonNull CustomFrequencyView cfSettingView,
      @NonNull CusRepeatPicker cpSettingFreq, @NonNull EditText etPlanName,
      @NonNull FrameLayout flPlanEnddate, @NonNull FrameLayout flPlanStartdate,
      @NonNull ImageView ivItemIndicator, @NonNull ImageView ivPlanIcon,
      @NonNull LinearLayout llPlanPeriod, @NonNull MonthlyFrequencyViewForAdd mfSettingMonthly,
      @NonNull RelativeLayout rlSettingDaily, @NonNull SwitchButtonLong sbSwitch,
      @NonNull ScrollView svContainer, @NonNull TextView tvEndDate, @NonNull TextView tvEndDateTips,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateTips,
      @NonNull WeeklyFrequencyView wfSettingWeekly) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btnNext = btnNext;
    this.cfSettingView = cfSettingView;
    this.cpSettingFreq = cpSettingFreq;
    this.etPlanName = etPlanName;
    this.flPlanEnddate = flPlanEnddate;
    this.flPlanStartdate = flPlanStartdate;
    this.ivItemIndicator = ivItemIndicator;
    this.ivPlanIcon = ivPlanIcon;
    this.llPlanPeriod = llPlanPeriod;
    this.mfSettingMonthly = mfSettingMonthly;
    this.rlSettingDaily = rlSettingDaily;
    this.sbSwitch = sbSwitch;
    this.svContainer = svContainer;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTips = tvEndDateTips;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTips = tvStartDateTips;
    this.wfSettingWeekly = wfSettingWeekly;
  }

  /**
   * Returns the view bind was given, the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout params from the layout file
   * are ignored.
   */
  @NonNull
  public static ActivityPlanFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects;
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_plan_frequency, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanFrequencyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A null lookup breaks out of this block with id naming the missing view; the return inside is
    // reached only when all nineteen lookups succeed.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cf_setting_view;
      CustomFrequencyView cfSettingView = rootView.findViewById(id);
      if (cfSettingView == null) {
        break missingId;
      }

      id = R.id.cp_setting_freq;
      CusRepeatPicker cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      id = R.id.et_plan_name;
      EditText etPlanName = rootView.findViewById(id);
      if (etPlanName == null) {
        break missingId;
      }

      id = R.id.fl_plan_enddate;
      FrameLayout flPlanEnddate = rootView.findViewById(id);
      if (flPlanEnddate == null) {
        break missingId;
      }

      id = R.id.fl_plan_startdate;
      FrameLayout flPlanStartdate = rootView.findViewById(id);
      if (flPlanStartdate == null) {
        break missingId;
      }

      id = R.id.iv_item_indicator;
      ImageView ivItemIndicator = rootView.findViewById(id);
      if (ivItemIndicator == null) {
        break missingId;
      }

      id = R.id.iv_plan_icon;
      ImageView ivPlanIcon = rootView.findViewById(id);
      if (ivPlanIcon == null) {
        break missingId;
      }

      id = R.id.ll_plan_period;
      LinearLayout llPlanPeriod = rootView.findViewById(id);
      if (llPlanPeriod == null) {
        break missingId;
      }

      // Once a lookup fails, none of the lookups after it run; for example, a missing
      // mf_setting_monthly stops the search before rl_setting_daily is checked.
      id = R.id.mf_setting_monthly;
      MonthlyFrequencyViewForAdd mfSettingMonthly = rootView.findViewById(id);
      if (mfSettingMonthly == null) {
        break missingId;
      }

      id = R.id.rl_setting_daily;
      RelativeLayout rlSettingDaily = rootView.findViewById(id);
      if (rlSettingDaily == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButtonLong sbSwitch = rootView.findViewById(id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_tips;
      TextView tvEndDateTips = rootView.findViewById(id);
      if (tvEndDateTips == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_tips;
      TextView tvStartDateTips = rootView.findViewById(id);
      if (tvStartDateTips == null) {
        break missingId;
      }

      // This is the last check, so passing it means every required view exists under the root.
      id = R.id.wf_setting_weekly;
      WeeklyFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPlanFrequencyBinding((LinearLayout) rootView, baseTitleBar, btnNext,
          cfSettingView, cpSettingFreq, etPlanName, flPlanEnddate, flPlanStartdate, ivItemIndicator,
          ivPlanIcon, llPlanPeriod, mfSettingMonthly, rlSettingDaily, sbSwitch, svContainer,
          tvEndDate, tvEndDateTips, tvStartDate, tvStartDateTips, wfSettingWeekly);
    }
    // Converts the id to a name of the form package:id/wf_setting_weekly so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
