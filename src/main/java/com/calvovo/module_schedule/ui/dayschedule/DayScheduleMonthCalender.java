/*
 * A month calendar whose pages run from January 2000 to December 31 of the year after the current
 * one, and which opens on the current month. Its invalidate override also resets and redraws every
 * month view the adapter is holding, not just this container.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.adapter.MonthAdapter;
import com.necer.ncalendar.calendar.MonthCalendar;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import org.joda.time.DateTime;

public class DayScheduleMonthCalender extends MonthCalendar {
    public DayScheduleMonthCalender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        DateTime startDateTime = new DateTime().withDate(2000, 1, 1);
        DateTime nowDateTime = new DateTime();
        // Moving one year ahead and then to December 31 gives the last day of next year, whatever
        // the current date is.
        DateTime endDateTime = nowDateTime.plusYears(1).withMonthOfYear(12).withDayOfMonth(31);
        // The +1 turns the month gap between the two ends into a page count that includes both the
        // first and last months.
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        // The current page is the month gap from the start, so page 0 is the starting month and
        // the calendar opens on today's month.
        mCurrPage = Utils.getIntervalMonths(startDateTime, nowDateTime);
        adapter = new MonthAdapter(getContext(), mPageSize, mCurrPage, nowDateTime, this);

        return adapter;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (adapter != null) {
            SparseArray<CalendarView> calendarViews = adapter.getCalendarViews();
            if (calendarViews != null) {
                // SparseArray keys are page positions and may have gaps, so each view is fetched
                // by keyAt(i) rather than by index.
                for (int i = 0; i < calendarViews.size(); i++) {
                    CalendarView calendarView = calendarViews.get(calendarViews.keyAt(i));
                    if (calendarView != null) {
                        // resetResource runs before invalidate on each cached month view, so the
                        // redraw uses the reset state.
                        calendarView.resetResource();
                        calendarView.invalidate();
                    }
                }
            }
        }
    }
}
