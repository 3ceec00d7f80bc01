/*
 * Holds typed references to the views of the day-schedule layout, R.layout.activity_day_schedule,
 * so callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order and passes
 * all of them to the private constructor. It stops at the first id it cannot find and throws a
 * NullPointerException naming that resource, so a binding object exists only when every child was
 * found. The rlContent field is taken from the root itself rather than searched for.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.dayschedule.DayScheduleMonthCalender;
import com.calvovo.ui.view.QcCalenderHeaderTextSizeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each public field is final and assigned once in the constructor, so the references never change
 * after bind returns; all of them point into the tree returned by getRoot.
 */
public final class ActivityDayScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final View emptyLinear;

  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout llCalender;

  @NonNull
  public final DayScheduleMonthCalender monthCalendar;

  @NonNull
  public final QcCalenderHeaderTextSizeView monthHeader;

  @NonNull
  public final ImageView monthLeftIv;

  @NonNull
  public final ImageView monthRightIv;

  @NonNull
  public final TextView monthTitleTv;

  @NonNull
  public final LinearLayout recycleViewTitleLinear;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightButtonToday;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageDragView todayBtn;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private ActivityDayScheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull View emptyLinear,
      @NonNull DragParentFrameLayout flGridParent, @NonNull RecyclerView homeRecycler,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull TextView leftText,
      @NonNull LinearLayout llCalender, @NonNull DayScheduleMonthCalender monthCalendar,
      @NonNull QcCalenderHeaderTextSizeView monthHeader, @NonNull ImageView monthLeftIv,
      @NonNull ImageView monthRightIv, @NonNull TextView monthTitleTv,
      @NonNull LinearLayout recycleViewTitleLinear, @NonNull ImageView rightButton,
      @NonNull ImageView rightButtonToday, @NonNull RelativeLayout rlContent,
      @NonNull TextView titleText, @NonNull ImageDragView todayBtn,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.emptyLinear = emptyLinear;
    this.flGridParent = flGridParent;
    this.homeRecycler = homeRecycler;
    this.layoutRefresh = layoutRefresh;
    this.leftText = leftText;
    this.llCalender = llCalender;
    this.monthCalendar = monthCalendar;
    this.monthHeader = monthHeader;
    this.monthLeftIv = monthLeftIv;
    this.monthRightIv = monthRightIv;
    this.monthTitleTv = monthTitleTv;
    this.recycleViewTitleLinear = recycleViewTitleLinear;
    this.rightButton = rightButton;
    this.rightButtonToday = rightButtonToday;
    this.rlContent = rlContent;
    this.titleText = titleText;
    this.todayBtn = todayBtn;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, which still lets it generate the
    // root's layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_day_schedule, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout; the root must be a RelativeLayout, since it is cast
   * to one for rootView and rlContent.
   */
  @NonNull
  public static ActivityDayScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the written order and the first failure wins: if back_button is found but
    // base_titleBar is not, id still holds R.id.base_titleBar at the break, and that is the name
    // the exception reports.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_linear;
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = rootView.findViewById(id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      LinearLayout llCalender = rootView.findViewById(id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.month_calendar;
      DayScheduleMonthCalender monthCalendar = rootView.findViewById(id);
      if (monthCalendar == null) {
        break missingId;
      }

      id = R.id.month_header;
      QcCalenderHeaderTextSizeView monthHeader = rootView.findViewById(id);
      if (monthHeader == null) {
        break missingId;
      }

      id = R.id.month_left_iv;
      ImageView monthLeftIv = rootView.findViewById(id);
      if (monthLeftIv == null) {
        break missingId;
      }

      id = R.id.month_right_iv;
      ImageView monthRightIv = rootView.findViewById(id);
      if (monthRightIv == null) {
        break missingId;
      }

      id = R.id.month_title_tv;
      TextView monthTitleTv = rootView.findViewById(id);
      if (monthTitleTv == null) {
        break missingId;
      }

      id = R.id.recycleView_title_linear;
      LinearLayout recycleViewTitleLinear = rootView.findViewById(id);
      if (recycleViewTitleLinear == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button_today;
      ImageView rightButtonToday = rootView.findViewById(id);
      if (rightButtonToday == null) {
        break missingId;
      }

      // No null check is needed here because this is the root itself; id is left unchanged, and a
      // root of another type fails with a ClassCastException rather than the missing-view error.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.today_btn;
      ImageDragView todayBtn = rootView.findViewById(id);
      if (todayBtn == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is passed twice, once as
      // rootView and once as rlContent.
      return new ActivityDayScheduleBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          emptyLinear, flGridParent, homeRecycler, layoutRefresh, leftText, llCalender,
          monthCalendar, monthHeader, monthLeftIv, monthRightIv, monthTitleTv,
          recycleViewTitleLinear, rightButton, rightButtonToday, rlContent, titleText, todayBtn,
          tvScheduleTitle);
    }
    // Only reached through a break, so id holds the first missing view; getResourceName turns it
    // into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
