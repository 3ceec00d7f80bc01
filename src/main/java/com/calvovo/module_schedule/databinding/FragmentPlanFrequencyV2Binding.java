/*
 * Gives typed access to the views of the fragment_plan_frequency_v2 layout, so callers can reach
 * them without looking each one up. Both inflate overloads end in bind, which finds each required
 * view under the root by id and passes them all to the private constructor, together with the root
 * cast to FrameLayout. If any id finds nothing, bind throws instead of returning a partly filled
 * object, so every public field of a returned instance is set. The fields are final, so an
 * instance keeps pointing at the same views for its whole life, and each inflate or bind call
 * builds a new one.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButtonLong;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;
import com.calvovo.module_schedule.widght.CustomFrequencyView;
import com.calvovo.module_schedule.widght.MonthlyFrequencyViewForAdd;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;

public final class FragmentPlanFrequencyV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFrequencyView cfSettingView;

  @NonNull
  public final CusRepeatPicker cpSettingFreq;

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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTips;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WeeklyFrequencyView wfSettingWeekly;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups or checks of its own.
   */
  private FragmentPlanFrequencyV2Binding(@NonNull FrameLayout rootView,
      @NonNull CustomFrequencyView cfSettingView, @NonNull CusRepeatPicker cpSettingFreq,
      @NonNull View dividerView, @NonNull EditText etPlanName,
      @NonNull FrameLayout flPlanEnddate, @NonNull FrameLayout flPlanStartdate,
      @NonNull ImageView ivItemIndicator, @NonNull ImageView ivPlanIcon,
      @NonNull LinearLayout llPlanPeriod, @NonNull MonthlyFrequencyViewForAdd mfSettingMonthly,
      @NonNull RelativeLayout rlSettingDaily, @NonNull SwitchButtonLong sbSwitch,
      @NonNull ScrollView svContainer, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndDateTips, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartDateTips, @NonNull TextView tvTitle,
      @NonNull WeeklyFrequencyView wfSettingWeekly) {
    this.rootView = rootView;
    this.cfSettingView = cfSettingView;
    this.cpSettingFreq = cpSettingFreq;
    this.dividerView = dividerView;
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
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTips = tvEndDateTips;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTips = tvStartDateTips;
    this.tvTitle = tvTitle;
    this.wfSettingWeekly = wfSettingWeekly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanFrequencyV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and the root's layout_ attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanFrequencyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params for the root;
    // with true the inflater would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_plan_frequency_v2, parent, false);
    // Passing true with a null parent fails at parent.addView with a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanFrequencyV2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported below.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the last id
    // that was tried.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one id is ever reported;
      // if both tv_cancel and tv_title are absent, the error names tv_cancel because it is checked
      // first.
      id = R.id.cf_setting_view;
      // findViewById searches rootView and all its descendants; a view with this id but of another
      // class fails with ClassCastException at this assignment rather than reaching the null
      // check.
      CustomFrequencyView cfSettingView = rootView.findViewById(id);
      if (cfSettingView == null) {
        break missingId;
      }

      id = R.id.cp_setting_freq;
      CusRepeatPicker cpSettingFreq = rootView.findViewById(id);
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

      // All twenty-one lookups have succeeded by this point; the root is cast only here, so a root
      // that is not a FrameLayout throws ClassCastException after every lookup has been done.
      return new FragmentPlanFrequencyV2Binding((FrameLayout) rootView, cfSettingView, cpSettingFreq,
          dividerView, etPlanName, flPlanEnddate, flPlanStartdate, ivItemIndicator, ivPlanIcon,
          llPlanPeriod, mfSettingMonthly, rlSettingDaily, sbSwitch, svContainer, tvCancel,
          tvConfirm, tvEndDate, tvEndDateTips, tvStartDate, tvStartDateTips, tvTitle,
          wfSettingWeekly);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either yields a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
