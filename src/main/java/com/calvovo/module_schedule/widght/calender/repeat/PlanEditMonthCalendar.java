/*
 * Pages a month calendar between startDateTime and endDateTime, one PlanEditMonthView per month,
 * and keeps the selected date consistent as pages change. Taps in a month view arrive through the
 * OnClickMonthViewListener callbacks, and programmatic jumps come through setDateTime and
 * setDateTimeWithoutCallback. Both paths lower isPagerChanged around setCurrentItem, so the swipe
 * branch of initCurrentCalendarView, which checks that flag, does not shift the selection a second
 * time. Plan, point and holiday data are stored here and pushed into the current month view.
 * Selection changes from taps and setDateTime are reported to the optional
 * OnMonthCalendarChangedListener, with true only for taps.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class PlanEditMonthCalendar extends CalendarPager implements OnClickMonthViewListener {
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * Page index from the previous initCurrentCalendarView call; -1 until the first page is set
     * up, which marks the one-time initial selection.
     */
    private int lastPosition = -1;

    public PlanEditMonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        // One page per month at both ends of the range: an interval of 3 between start and end
        // gives 3 + 1 = 4 pages, and the starting page is the initial date's interval from the
        // start.
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        mCurrPage = Utils.getIntervalMonths(startDateTime, mInitialDateTime);
        return new PlanEditMonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
    }

    @Override
    protected void initCurrentCalendarView(int currPage) {

        // The null checks cover positions with no view, such as the neighbours of the first or
        // last page; neighbours are cleared before the settled page is drawn.
        PlanEditMonthView currentCalendarView = (PlanEditMonthView) calendarAdapter.getCalendarViews().get(currPage);
        PlanEditMonthView lastCalendarView = (PlanEditMonthView) calendarAdapter.getCalendarViews().get(currPage - 1);
        PlanEditMonthView nextCalendarView = (PlanEditMonthView) calendarAdapter.getCalendarViews().get(currPage + 1);
        // Returning here also skips updating lastPosition, so the next call still measures its
        // offset from the last page that was set up.
        if (currentCalendarView == null) {
            return;
        }

        if (lastCalendarView != null) {
            lastCalendarView.clear();
        }
        if (nextCalendarView != null) {
            nextCalendarView.clear();
        }

        // First setup: the initial date becomes both the selection and the reference, and is
        // reported as a non-tap change.
        if (lastPosition == -1) {
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            currentCalendarView.setDateTimeAndPlanList(mInitialDateTime, planList,pointList);

            if (onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
            }

        } else if (isPagerChanged) {
            // On a swipe the selection moves by the number of pages crossed and keeps its day of
            // month: from page 3 to page 5 the offset is 2, so day 15 of month M becomes day 15 of
            // month M + 2, with Joda clamping day 31 to a shorter month's last day.
            int offset = (currPage - lastPosition);
            mSelectDateTime = mSelectDateTime.plusMonths(offset);
            // With default selection on, the shifted date is clamped into the range, so swiping
            // into an end month can land on startDateTime or endDateTime instead of the shifted
            // day.
            if (isDefaultSelect) {
                if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                    mSelectDateTime = endDateTime;
                } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                    mSelectDateTime = startDateTime;
                }
                currentCalendarView.setDateTimeAndPlanList(mSelectDateTime, planList, pointList);
                if (onMonthCalendarChangedListener != null) {
                    onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
                }
            } else {
                // Without default selection, the view is redrawn only when the shifted date falls
                // in the month of the last explicit selection; swipes never move
                // lastSelectDateTime, so this happens when the pager returns to that month.
                if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                    currentCalendarView.setDateTimeAndPlanList(mInitialDateTime, planList,pointList);
                }
            }
        }
        lastPosition = currPage;
    }

    /**
     * 设置日期备注
     *
     * @param pointList 格式"yyyy-MM-dd"
     */
    @Override
    public void setPointList(List<String> pointList) {
        // Each entry is parsed by Joda's DateTime and rewritten as "yyyy-MM-dd", so an ISO string
        // with a time part is reduced to its date, matching the keys PlanEditMonthView.drawMark
        // looks up.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
            list.add(new DateTime(pointList.get(i)).toString("yyyy-MM-dd"));
        }
        this.pointList = list;
        // Only the current page is updated here; other pages get the stored list when a later call
        // passes pointList to them.
        CalendarView calendarView = (CalendarView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (calendarView == null) {
            return;
        }
        calendarView.setPointList(list);
    }

    /**
     * 设置假日
     *
     * @param holidayList key 格式"yyyy-MM-dd"
     */
    @Override
    public void setHolidayList(HashMap<String, HolidayBean> holidayList) {
        this.holidayList = holidayList;
        CalendarView calendarView = (CalendarView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (calendarView == null) {
            return;
        }
        calendarView.setHolidayList(holidayList);
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;

    }

    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        // Both ends are inclusive: only dates strictly outside the range show the illegal-date
        // toast and are ignored.
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }

        // Lowered for the jump so the page change is not handled as a swipe that would shift the
        // selection again.
        isPagerChanged = false;

        PlanEditMonthView currectCalendarView = getCurrectCustomMonthView();
        DateTime initialDateTime = currectCalendarView.getInitialDateTime();
        if (!Utils.isEqualsMonth(initialDateTime, dateTime)) {
            // The page moves by the month distance from the current view's month; only a jump of
            // one month either way is animated, since 0 cannot occur here, and larger jumps switch
            // instantly.
            int offset = Utils.getIntervalMonths(initialDateTime, dateTime);
            setCurrentItem(getCurrentItem() + offset, Math.abs(offset) < 2 ? true : false);
            currectCalendarView = getCurrectCustomMonthView();
        }
        // Selection and lastSelectDateTime are set together, making this the reference month for
        // later swipes; no listener is told.
        currectCalendarView.setDateTimeAndPlanList(dateTime, planList, pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;

        isPagerChanged = true;
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }

        isPagerChanged = false;
        PlanEditMonthView currectCalendarView = getCurrectCustomMonthView();
        DateTime initialDateTime = currectCalendarView.getInitialDateTime();
        if (!Utils.isEqualsMonth(initialDateTime, dateTime)) {
            int offset = Utils.getIntervalMonths(initialDateTime, dateTime);
            setCurrentItem(getCurrentItem() + offset, Math.abs(offset) < 2 ? true : false);
            currectCalendarView = getCurrectCustomMonthView();
        }

        currectCalendarView.setDateTimeAndPlanList(dateTime, planList, pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        // Unlike setDateTimeWithoutCallback, the listener is told, with false marking a
        // programmatic change.
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
        }
    }

    @Override
    public void onClickCurrentMonth(DateTime dateTime) {
        dealClickEvent(dateTime, getCurrentItem());
    }

    @Override
    public void onClickLastMonth(DateTime dateTime) {
        // A tapped leading day from the previous month is selected on the page before.
        dealClickEvent(dateTime, getCurrentItem() - 1);
    }

    @Override
    public void onClickNextMonth(DateTime dateTime) {
        dealClickEvent(dateTime, getCurrentItem() + 1);
    }

    private void dealClickEvent(DateTime dateTime, int position) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        isPagerChanged = false;
        // The page is switched before drawing, so the selection lands in the view of the tapped
        // date's month, not the view that was tapped.
        setCurrentItem(position, true);
        getCurrectCustomMonthView().setDateTimeAndPlanList(dateTime, planList,pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            // true marks the change as coming from a tap.
            onMonthCalendarChangedListener.onMonthCalendarChanged(dateTime, true);
        }
    }


    @Override
    public void setPlanList(HashMap<String, PlanBean> planLis) {
        this.planList = planLis;
        // The map is stored for later pages and pushed to the view on the current page.
        PlanDetailMonthView planDetailMonthView = (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (planDetailMonthView == null) {
            return;
        }
        planDetailMonthView.setPlanList(planLis);
    }

    public PlanEditMonthView getCurrectCustomMonthView(){
        return (PlanEditMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
    }
}
