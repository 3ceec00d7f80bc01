/*
 * Gives typed access to the views of the dialog_repeat_edit layout: its LinearLayout root and 24
 * child views found by id. These are one ImageView, five LinearLayout sections, ten TextViews,
 * seven WheelView pickers and one WeeklyEditFrequencyView. Callers get an instance from either
 * inflate overload, both of which finish in bind, or by calling bind on a tree they already hold.
 * bind resolves every id once in a fixed order and throws on the first one missing, so the
 * constructor only receives found views and later code reads the public fields without searching
 * the tree.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.WeeklyEditFrequencyView;

public final class DialogRepeatEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. Since bind only constructs
   * after all 24 lookups succeed, none of them is null on a returned instance.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * R.id constants are shared by name across the module's layouts. So iv_back, layout_day,
   * tv_left, tv_right, tv_title and view_duration_day here are the same numbers that
   * DialogRepeatDayEditBinding looks up in its own layout.
   */
  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTimeDuration;

  @NonNull
  public final LinearLayout layoutTimePoint;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStartDay;

  @NonNull
  public final TextView tvTimeDayTitle;

  @NonNull
  public final TextView tvTimePointTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The seven WheelView fields get no items, ranges or listeners here; that setup is left to
   * whoever holds the binding.
   */
  @NonNull
  public final WheelView viewDurationDay;

  @NonNull
  public final WheelView viewEndHour;

  @NonNull
  public final WheelView viewEndMinute;

  @NonNull
  public final WheelView viewPointStartHour;

  @NonNull
  public final WheelView viewPointStartMinute;

  @NonNull
  public final WheelView viewStartHour;

  @NonNull
  public final WheelView viewStartMinute;

  /**
   * findViewById returns whatever view carries view_week, and the assignment in bind casts it. The
   * layout must therefore declare a WeeklyEditFrequencyView under that id, or bind fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final WeeklyEditFrequencyView viewWeek;

  @NonNull
  public final TextView weeklyTitle;

  /**
   * Private, so instances come only from bind. The parameter order must match the call at the end
   * of bind, because many parameters share a type and a swapped pair would still compile.
   */
  private DialogRepeatEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutDay, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutTimeDuration, @NonNull LinearLayout layoutTimePoint,
      @NonNull LinearLayout layoutWeek, @NonNull TextView tvDuration, @NonNull TextView tvEndDay,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvStartDay,
      @NonNull TextView tvTimeDayTitle, @NonNull TextView tvTimePointTitle,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTitle,
      @NonNull WheelView viewDurationDay, @NonNull WheelView viewEndHour,
      @NonNull WheelView viewEndMinute, @NonNull WheelView viewPointStartHour,
      @NonNull WheelView viewPointStartMinute, @NonNull WheelView viewStartHour,
      @NonNull WheelView viewStartMinute, @NonNull WeeklyEditFrequencyView viewWeek,
      @NonNull TextView weeklyTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutDay = layoutDay;
    this.layoutTime = layoutTime;
    this.layoutTimeDuration = layoutTimeDuration;
    this.layoutTimePoint = layoutTimePoint;
    this.layoutWeek = layoutWeek;
    this.tvDuration = tvDuration;
    this.tvEndDay = tvEndDay;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvStartDay = tvStartDay;
    this.tvTimeDayTitle = tvTimeDayTitle;
    this.tvTimePointTitle = tvTimePointTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.viewDurationDay = viewDurationDay;
    this.viewEndHour = viewEndHour;
    this.viewEndMinute = viewEndMinute;
    this.viewPointStartHour = viewPointStartHour;
    this.viewPointStartMinute = viewPointStartMinute;
    this.viewStartHour = viewStartHour;
    this.viewStartMinute = viewStartMinute;
    this.viewWeek = viewWeek;
    this.weeklyTitle = weeklyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, the top of the inflated tree rather than any child.
    return rootView;
  }

  @NonNull
  public static DialogRepeatEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent-derived layout parameters, left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. When a parent is present, it only supplies
    // layout parameters for the root, and attaching is done by addView below, before bind runs.
    View root = inflater.inflate(R.layout.dialog_repeat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a null result breaks out with id naming that
    // view. Lookups run top to bottom, and the first missing id is the one reported even when
    // several are absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_day;
      LinearLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time_duration;
      LinearLayout layoutTimeDuration = rootView.findViewById(id);
      if (layoutTimeDuration == null) {
        break missingId;
      }

      id = R.id.layout_time_point;
      LinearLayout layoutTimePoint = rootView.findViewById(id);
      if (layoutTimePoint == null) {
        break missingId;
      }

      id = R.id.layout_week;
      LinearLayout layoutWeek = rootView.findViewById(id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_day;
      TextView tvEndDay = rootView.findViewById(id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_start_day;
      TextView tvStartDay = rootView.findViewById(id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.tv_time_day_title;
      TextView tvTimeDayTitle = rootView.findViewById(id);
      if (tvTimeDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_point_title;
      TextView tvTimePointTitle = rootView.findViewById(id);
      if (tvTimePointTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_duration_day;
      WheelView viewDurationDay = rootView.findViewById(id);
      if (viewDurationDay == null) {
        break missingId;
      }

      id = R.id.view_end_hour;
      WheelView viewEndHour = rootView.findViewById(id);
      if (viewEndHour == null) {
        break missingId;
      }

      id = R.id.view_end_minute;
      WheelView viewEndMinute = rootView.findViewById(id);
      if (viewEndMinute == null) {
        break missingId;
      }

      id = R.id.view_point_start_hour;
      WheelView viewPointStartHour = rootView.findViewById(id);
      if (viewPointStartHour == null) {
        break missingId;
      }

      id = R.id.view_point_start_minute;
      WheelView viewPointStartMinute = rootView.findViewById(id);
      if (viewPointStartMinute == null) {
        break missingId;
      }

      id = R.id.view_start_hour;
      WheelView viewStartHour = rootView.findViewById(id);
      if (viewStartHour == null) {
        break missingId;
      }

      id = R.id.view_start_minute;
      WheelView viewStartMinute = rootView.findViewById(id);
      if (viewStartMinute == null) {
        break missingId;
      }

      id = R.id.view_week;
      WeeklyEditFrequencyView viewWeek = rootView.findViewById(id);
      if (viewWeek == null) {
        break missingId;
      }

      id = R.id.weekly_title;
      TextView weeklyTitle = rootView.findViewById(id);
      if (weeklyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayout; another root type
      // throws ClassCastException here.
      return new DialogRepeatEditBinding((LinearLayout) rootView, ivBack, layoutDay, layoutTime,
          layoutTimeDuration, layoutTimePoint, layoutWeek, tvDuration, tvEndDay, tvLeft, tvRight,
          tvStartDay, tvTimeDayTitle, tvTimePointTitle, tvTimeTitle, tvTitle, viewDurationDay,
          viewEndHour, viewEndMinute, viewPointStartHour, viewPointStartMinute, viewStartHour,
          viewStartMinute, viewWeek, weeklyTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a layout
    // lacking view_week reports a message ending in ':id/view_week'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
