/*
 * Binds the fragment_schedule_monthly_top layout, rooted at a RelativeLayout, to thirteen typed
 * fields, several of them custom widget classes. The inflate overloads build the view tree and
 * delegate to bind. bind resolves every child by id in a fixed sequence and constructs the binding
 * only if none is missing. A missing view ends the sequence at once, and the NullPointerException
 * carries that view's resource name, so one run reports a single missing view even when several
 * are absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.ui.view.QcCalenderHeaderTextSizeView;

public final class FragmentScheduleMonthlyTopBinding implements ViewBinding {
  /**
   * The same object passed to bind; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final CommonHeader calendarMonthHeader;

  @NonNull
  public final DragParentFrameLayout dispatchTouchLinearLayout;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final PullExtendLayoutForRecyclerView lyPull;

  @NonNull
  public final RelativeLayout mainMonthGuide;

  @NonNull
  public final ImageView monthGuideCloseIv;

  @NonNull
  public final ImageView monthGuideView;

  @NonNull
  public final RelativeLayout rlGuide2;

  @NonNull
  public final QcCalenderHeaderTextSizeView scheduleMonthTitle;

  @NonNull
  public final ImageView sxxGuide3;

  @NonNull
  public final ImageDragView thisMonthImg;

  @NonNull
  public final NoScrollViewPager vpCalendarContainor;

  /**
   * Only bind calls this, after each argument has been checked for null, which is what keeps the
   * public fields non-null as their annotations state.
   */
  private FragmentScheduleMonthlyTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull CommonHeader calendarMonthHeader,
      @NonNull DragParentFrameLayout dispatchTouchLinearLayout,
      @NonNull ExtendListHeader extendHeader, @NonNull PullExtendLayoutForRecyclerView lyPull,
      @NonNull RelativeLayout mainMonthGuide, @NonNull ImageView monthGuideCloseIv,
      @NonNull ImageView monthGuideView, @NonNull RelativeLayout rlGuide2,
      @NonNull QcCalenderHeaderTextSizeView scheduleMonthTitle, @NonNull ImageView sxxGuide3,
      @NonNull ImageDragView thisMonthImg, @NonNull NoScrollViewPager vpCalendarContainor) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.calendarMonthHeader = calendarMonthHeader;
    this.dispatchTouchLinearLayout = dispatchTouchLinearLayout;
    this.extendHeader = extendHeader;
    this.lyPull = lyPull;
    this.mainMonthGuide = mainMonthGuide;
    this.monthGuideCloseIv = monthGuideCloseIv;
    this.monthGuideView = monthGuideView;
    this.rlGuide2 = rlGuide2;
    this.scheduleMonthTitle = scheduleMonthTitle;
    this.sxxGuide3 = sxxGuide3;
    this.thisMonthImg = thisMonthImg;
    this.vpCalendarContainor = vpCalendarContainor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMonthlyTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMonthlyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView call below attaches instead and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_monthly_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, bind receives the layout's own root, not the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMonthlyTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.add_schedule;
      // id is assigned before each lookup so that it still points at the view under test when the
      // break fires.
      AddScheduleTodoLayout addSchedule = rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.calendar_month_header;
      CommonHeader calendarMonthHeader = rootView.findViewById(id);
      if (calendarMonthHeader == null) {
        break missingId;
      }

      id = R.id.dispatchTouchLinearLayout;
      DragParentFrameLayout dispatchTouchLinearLayout = rootView.findViewById(id);
      if (dispatchTouchLinearLayout == null) {
        break missingId;
      }

      id = R.id.extend_header;
      ExtendListHeader extendHeader = rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      id = R.id.ly_pull;
      PullExtendLayoutForRecyclerView lyPull = rootView.findViewById(id);
      if (lyPull == null) {
        break missingId;
      }

      id = R.id.main_month_guide;
      RelativeLayout mainMonthGuide = rootView.findViewById(id);
      if (mainMonthGuide == null) {
        break missingId;
      }

      id = R.id.month_guide_close_iv;
      ImageView monthGuideCloseIv = rootView.findViewById(id);
      if (monthGuideCloseIv == null) {
        break missingId;
      }

      id = R.id.month_guide_view;
      ImageView monthGuideView = rootView.findViewById(id);
      if (monthGuideView == null) {
        break missingId;
      }

      id = R.id.rl_guide2;
      RelativeLayout rlGuide2 = rootView.findViewById(id);
      if (rlGuide2 == null) {
        break missingId;
      }

      id = R.id.schedule_month_title;
      QcCalenderHeaderTextSizeView scheduleMonthTitle = rootView.findViewById(id);
      if (scheduleMonthTitle == null) {
        break missingId;
      }

      id = R.id.sxx_guide3;
      ImageView sxxGuide3 = rootView.findViewById(id);
      if (sxxGuide3 == null) {
        break missingId;
      }

      id = R.id.this_month_img;
      ImageDragView thisMonthImg = rootView.findViewById(id);
      if (thisMonthImg == null) {
        break missingId;
      }

      id = R.id.vp_calendar_containor;
      // This is the last of the thirteen lookups; reaching the constructor call below means every
      // earlier check passed.
      NoScrollViewPager vpCalendarContainor = rootView.findViewById(id);
      if (vpCalendarContainor == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is checked only here; a different root type throws
      // ClassCastException even though every child was found.
      return new FragmentScheduleMonthlyTopBinding((RelativeLayout) rootView, addSchedule,
          calendarMonthHeader, dispatchTouchLinearLayout, extendHeader, lyPull, mainMonthGuide,
          monthGuideCloseIv, monthGuideView, rlGuide2, scheduleMonthTitle, sxxGuide3, thisMonthImg,
          vpCalendarContainor);
    }
    // For example, if add_schedule through month_guide_view are found and rl_guide2 is not, id
    // equals the rl_guide2 id here, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
