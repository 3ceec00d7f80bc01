/*
 * Shows one month of plans with previous and next arrows and a "yyyy/MM" title, and limits
 * browsing to an optional start and end range. Every month change from the inner calendar flows
 * through one callback that updates the title and its tag, updates the arrows, resizes the
 * calendar to the month's row count and is passed on to the OnEditPlanCalenderListener. The range
 * fields and nowDateTime are shared by the arrow logic and dispatchTouchEvent, which cancels
 * swipes that would leave the range. setDateTimeInterval sets the range and the shown month
 * together.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.calender.repeat.PlanAttrs;
import com.calvovo.module_schedule.widght.calender.repeat.PlanDetailMonthCalendar;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.HashMap;

import org.joda.time.DateTime;

public class PlanDetailCalenderView extends FrameLayout {

    private PlanDetailMonthCalendar peCalendar;
    private ImageView imvLast;
    private TextView tvShowDate;
    private ImageView imvNext;
    private QcCalenderHeaderView qcCalenderHeaderView;

    public PlanDetailCalenderView(Context context) {
        this(context, null);
    }

    public PlanDetailCalenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated before the listeners are attached, because initalizeListener calls
     * methods on the views found in initalizeRes.
     */
    public PlanDetailCalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalizeRes();
        initalizeListener();
    }

    /**
     * Writes the user's week-start preference into the static PlanAttrs.firstDayOfWeek, which
     * every instance shares, and then sets up the weekday header text, its size in sp and its
     * color.
     */
    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_plan_detail_calender, this);
        peCalendar = findViewById(R.id.pm_calendar);
        imvLast = findViewById(R.id.imv_last);
        tvShowDate = findViewById(R.id.tv_show_date);
        imvNext = findViewById(R.id.imv_next);
        qcCalenderHeaderView = findViewById(R.id.ll_calender_title);
        PlanAttrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        qcCalenderHeaderView.setUpHeaderTextText();
        qcCalenderHeaderView.setUpHeaderTextSize(13);
        qcCalenderHeaderView.setUpHeaderTextColor(R.color.qc_littleprogram_title_color);
    }


    private void initalizeListener() {
        peCalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime, boolean reflesh) {
                // Keeps nowDateTime on the visible month, so the swipe checks in
                // dispatchTouchEvent test the page the user is actually on.
                nowDateTime = dateTime;
                tvShowDate.setText(dateTime.toString("yyyy/MM"));
                // The shown month goes into the title's tag, so a listener set through
                // setUpTitleCLickListenenr can read it from the clicked view.
                tvShowDate.setTag(dateTime);
                updateTriggerBtnStatus(dateTime);
                setUpCalenderHeight(dateTime);
                if (onEditPlanCalenderListener != null) {
                    onEditPlanCalenderListener.onCalenderMonthChange(dateTime, reflesh);
                }
            }
        });

        imvLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows only page the calendar; the month-change callback then does all
                // follow-up work, and updateTriggerBtnStatus hides an arrow at a range edge.
                peCalendar.toLastPager();
            }
        });
        imvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                peCalendar.toNextPager();
            }
        });
    }

    private DateTime nowDateTime;
    private DateTime startDateTime;
    private DateTime endDateTime;

    /**
     * Any argument may be null; with a null nowDateTime only the bounds are stored and the title,
     * calendar and arrows are left as they are.
     */
    public void setDateTimeInterval(DateTime startTime, DateTime endTime, DateTime nowDateTime) {
        this.startDateTime = startTime;
        this.endDateTime = endTime;
        this.nowDateTime = nowDateTime;
        if (nowDateTime != null) {
            tvShowDate.setText(nowDateTime.toString("yyyy/MM"));
            // post delays the jump until the calendar's queued work, such as its first layout, has
            // run; the title and arrows change at once.
            peCalendar.post(new Runnable() {
                @Override
                public void run() {
                    peCalendar.setDateTime(nowDateTime.withTimeAtStartOfDay());
                }
            });
            updateTriggerBtnStatus(nowDateTime);
        }
    }

    public void setUpCalenderSignListData(HashMap<String, PlanBean> listData) {
        peCalendar.setPlanList(listData);
    }


    public void setUpTitleCLickListenenr(OnClickListener listener) {
        tvShowDate.setOnClickListener(listener);
    }

    /**
     * A null bound leaves that arrow's visibility unchanged. Example: if the start falls on the
     * 15th of the shown month, the month's first day is not after it, so the back arrow is hidden.
     */
    private void updateTriggerBtnStatus(DateTime dateTime) {
        if (startDateTime != null) {
            // This compares calendar months, so the day and time inside dateTime do not decide
            // edge cases.
            if (!dateTime.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(startDateTime.getMillis())) {
                imvLast.setVisibility(GONE);
            } else {
                imvLast.setVisibility(VISIBLE);
            }
        }
        if (endDateTime != null) {
            // The next arrow hides when the first day of the following month lies after the end.
            // An end on the 20th of the shown month hides it; an end exactly at midnight on the
            // next month's 1st keeps it visible.
            if (dateTime.withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(1).isAfter(endDateTime.getMillis())) {
                imvNext.setVisibility(GONE);
            } else {
                imvNext.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * The pointer position at ACTION_DOWN; each move is measured from here, not from the previous
     * move.
     */
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        float viewX = ev.getX();
        float viewY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = viewX;
                downY = viewY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = viewX - downX;
                // Horizontal moves of 8 px or less are not treated as swipes. A positive dx
                // (finger moving right) pages back, and a negative dx pages forward.
                if (Math.abs(dx) > 8) {
                    // Uses the same month tests as updateTriggerBtnStatus, so a swipe is refused
                    // exactly when the matching arrow would be hidden.
                    if (dx > 0 && startDateTime != null) {
                        //右滑
                        if (!nowDateTime.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(startDateTime.getMillis())) {
                            //超出时间限制
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    } else if (dx < 0 && endDateTime != null) {
                        //左滑
                        if (nowDateTime.withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(1).isAfter(endDateTime.getMillis())) {
                            //超出时间限制
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                }
                break;
        }
        // The event is always passed on; a refused swipe reaches the children as ACTION_CANCEL, so
        // the pager drops the gesture.
        return super.dispatchTouchEvent(ev);
    }

    public PlanDetailMonthCalendar getPeCalendar() {
        return peCalendar;
    }

    /**
     * Only the reference changes; the month-change listener set in the constructor stays on the
     * calendar that was inflated.
     */
    public void setPeCalendar(PlanDetailMonthCalendar peCalendar) {
        this.peCalendar = peCalendar;
    }

    private OnEditPlanCalenderListener onEditPlanCalenderListener;

    /**
     * Rows = days in the month grid / 7, and each row is (width − 6dp) / 7 px in integer division.
     * Example: at 1080 px width with 6dp = 18 px, 1062 / 7 = 151, so 6 rows give 906 px. The
     * parent must be a LinearLayout for this cast to succeed. Before layout the width is 0, which
     * gives a height of about 0.
     */
    private void setUpCalenderHeight(DateTime dateTime) {
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) peCalendar.getLayoutParams();
        int count = Utils.getMonthCalendarByType(dateTime, Attrs.firstDayOfWeek).dateTimeList.size() / 7;
        params.height = ((int) (peCalendar.getWidth() - Utils.dp2px(getContext(), 6))) / 7 * count;
        peCalendar.setLayoutParams(params);
    }

    public void setOnEditPlanCalenderListener(OnEditPlanCalenderListener onEditPlanCalenderListener) {
        this.onEditPlanCalenderListener = onEditPlanCalenderListener;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Receives each month change after this view has updated itself; reflesh is passed on exactly
     * as the calendar sent it.
     */
    public interface OnEditPlanCalenderListener {
        void onCalenderMonthChange(DateTime dateTime, boolean reflesh);
    }

}
