package com.calvovo.ui.calendarbar;

/** Settings of the calendar bars: the years their weeks span (as the month view's). */
public class CalendarBarDelegate {
    public static int mMinYear = 1900;
    public static int mMaxYear = 2070;
}
