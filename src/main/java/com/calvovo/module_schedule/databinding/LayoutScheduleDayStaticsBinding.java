/*
 * Wraps the day-statistics layout. inflate builds the view tree from
 * R.layout.layout_schedule_day_statics and passes it to bind, which looks up each required child
 * by id and stores it in a final field, so callers reach the views through this object. The
 * ll_import_all child is not kept as a plain view. It is wrapped in a
 * LayoutScheduleImportStaticsBinding, so that nested layout's own required views are checked
 * during the same bind call. Both paths end in a NullPointerException naming the first id that
 * cannot be found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.chart.ChartFactory;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds only the view references captured at bind time, so one instance stays tied to one inflated
 * tree; inflating again yields a new binding over new views.
 */
public final class LayoutScheduleDayStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imAddSchedule;

  @NonNull
  public final SkinCompatTextView leftBtn;

  /**
   * Unlike the other fields, this is a nested binding rather than a view: its getRoot returns the
   * ll_import_all view, and its fields reach the views inside that subtree.
   */
  @NonNull
  public final LayoutScheduleImportStaticsBinding llImportAll;

  @NonNull
  public final ChartFactory pieChart1;

  @NonNull
  public final SkinCompatTextView rightBtn;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final SwipeRecyclerView rvList;

  @NonNull
  public final FrameLayout scheduleFlChart;

  @NonNull
  public final LinearLayout scheduleLlShare;

  @NonNull
  public final LinearLayout scheduleLlTime;

  @NonNull
  public final RelativeLayout scheduleRlType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChartAll;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayT;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourT;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteT;

  @NonNull
  public final TextView tvTotalUseTitle;

  /**
   * Private, so instances come only from bind, directly or through inflate. Arguments are
   * positional and many share the TextView type, so moving a parameter without matching the call
   * in bind would compile and silently put the wrong view in a field.
   */
  private LayoutScheduleDayStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imAddSchedule, @NonNull SkinCompatTextView leftBtn,
      @NonNull LayoutScheduleImportStaticsBinding llImportAll, @NonNull ChartFactory pieChart1,
      @NonNull SkinCompatTextView rightBtn, @NonNull RecyclerView rvClass,
      @NonNull SwipeRecyclerView rvList, @NonNull FrameLayout scheduleFlChart,
      @NonNull LinearLayout scheduleLlShare, @NonNull LinearLayout scheduleLlTime,
      @NonNull RelativeLayout scheduleRlType, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvChartAll, @NonNull TextView tvDay, @NonNull TextView tvDayT,
      @NonNull TextView tvEmpty, @NonNull TextView tvHour, @NonNull TextView tvHourT,
      @NonNull TextView tvMinute, @NonNull TextView tvMinuteT, @NonNull TextView tvTotalUseTitle) {
    this.rootView = rootView;
    this.imAddSchedule = imAddSchedule;
    this.leftBtn = leftBtn;
    this.llImportAll = llImportAll;
    this.pieChart1 = pieChart1;
    this.rightBtn = rightBtn;
    this.rvClass = rvClass;
    this.rvList = rvList;
    this.scheduleFlChart = scheduleFlChart;
    this.scheduleLlShare = scheduleLlShare;
    this.scheduleLlTime = scheduleLlTime;
    this.scheduleRlType = scheduleRlType;
    this.scrollView = scrollView;
    this.tvChartAll = tvChartAll;
    this.tvDay = tvDay;
    this.tvDayT = tvDayT;
    this.tvEmpty = tvEmpty;
    this.tvHour = tvHour;
    this.tvHourT = tvHourT;
    this.tvMinute = tvMinute;
    this.tvMinuteT = tvMinuteT;
    this.tvTotalUseTitle = tvTotalUseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, nothing is attached and the root gets no layout params
   * from a container.
   */
  @NonNull
  public static LayoutScheduleDayStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleDayStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive the root's layout params
    // from that container without attaching it; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_schedule_day_statics, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleDayStaticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id before calling findViewById, so after a break, id still names the
    // view that was not found. For example, if tv_day and tv_empty are both absent, the message
    // names tv_day because it is checked first.
    missingId: {
      id = R.id.im_add_schedule;
      // findViewById searches rootView itself and all its descendants, so a required view may sit
      // at any depth; if an id occurs more than once, the first match found in the traversal is
      // taken.
      ImageView imAddSchedule = rootView.findViewById(id);
      if (imAddSchedule == null) {
        break missingId;
      }

      id = R.id.left_btn;
      SkinCompatTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_import_all;
      // Fetched as a plain View because only its presence is checked here. The nested bind below
      // does its own lookups inside this subtree. If a view is missing there, that bind throws
      // with the missing view's id before any later check in this method runs.
      View llImportAll = rootView.findViewById(id);
      if (llImportAll == null) {
        break missingId;
      }
      LayoutScheduleImportStaticsBinding binding_llImportAll = LayoutScheduleImportStaticsBinding.bind(llImportAll);

      id = R.id.pie_chart1;
      ChartFactory pieChart1 = rootView.findViewById(id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.right_btn;
      SkinCompatTextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rv_class;
      RecyclerView rvClass = rootView.findViewById(id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.rv_list;
      SwipeRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.schedule_fl_chart;
      FrameLayout scheduleFlChart = rootView.findViewById(id);
      if (scheduleFlChart == null) {
        break missingId;
      }

      id = R.id.schedule_ll_share;
      LinearLayout scheduleLlShare = rootView.findViewById(id);
      if (scheduleLlShare == null) {
        break missingId;
      }

      id = R.id.schedule_ll_time;
      LinearLayout scheduleLlTime = rootView.findViewById(id);
      if (scheduleLlTime == null) {
        break missingId;
      }

      id = R.id.schedule_rl_type;
      RelativeLayout scheduleRlType = rootView.findViewById(id);
      if (scheduleRlType == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_chart_all;
      TextView tvChartAll = rootView.findViewById(id);
      if (tvChartAll == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_t;
      TextView tvDayT = rootView.findViewById(id);
      if (tvDayT == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_t;
      TextView tvHourT = rootView.findViewById(id);
      if (tvHourT == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_t;
      TextView tvMinuteT = rootView.findViewById(id);
      if (tvMinuteT == null) {
        break missingId;
      }

      id = R.id.tv_total_use_title;
      TextView tvTotalUseTitle = rootView.findViewById(id);
      if (tvTotalUseTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if rootView
      // is not a LinearLayout, which is a different failure from the missing-view error below.
      return new LayoutScheduleDayStaticsBinding((LinearLayout) rootView, imAddSchedule, leftBtn,
          binding_llImportAll, pieChart1, rightBtn, rvClass, rvList, scheduleFlChart,
          scheduleLlShare, scheduleLlTime, scheduleRlType, scrollView, tvChartAll, tvDay, tvDayT,
          tvEmpty, tvHour, tvHourT, tvMinute, tvMinuteT, tvTotalUseTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g.
    // package:id/rv_list, so the message shows the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
