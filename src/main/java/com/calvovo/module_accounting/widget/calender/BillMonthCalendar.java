/*
 * Month-by-month bill calendar paging from 1900-01-01 to 2070-12-31. The adapter builds
 * BillMonthView pages, and taps on days are reported back here through the three click callbacks,
 * which all funnel into dealClickEvent. The selected date is kept in mSelectDateTime and
 * lastSelectDateTime. setDateTime, setDateTimeWithoutCallback and dealClickEvent clear
 * isPagerChanged while they move the pager, so initCurrentCalendarView does not replace their date
 * with one derived from a swipe, then set it again. Touch dispatch keeps mostly horizontal drags
 * from the parent.
 */
package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.calvovo.module_accounting.model.BillCalendarBean;
import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The type Month calendar.
 */
public class BillMonthCalendar extends CalendarPager implements OnClickMonthViewListener {

    /**
     * May stay null; every notification below checks it first.
     */
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * Stays -1 until initCurrentCalendarView first runs, which marks that run as the initial
     * display that selects mInitialDateTime.
     */
    private int lastPosition = -1;
    /**
     * These coordinates are from the touch-down and the latest move, and dispatchTouchEvent
     * compares them to decide who handles the drag.
     */
    private float startX;
    private float endX;
    private float y1 = 0;
    private float y2 = 0;
private List<BillCalendarBean> list;
    /**
     * Instantiates a new Month calendar.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BillMonthCalendar(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        startDateTime = new DateTime("1900-01-01");
        endDateTime = new DateTime("2070-12-31");
        // The +1 turns the month interval between the two ends into a page count covering both end
        // months; mCurrPage is the initial month's index in that range, which the adapter uses as
        // its reference page.
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        mCurrPage = Utils.getIntervalMonths(startDateTime, mInitialDateTime);
        return new BillMonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
    }

    @Override
    protected void initCurrentCalendarView(int position) {
        // Neighbouring pages may not be cached yet, so each lookup can yield null and is checked
        // before use.
        BillMonthView currentView = (BillMonthView) calendarAdapter.getCalendarViews().get(position);
        BillMonthView lastView = (BillMonthView) calendarAdapter.getCalendarViews().get(position - 1);
        BillMonthView nextView = (BillMonthView) calendarAdapter.getCalendarViews().get(position + 1);
        if (currentView == null) {
            return;
        }
        // Adjacent pages are cleared each time a page settles, before the current one is updated.
        if (lastView != null) {
            lastView.clear();
        }
        if (nextView != null) {
            nextView.clear();
        }
        // The first call selects the initial date directly and reports it with false.
        if (lastPosition == -1) {
            currentView.setDateTimeAndPoint(mInitialDateTime, pointList);
            currentView.setDateAndHolidayAndRestdayList(mInitialDateTime, holidayList, restdayList);
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mSelectDateTime;
            if (onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
            }
        } else if (isPagerChanged) {
            // The signed page delta shifts the selection; going from page 1405 back to 1403 gives
            // -2 and moves it two months earlier.
            int moveNum = position - lastPosition;
            mSelectDateTime = mSelectDateTime.plusMonths(moveNum);
            // Landing on today's month selects today at midnight; any other month selects its
            // first day at midnight, e.g. day 1 of March.
            if (mSelectDateTime.getYear() == DateTime.now().getYear() && mSelectDateTime.getMonthOfYear() == DateTime.now().getMonthOfYear()) {
                mSelectDateTime = DateTime.now().withTimeAtStartOfDay();
            } else {
                mSelectDateTime = mSelectDateTime.withDayOfMonth(1).withTimeAtStartOfDay();
            }
            // With default selection on, the new date is clamped to the range, drawn and reported;
            // otherwise the page is only redrawn when it holds the month of the last explicit
            // selection, and no callback fires.
            if (isDefaultSelect) {
                if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                    mSelectDateTime = endDateTime;
                } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                    mSelectDateTime = startDateTime;
                }
                currentView.setDateTimeAndPoint(mSelectDateTime, pointList);
                currentView.setDateAndHolidayAndRestdayList(mSelectDateTime, holidayList, restdayList);
                if (onMonthCalendarChangedListener != null) {
                    onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
                }
            } else if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                currentView.setDateTimeAndPoint(lastSelectDateTime, pointList);
                currentView.setDateAndHolidayAndRestdayList(lastSelectDateTime, holidayList, restdayList);
            }
        }
        // Saved after handling so the next call computes moveNum from this page.
        lastPosition = position;
    }

    /**
     * Sets on month calendar changed listener.
     *
     * @param onMonthCalendarChangedListener the on month calendar changed listener
     */
    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;
    }

    @Override
    public void setDateTime(DateTime localDateTime) {
        // Out-of-range dates show a toast and leave the selection unchanged.
        if (localDateTime.getMillis() > endDateTime.getMillis() || localDateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no pages built there is no current view to update.
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        // Cleared so the page change below does not run the swipe branch of
        // initCurrentCalendarView and overwrite this date.
        isPagerChanged = false;
        BillMonthView currentMonthView = getCurrectCustomMonthView();
        DateTime currentDateTime = currentMonthView.getInitialDateTime();
        if (!Utils.isEqualsMonth(currentDateTime, localDateTime)) {
            // The pager jumps by the month difference, animating only moves of zero or one month;
            // a five-month jump switches instantly.
            int intervalMonths = Utils.getIntervalMonths(currentDateTime, localDateTime);
            setCurrentItem(getCurrentItem() + intervalMonths, Math.abs(intervalMonths) < 2);
            // Fetched again because the current item has changed.
            currentMonthView = getCurrectCustomMonthView();
        }
        // This path hands planList to the view, whereas setDateTimeWithoutCallback and
        // dealClickEvent hand over pointList and the holiday lists.
        currentMonthView.setDateTimeAndPlanList(localDateTime, planList);
        mSelectDateTime = localDateTime;
        lastSelectDateTime = localDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
        }
    }

    /**
     * Only the visible page receives the bill data; it is skipped when that page is not cached.
     */
    public void refreshBillInfo(List<BillCalendarBean> list){
        if (getCurrectCustomMonthView() != null){
            getCurrectCustomMonthView().refreshBillInfo(list);
        }
    }

    @Override
    public void setDateTimeWithoutCallback(DateTime localDateTime) {
        if (localDateTime.getMillis() > endDateTime.getMillis() || localDateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        isPagerChanged = false;
        BillMonthView currentMonthView = getCurrectCustomMonthView();
        DateTime currentDateTime = currentMonthView.getInitialDateTime();
        if (!Utils.isEqualsMonth(currentDateTime, localDateTime)) {
            int intervalMonths = Utils.getIntervalMonths(currentDateTime, localDateTime);
            setCurrentItem(getCurrentItem() + intervalMonths, Math.abs(intervalMonths) < 2);
            currentMonthView = getCurrectCustomMonthView();
        }
        currentMonthView.setDateTimeAndPoint(localDateTime, pointList);
        currentMonthView.setDateAndHolidayAndRestdayList(localDateTime, holidayList, restdayList);
        mSelectDateTime = localDateTime;
        lastSelectDateTime = localDateTime;
        isPagerChanged = true;

    }


    /**
     * Each callback passes the page index of the month holding the tapped day: the current,
     * previous or next page.
     */
    @Override
    public void onClickCurrentMonth(DateTime localDateTime) {
        dealClickEvent(localDateTime, getCurrentItem());
    }

    @Override
    public void onClickLastMonth(DateTime localDateTime) {
        dealClickEvent(localDateTime, getCurrentItem() - 1);
    }

    @Override
    public void onClickNextMonth(DateTime localDateTime) {
        dealClickEvent(localDateTime, getCurrentItem() + 1);
    }

    /**
     * Moves to the tapped day's page with animation, marks the day, and reports it with true,
     * while the other notifying paths pass false.
     */
    private void dealClickEvent(DateTime localDateTime, int currentItem) {
        if (localDateTime.getMillis() > endDateTime.getMillis() || localDateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        isPagerChanged = false;
        setCurrentItem(currentItem, true);
        BillMonthView currentMonthView = getCurrectCustomMonthView();
        currentMonthView.setDateTimeAndPoint(localDateTime, pointList);
        currentMonthView.setDateAndHolidayAndRestdayList(localDateTime, holidayList, restdayList);
        mSelectDateTime = localDateTime;
        lastSelectDateTime = localDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, true);
        }
    }

    /**
     * Gets currect custom month view.
     *
     * @return the currect custom month view
     */
    public BillMonthView getCurrectCustomMonthView() {
        // Looks up the adapter's cached view for the current pager item.
        return (BillMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y1 = ev.getY();
                startX = ev.getX();
                break;

            // When horizontal distance exceeds vertical, the parent is told not to intercept so
            // the pager keeps the drag; e.g. dx 40 and dy 10 give 10 - 40 = -30, below zero.
            // Otherwise interception is allowed again.
            case MotionEvent.ACTION_MOVE:
                y2 = ev.getY();
                endX = ev.getX();

                //斜滑
                if ((Math.abs(y2 - y1) - Math.abs(endX - startX)) < 0) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return super.dispatchTouchEvent(ev);
                }

                break;
            // Cancel and up lift the interception block so the parent can handle the next gesture
            // normally.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            default:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the lower bound used by the range checks in the date setters, dealClickEvent and the
     * clamping in initCurrentCalendarView.
     */
    public void setStartDateTime(DateTime startDateTime){
        this.startDateTime = startDateTime;
    }
}
