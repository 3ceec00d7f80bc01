// Stand-in for the NCalendar fork's MonthCalendar: a ready-made month pager. Swiping to a month
// selects today in the current month and the 1st elsewhere; taps select the tapped day (turning
// the page for the neighbour months' days); the listener hears every change of the selected day.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.adapter.MonthAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import org.joda.time.DateTime;

public class MonthCalendar extends CalendarPager implements OnClickMonthViewListener {

    public interface OnMonthCalendarChangedListener {
        /**
         * isScrolled: a tapped day (the list below may scroll to it); isUserChange: the user
         * tapped or swiped, rather than the app setting the day.
         */
        void onMonthCalendarChanged(DateTime current, boolean isScrolled, boolean isUserChange);
    }

    protected MonthAdapter adapter;
    private OnMonthCalendarChangedListener mListener;
    private int mLastPosition = -1;

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        mCurrPage = Utils.getIntervalMonths(startDateTime, mInitialDateTime);
        adapter = new MonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
        return adapter;
    }

    /** Limits the pages to the months from start to end ("yyyy-MM-dd") and rebuilds them. */
    public void setDateInterval(String start, String end) {
        startDateTime = new DateTime(start);
        endDateTime = new DateTime(end);
        if (mInitialDateTime.isBefore(startDateTime)) {
            mInitialDateTime = startDateTime;
        } else if (mInitialDateTime.isAfter(endDateTime)) {
            mInitialDateTime = endDateTime;
        }
        mLastPosition = -1;
        setUpAdapter();
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        mListener = listener;
    }

    private void notifyChanged(boolean isScrolled, boolean isUserChange) {
        if (mListener != null) {
            mListener.onMonthCalendarChanged(mSelectDateTime, isScrolled, isUserChange);
        }
    }

    @Override
    protected void initCurrentCalendarView(int position) {
        CalendarView view = calendarAdapter.getCalendarViews().get(position);
        if (view == null) {
            return;
        }
        for (int neighbour : new int[]{position - 1, position + 1}) {
            CalendarView other = calendarAdapter.getCalendarViews().get(neighbour);
            if (other != null) {
                other.clear();
            }
        }
        if (mLastPosition == -1) {
            mSelectDateTime = mInitialDateTime;
            view.setDateTimeAndPoint(mSelectDateTime, pointList);
            notifyChanged(false, false);
        } else if (isPagerChanged) {
            DateTime month = view.getInitialDateTime();
            DateTime today = DateTime.now().withTimeAtStartOfDay();
            mSelectDateTime = Utils.isEqualsMonth(month, today) ? today : month.withDayOfMonth(1).withTimeAtStartOfDay();
            if (mSelectDateTime.isAfter(endDateTime)) {
                mSelectDateTime = endDateTime;
            } else if (mSelectDateTime.isBefore(startDateTime)) {
                mSelectDateTime = startDateTime;
            }
            view.setDateTimeAndPoint(mSelectDateTime, pointList);
            notifyChanged(false, true);
        }
        lastSelectDateTime = mSelectDateTime;
        mLastPosition = position;
    }

    private boolean outOfRange(DateTime dateTime) {
        return dateTime.isAfter(endDateTime) || dateTime.isBefore(startDateTime.withTimeAtStartOfDay());
    }

    /** Turns to dateTime's month and selects it; before the first layout it becomes the opening day. */
    private boolean moveTo(DateTime dateTime) {
        if (outOfRange(dateTime)) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return false;
        }
        CalendarView view = getCurrentCalendarView();
        if (view == null || mLastPosition == -1) {
            mInitialDateTime = dateTime;
            setCurrentItem(Utils.getIntervalMonths(startDateTime, dateTime), false);
            return false;
        }
        isPagerChanged = false;
        int months = Utils.getIntervalMonths(view.getInitialDateTime(), dateTime);
        if (months != 0) {
            setCurrentItem(getCurrentItem() + months, Math.abs(months) < 2);
            view = getCurrentCalendarView();
        }
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        view.setDateTimeAndPoint(dateTime, pointList);
        isPagerChanged = true;
        return true;
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        if (moveTo(dateTime)) {
            notifyChanged(false, false);
        }
    }

    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        moveTo(dateTime);
    }

    @Override
    public void onClickCurrentMonth(DateTime dateTime) {
        if (moveTo(dateTime)) {
            notifyChanged(true, true);
        }
    }

    @Override
    public void onClickLastMonth(DateTime dateTime) {
        onClickCurrentMonth(dateTime);
    }

    @Override
    public void onClickNextMonth(DateTime dateTime) {
        onClickCurrentMonth(dateTime);
    }
}
