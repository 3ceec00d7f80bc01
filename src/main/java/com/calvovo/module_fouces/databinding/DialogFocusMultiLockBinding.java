/*
 * Binds the dialog_focus_multi_lock layout, whose LinearLayout root holds two LinearLayout
 * sections, eight TextViews, five WheelView pickers and a FocusWeeklyEditFrequencyView. All
 * sixteen child views are required. bind looks each one up in field order, and the first id
 * findViewById cannot resolve ends the lookup and becomes a NullPointerException carrying that
 * id's resource name. The inflate methods only load the layout, attach it if asked and defer to
 * bind, so an existing binding always has every field set.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.FocusWeeklyEditFrequencyView;

public final class DialogFocusMultiLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutQuick;

  @NonNull
  public final LinearLayout layoutTiming;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLockQuick;

  @NonNull
  public final TextView tvLockTiming;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView weeklyTitle;

  @NonNull
  public final FocusWeeklyEditFrequencyView wfSettingWeekly;

  /**
   * The binding only stores these pickers; it sets no items, listeners or values on them.
   */
  @NonNull
  public final WheelView wvChooseHour;

  @NonNull
  public final WheelView wvChooseMinute;

  @NonNull
  public final WheelView wvChooseMinuteQuick;

  @NonNull
  public final WheelView wvEndChooseHour;

  @NonNull
  public final WheelView wvEndChooseMinute;

  /**
   * Declared as a TextView although its name matches the WheelView fields. A view of an unrelated
   * class under wv_time_tips would make the assignment in bind throw ClassCastException rather
   * than the missing-id error.
   */
  @NonNull
  public final TextView wvTimeTips;

  /**
   * Arguments are positional and several share a type, so swapping two WheelView or TextView
   * arguments in bind would still compile but bind the wrong views.
   */
  private DialogFocusMultiLockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutQuick, @NonNull LinearLayout layoutTiming,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDuration,
      @NonNull TextView tvLockQuick, @NonNull TextView tvLockTiming,
      @NonNull TextView tvNoticeTitle, @NonNull TextView weeklyTitle,
      @NonNull FocusWeeklyEditFrequencyView wfSettingWeekly, @NonNull WheelView wvChooseHour,
      @NonNull WheelView wvChooseMinute, @NonNull WheelView wvChooseMinuteQuick,
      @NonNull WheelView wvEndChooseHour, @NonNull WheelView wvEndChooseMinute,
      @NonNull TextView wvTimeTips) {
    this.rootView = rootView;
    this.layoutQuick = layoutQuick;
    this.layoutTiming = layoutTiming;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDuration = tvDuration;
    this.tvLockQuick = tvLockQuick;
    this.tvLockTiming = tvLockTiming;
    this.tvNoticeTitle = tvNoticeTitle;
    this.weeklyTitle = weeklyTitle;
    this.wfSettingWeekly = wfSettingWeekly;
    this.wvChooseHour = wvChooseHour;
    this.wvChooseMinute = wvChooseMinute;
    this.wvChooseMinuteQuick = wvChooseMinuteQuick;
    this.wvEndChooseHour = wvEndChooseHour;
    this.wvEndChooseMinute = wvEndChooseMinute;
    this.wvTimeTips = wvTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusMultiLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusMultiLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent present, the inflater reads the root's layout_ attributes against it, even
    // though attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_focus_multi_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusMultiLockBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.layout_quick;
      // findViewById's generic result is cast to the local's declared type. A view of the wrong
      // class under this id therefore throws ClassCastException instead of reaching the null
      // check.
      LinearLayout layoutQuick = rootView.findViewById(id);
      if (layoutQuick == null) {
        break missingId;
      }

      id = R.id.layout_timing;
      LinearLayout layoutTiming = rootView.findViewById(id);
      if (layoutTiming == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_lock_quick;
      TextView tvLockQuick = rootView.findViewById(id);
      if (tvLockQuick == null) {
        break missingId;
      }

      id = R.id.tv_lock_timing;
      TextView tvLockTiming = rootView.findViewById(id);
      if (tvLockTiming == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.weekly_title;
      TextView weeklyTitle = rootView.findViewById(id);
      if (weeklyTitle == null) {
        break missingId;
      }

      id = R.id.wf_setting_weekly;
      FocusWeeklyEditFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

      // The five wheel lookups run in order: wv_choose_hour, wv_choose_minute,
      // wv_choose_minute_quick, wv_end_choose_hour, wv_end_choose_minute. Reordering them only
      // changes which id is reported when several are missing.
      id = R.id.wv_choose_hour;
      WheelView wvChooseHour = rootView.findViewById(id);
      if (wvChooseHour == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute;
      WheelView wvChooseMinute = rootView.findViewById(id);
      if (wvChooseMinute == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute_quick;
      WheelView wvChooseMinuteQuick = rootView.findViewById(id);
      if (wvChooseMinuteQuick == null) {
        break missingId;
      }

      id = R.id.wv_end_choose_hour;
      WheelView wvEndChooseHour = rootView.findViewById(id);
      if (wvEndChooseHour == null) {
        break missingId;
      }

      id = R.id.wv_end_choose_minute;
      WheelView wvEndChooseMinute = rootView.findViewById(id);
      if (wvEndChooseMinute == null) {
        break missingId;
      }

      id = R.id.wv_time_tips;
      TextView wvTimeTips = rootView.findViewById(id);
      if (wvTimeTips == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, matching the
      // type returned by getRoot.
      return new DialogFocusMultiLockBinding((LinearLayout) rootView, layoutQuick, layoutTiming,
          tvCancel, tvConfirm, tvDuration, tvLockQuick, tvLockTiming, tvNoticeTitle, weeklyTitle,
          wfSettingWeekly, wvChooseHour, wvChooseMinute, wvChooseMinuteQuick, wvEndChooseHour,
          wvEndChooseMinute, wvTimeTips);
    }
    // Example: a layout lacking tv_confirm passes layout_quick, layout_timing and tv_cancel, then
    // breaks with id set to tv_confirm. The message it throws ends in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
