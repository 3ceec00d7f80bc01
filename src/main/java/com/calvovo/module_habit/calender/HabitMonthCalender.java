/*
 * Keeps a paged month calendar that spans from five years back to the current month and marks
 * habit days on it. getCalendarAdapter sizes the pager and passes this object to HabitMonthAdapter
 * as both click listener and IHabitMonthView, so month views report taps here and ask here for the
 * clicked date. Habit lists given to setUpMenstrualTimeList are stored and applied again to
 * whichever month view becomes current on a page change, a date set or a tap. isPagerChanged is
 * cleared during programmatic jumps, so initCurrentCalendarView, if it runs meanwhile, skips its
 * month-shifting branch.
 */
package com.calvovo.module_habit.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Utils;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class HabitMonthCalender extends CalendarPager implements OnClickMonthViewListener, HabitMonthView.IHabitMonthView {

    /**
     * Earliest allowed date, the first day of the month five years back; set in getCalendarAdapter
     * and used with endDateTime to bound selections and taps.
     */
    DateTime startDateTime;
    /**
     * -1 means no page has been initialised yet, so initCurrentCalendarView uses the initial date
     * instead of a month offset.
     */
    private int lastPosition = -1;
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * Habit day data applied again to each month view that becomes current; null until
     * setUpMenstrualTimeList runs.
     */
    private List<String> unFinish;
    private Map<String, Float> littleFinish;
    private List<String> allFinish;
    HabitMonthView.IHabitMonthView mIHabitMonthView;

    public HabitMonthCalender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        DateTime currentDateTime = new DateTime();
        // The local variable shadows the field and is copied into it next. Example: in month M of
        // year Y, the range starts on day 1 of month M in year Y minus five.
        DateTime startDateTime = new DateTime().withDate(currentDateTime.getYear() - 5, currentDateTime.getMonthOfYear(), 1);

        this.startDateTime = startDateTime;

        // Pages cover every month from start to now inclusive, hence the plus one: an interval of
        // 60 gives 61 pages, with current page index 60 as the last.
        mPageSize = Utils.getIntervalMonths(startDateTime, currentDateTime) + 1;
        mCurrPage = mPageSize - 1;
        return new HabitMonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this,this);
    }

    /**
     * Pointer coordinates from the last ACTION_DOWN (y1, startX) and the latest ACTION_MOVE (y2,
     * endX), compared in dispatchTouchEvent.
     */
    private float y1 = 0;
    private float y2 = 0;
    private float startX;
    private float endX;

    @Override
    protected void initCurrentCalendarView(int position) {
        HabitMonthView currentView = (HabitMonthView) calendarAdapter.getCalendarViews().get(position);
        // Neighbour pages are looked up so their state can be cleared; a neighbour that is not
        // cached is skipped.
        HabitMonthView lastView = (HabitMonthView) calendarAdapter.getCalendarViews().get(position - 1);
        HabitMonthView nextView = (HabitMonthView) calendarAdapter.getCalendarViews().get(position + 1);
        if (null == currentView) {
            return;
        }
        if (null != lastView) {
            lastView.clear();
        }
        if (null != nextView) {
            nextView.clear();
        }
        // First run: applies habit and holiday data for the initial date and reports it with the
        // click flag false.
        if (lastPosition == -1) {
            currentView.setDateTimeAndHabitTimeList(mInitialDateTime, unFinish, littleFinish, allFinish);
            currentView.setDateAndHolidayAndRestdayList(mInitialDateTime, holidayList, restdayList);
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            if (this.onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
            }
        } else {
            if (isPagerChanged) {
                // The offset counts pages moved, e.g. from 60 to 59 it is -1, one month back. The
                // selection then snaps to today if that month is the current one, and otherwise to
                // day 1 at midnight.
                int offset = position - lastPosition;
                mSelectDateTime = mSelectDateTime.plusMonths(offset);
                if (mSelectDateTime.getYear() == DateTime.now().getYear() && mSelectDateTime.getMonthOfYear() == DateTime.now().getMonthOfYear()) {
                    mSelectDateTime = DateTime.now().withTimeAtStartOfDay();
                } else {
                    mSelectDateTime = mSelectDateTime.withDayOfMonth(1).withTimeAtStartOfDay();
                }

                // With default selection on, the date is clamped into startDateTime..endDateTime
                // and reported. Otherwise the previous selection is redrawn only when the new page
                // holds its month.
                if (isDefaultSelect) {

                    if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                        mSelectDateTime = endDateTime;
                    } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                        mSelectDateTime = startDateTime;
                    }
                    currentView.setDateTimeAndHabitTimeList(mInitialDateTime, unFinish, littleFinish, allFinish);
                    currentView.setDateAndHolidayAndRestdayList(mSelectDateTime, holidayList, restdayList);
                    if (this.onMonthCalendarChangedListener != null) {
                        onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
                    }
                } else if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                    currentView.setDateTimeAndHabitTimeList(mInitialDateTime, unFinish, littleFinish, allFinish);
                    currentView.setDateAndHolidayAndRestdayList(lastSelectDateTime, holidayList, restdayList);
                }
            }
        }
        // Recorded on every call that gets past the null check, so the next page change can
        // compute its offset.
        lastPosition = position;

    }


    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        // With no cached views there is no current month view to update, so the call does nothing.
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        isPagerChanged = false;
        HabitMonthView customMonthView = getCurrectCustomMonthView();
        DateTime lastDateTime = customMonthView.getInitialDateTime();
        if (!Utils.isEqualsMonth(lastDateTime, dateTime)) {
            int offset = Utils.getIntervalMonths(lastDateTime, dateTime);
            int currentItem = getCurrentItem();
            // The jump animates only when the target is one month away; larger jumps switch pages
            // instantly.
            setCurrentItem(currentItem + offset, Math.abs(offset) < 2);
            customMonthView = getCurrectCustomMonthView();
        }
        customMonthView.setDateTimeAndPlanList(dateTime, planList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (this.onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
        }


    }

    /**
     * 选择一个日期，不回调
     *
     * @param dateTime
     */
    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        // Dates outside startDateTime..endDateTime show a toast and change nothing; unlike
        // setDateTime, no listener is notified even on success.
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        isPagerChanged = false;
        HabitMonthView customMonthView = getCurrectCustomMonthView();
        DateTime lastDateTime = customMonthView.getInitialDateTime();
        if (!Utils.isEqualsMonth(lastDateTime, dateTime)) {
            int offset = Utils.getIntervalMonths(lastDateTime, dateTime);
            int currentItem = getCurrentItem();
            setCurrentItem(currentItem + offset, Math.abs(offset) < 2);
            customMonthView = getCurrectCustomMonthView();
        }
        customMonthView.setDateTimeAndHabitTimeList(mInitialDateTime, unFinish, littleFinish, allFinish);
        customMonthView.setDateAndHolidayAndRestdayList(dateTime, holidayList, restdayList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;

    }

    @Override
    public void onClickCurrentMonth(DateTime dateTime) {
        int currentItem = getCurrentItem();
        dealClickEvent(dateTime, currentItem);
    }

    /**
     * Taps on leading days from the previous month move the pager back one page before selecting;
     * onClickNextMonth does the same going forward.
     */
    @Override
    public void onClickLastMonth(DateTime dateTime) {
        int currentItem = getCurrentItem();
        dealClickEvent(dateTime, currentItem - 1);
    }

    @Override
    public void onClickNextMonth(DateTime dateTime) {
        int currentItem = getCurrentItem();
        dealClickEvent(dateTime, currentItem + 1);
    }

    /**
     * Shared tap handler: rejects out-of-range dates with a toast, moves to the given page,
     * applies habit and holiday data for the tapped date again and reports it with the click flag
     * true, unlike the false sent on page changes and setDateTime.
     */
    private void dealClickEvent(DateTime dateTime, int currentItem) {

        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        isPagerChanged = false;
        setCurrentItem(currentItem, true);
        HabitMonthView customMonthView = getCurrectCustomMonthView();
        customMonthView.setDateTimeAndHabitTimeList(mInitialDateTime, unFinish, littleFinish, allFinish);
        customMonthView.setDateAndHolidayAndRestdayList(dateTime, holidayList, restdayList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (this.onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, true);
        }

    }


    public HabitMonthView getCurrectCustomMonthView() {
        return (HabitMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
    }

    /**
     * Stores the three habit lists for pages shown later, then updates the current month view at
     * once if it exists; dateTime is used only for that immediate update.
     */
    public void setUpMenstrualTimeList(DateTime dateTime, List<String> unFinish, Map<String, Float> littleFinish, List<String> allFinish) {
        this.unFinish = unFinish;
        this.littleFinish = littleFinish;
        this.allFinish = allFinish;
        HabitMonthView currectCustomMonthView = (HabitMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());

        if (currectCustomMonthView != null) {
            currectCustomMonthView.setDateTimeAndHabitTimeList(dateTime, unFinish, littleFinish, allFinish);
        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y1 = ev.getY();
                startX = ev.getX();
                break;
            // Example: a down at (0,0) and a move to (30,10) give 10 - 30 < 0, a horizontal drag;
            // a move to (10,30) gives 30 - 10 > 0, so the parent may intercept.
            case MotionEvent.ACTION_MOVE:
                y2 = ev.getY();
                endX = ev.getX();
                // Mostly horizontal moves keep the parent from intercepting
                if (Math.abs(y2 - y1) - Math.abs(endX - startX) < 0) {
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
            case MotionEvent.ACTION_UP:
                // Releasing at the end of the gesture lets the parent intercept the next gesture
                // again.
                getParent().requestDisallowInterceptTouchEvent(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    public void setIHabitMonthView(HabitMonthView.IHabitMonthView IHabitMonthView) {
        this.mIHabitMonthView = IHabitMonthView;
    }

    /**
     * Month views call this on the calendar, which forwards to the IHabitMonthView set through
     * setIHabitMonthView, or returns null when none was set.
     */
    @Override
    public DateTime getClickDateTime() {
        if (null != mIHabitMonthView) {
            return mIHabitMonthView.getClickDateTime();
        }
        return null;
    }
}
