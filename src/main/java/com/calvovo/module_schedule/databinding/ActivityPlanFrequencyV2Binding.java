/*
 * Wires the activity_plan_frequency_v2 layout to typed view references. Both inflate overloads
 * turn the layout resource into a view tree and pass its root to bind. bind looks up each of 28
 * child views by ID and stores them in final fields of a new instance. A layout edit that drops or
 * retypes any of those IDs therefore fails inside bind, not later when a field is used. The
 * references are set only in the constructor.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.library.widght.SwitchButtonLong;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPickerV2;
import com.calvovo.module_schedule.widght.CustomFrequencyView;
import com.calvovo.module_schedule.widght.MonthlyFrequencyViewForAdd;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;

/**
 * The root stays private behind getRoot, while every child reference is a public final field, so
 * code using the binding never has to call findViewById or cast.
 */
public final class ActivityPlanFrequencyV2Binding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the view it is given to that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.base_titleBar, the same ID name ActivityRecordGuideBinding uses; each binding
   * searches only its own root, so the two never collide.
   */
  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * This field, cpSettingFreq, mfSettingMonthly and wfSettingWeekly use the module's own widget
   * classes. The layout must declare these classes, or subclasses of them, at the matching IDs, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomFrequencyView cfSettingView;

  @NonNull
  public final CusRepeatPickerV2 cpSettingFreq;

  @NonNull
  public final View dividerView;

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
  public final View lineRemember;

  @NonNull
  public final LinearLayout llPlanPeriod;

  @NonNull
  public final MonthlyFrequencyViewForAdd mfSettingMonthly;

  /**
   * Declared as SwitchButton, while sbSwitch is SwitchButtonLong; both classes come from the
   * library's widght package, and each ID must carry its own class.
   */
  @NonNull
  public final SwitchButton qcRemindFestival;

  @NonNull
  public final RelativeLayout rlSettingDaily;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager, and a RecyclerView
   * without them displays no items.
   */
  @NonNull
  public final RecyclerView rvRemindTime;

  @NonNull
  public final SwitchButtonLong sbSwitch;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTips;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvRemindtimeText;

  @NonNull
  public final TextView tvRemindtimeTextMonth;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WeeklyFrequencyView wfSettingWeekly;

  private ActivityPlanFrequencyV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull CustomFrequencyView cfSettingView,
      @NonNull CusRepeatPickerV2 cpSettingFreq, @NonNull View dividerView,
      @NonNull EditText etPlanName, @NonNull FrameLayout flPlanEnddate,
      @NonNull FrameLayout flPlanStartdate, @NonNull ImageView ivItemIndicator,
      @NonNull ImageView ivPlanIcon, @NonNull View lineRemember, @NonNull LinearLayout llPlanPeriod,
      @NonNull MonthlyFrequencyViewForAdd mfSettingMonthly, @NonNull SwitchButton qcRemindFestival,
      @NonNull RelativeLayout rlSettingDaily, @NonNull RecyclerView rvRemindTime,
      @NonNull SwitchButtonLong sbSwitch, @NonNull ScrollView svContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndDateTips, @NonNull TextView tvRemember,
      @NonNull TextView tvRemindtimeText, @NonNull TextView tvRemindtimeTextMonth,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateTips, @NonNull TextView tvTitle,
      @NonNull WeeklyFrequencyView wfSettingWeekly) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.cfSettingView = cfSettingView;
    this.cpSettingFreq = cpSettingFreq;
    this.dividerView = dividerView;
    this.etPlanName = etPlanName;
    this.flPlanEnddate = flPlanEnddate;
    this.flPlanStartdate = flPlanStartdate;
    this.ivItemIndicator = ivItemIndicator;
    this.ivPlanIcon = ivPlanIcon;
    this.lineRemember = lineRemember;
    this.llPlanPeriod = llPlanPeriod;
    this.mfSettingMonthly = mfSettingMonthly;
    this.qcRemindFestival = qcRemindFestival;
    this.rlSettingDaily = rlSettingDaily;
    this.rvRemindTime = rvRemindTime;
    this.sbSwitch = sbSwitch;
    this.svContainer = svContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTips = tvEndDateTips;
    this.tvRemember = tvRemember;
    this.tvRemindtimeText = tvRemindtimeText;
    this.tvRemindtimeTextMonth = tvRemindtimeTextMonth;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTips = tvStartDateTips;
    this.tvTitle = tvTitle;
    this.wfSettingWeekly = wfSettingWeekly;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower FrameLayout return type, and returns the same view
   * that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to build LayoutParams
   * from, and the caller must add the returned view itself.
   */
  @NonNull
  public static ActivityPlanFrequencyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand. LayoutInflater
   * with true would return the parent rather than the layout root. This way parent still supplies
   * LayoutParams, and bind always gets the layout's own root.
   */
  @NonNull
  public static ActivityPlanFrequencyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_frequency_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, as long as it holds every ID below; findViewById
   * searches rootView itself and all of its descendants.
   */
  @NonNull
  public static ActivityPlanFrequencyV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the message below names.
    int id;
    // A labeled block used as a forward jump: a full pass returns from inside it, while any failed
    // lookup breaks out and skips construction. The label and the String declared after the block
    // can both be called missingId, because Java keeps labels separate from variable names.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first missing ID is
      // reported. For example, a layout without tv_confirm passes the eighteen checks before it
      // and then breaks with id set to R.id.tv_confirm.
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.cf_setting_view;
      CustomFrequencyView cfSettingView = rootView.findViewById(id);
      if (cfSettingView == null) {
        break missingId;
      }

      id = R.id.cp_setting_freq;
      CusRepeatPickerV2 cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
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

      id = R.id.line_remember;
      View lineRemember = rootView.findViewById(id);
      if (lineRemember == null) {
        break missingId;
      }

      id = R.id.ll_plan_period;
      LinearLayout llPlanPeriod = rootView.findViewById(id);
      if (llPlanPeriod == null) {
        break missingId;
      }

      id = R.id.mf_setting_monthly;
      MonthlyFrequencyViewForAdd mfSettingMonthly = rootView.findViewById(id);
      if (mfSettingMonthly == null) {
        break missingId;
      }

      id = R.id.qc_remind_festival;
      SwitchButton qcRemindFestival = rootView.findViewById(id);
      if (qcRemindFestival == null) {
        break missingId;
      }

      id = R.id.rl_setting_daily;
      RelativeLayout rlSettingDaily = rootView.findViewById(id);
      if (rlSettingDaily == null) {
        break missingId;
      }

      id = R.id.rv_remind_time;
      RecyclerView rvRemindTime = rootView.findViewById(id);
      if (rvRemindTime == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      id = R.id.tv_remember;
      TextView tvRemember = rootView.findViewById(id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_remindtime_text;
      TextView tvRemindtimeText = rootView.findViewById(id);
      if (tvRemindtimeText == null) {
        break missingId;
      }

      id = R.id.tv_remindtime_text_month;
      TextView tvRemindtimeTextMonth = rootView.findViewById(id);
      if (tvRemindtimeTextMonth == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wf_setting_weekly;
      WeeklyFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityPlanFrequencyV2Binding((FrameLayout) rootView, baseTitleBar,
          cfSettingView, cpSettingFreq, dividerView, etPlanName, flPlanEnddate, flPlanStartdate,
          ivItemIndicator, ivPlanIcon, lineRemember, llPlanPeriod, mfSettingMonthly, qcRemindFestival,
          rlSettingDaily, rvRemindTime, sbSwitch, svContainer, tvCancel, tvConfirm, tvEndDate,
          tvEndDateTips, tvRemember, tvRemindtimeText, tvRemindtimeTextMonth, tvStartDate,
          tvStartDateTips, tvTitle, wfSettingWeekly);
    }
    // getResourceName turns the int ID back into its package:type/entry form. A missing tv_confirm
    // is therefore reported with a name ending in id/tv_confirm, not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares no exceptions; the failure reaches whichever caller inflated or
    // bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
