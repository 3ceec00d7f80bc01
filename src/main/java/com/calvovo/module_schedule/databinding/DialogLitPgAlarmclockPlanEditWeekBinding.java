/*
 * Keeps typed references to the views of the dialog_lit_pg_alarmclock_plan_edit_week layout. These
 * are six text views, one LinearLayout, a WeeklyEditFrequencyView and five WheelView pickers, four
 * of which are named as hour and minute pairs, one pair prefixed end. Callers either inflate
 * through one of the two overloads or pass an already inflated tree to bind; both paths end in
 * bind. bind looks up all thirteen children in field order and throws a NullPointerException on
 * the first one absent. Only a tree whose root is a LinearLayout can be bound, since the
 * constructor receives the root through a cast.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.WeeklyEditFrequencyView;

public final class DialogLitPgAlarmclockPlanEditWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Despite the tv prefix this field is a LinearLayout, and bind looks it up with that type, so
   * the layout and the lookup must change together.
   */
  @NonNull
  public final LinearLayout tvLl;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Likewise tvZhi is a WheelView picker, not a TextView. Changing its declared type means
   * changing both the field and the local in bind.
   */
  @NonNull
  public final WheelView tvZhi;

  @NonNull
  public final TextView weeklyTitle;

  /**
   * The module's own weekly frequency widget. bind requires it just like every plain view, so a
   * layout without wf_setting_weekly cannot be bound.
   */
  @NonNull
  public final WeeklyEditFrequencyView wfSettingWeekly;

  @NonNull
  public final WheelView wvChooseHour;

  @NonNull
  public final WheelView wvChooseMinute;

  @NonNull
  public final WheelView wvEndChooseHour;

  @NonNull
  public final WheelView wvEndChooseMinute;

  private DialogLitPgAlarmclockPlanEditWeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
      @NonNull LinearLayout tvLl, @NonNull TextView tvNoticeTitle, @NonNull TextView tvTips,
      @NonNull WheelView tvZhi, @NonNull TextView weeklyTitle,
      @NonNull WeeklyEditFrequencyView wfSettingWeekly, @NonNull WheelView wvChooseHour,
      @NonNull WheelView wvChooseMinute, @NonNull WheelView wvEndChooseHour,
      @NonNull WheelView wvEndChooseMinute) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvLl = tvLl;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvTips = tvTips;
    this.tvZhi = tvZhi;
    this.weeklyTitle = weeklyTitle;
    this.wfSettingWeekly = wfSettingWeekly;
    this.wvChooseHour = wvChooseHour;
    this.wvChooseMinute = wvChooseMinute;
    this.wvEndChooseHour = wvEndChooseHour;
    this.wvEndChooseMinute = wvEndChooseMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLitPgAlarmclockPlanEditWeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned root has no parent and the caller
    // decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLitPgAlarmclockPlanEditWeekBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the root is added
    // explicitly below. The parent still supplies layout params. A true flag with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_lit_pg_alarmclock_plan_edit_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLitPgAlarmclockPlanEditWeekBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the exception names the
      // earliest. For example, with tv_clear and tv_tips both absent it reports tv_clear.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ll;
      LinearLayout tvLl = rootView.findViewById(id);
      if (tvLl == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_zhi;
      // findViewById is generic, so the assignment casts the result to WheelView. A view of
      // another class under tv_zhi throws ClassCastException here rather than a missing-view
      // error.
      WheelView tvZhi = rootView.findViewById(id);
      if (tvZhi == null) {
        break missingId;
      }

      id = R.id.weekly_title;
      TextView weeklyTitle = rootView.findViewById(id);
      if (weeklyTitle == null) {
        break missingId;
      }

      id = R.id.wf_setting_weekly;
      WeeklyEditFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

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

      // All thirteen children were found. The cast of the root to LinearLayout happens only at
      // this point.
      return new DialogLitPgAlarmclockPlanEditWeekBinding((LinearLayout) rootView, tvCancel, tvClear,
          tvConfirm, tvLl, tvNoticeTitle, tvTips, tvZhi, weeklyTitle, wfSettingWeekly, wvChooseHour,
          wvChooseMinute, wvEndChooseHour, wvEndChooseMinute);
    }
    // id still holds the value set just before the failing break, so the reported name is that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
