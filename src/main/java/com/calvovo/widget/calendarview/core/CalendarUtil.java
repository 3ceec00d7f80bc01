package com.calvovo.widget.calendarview.core;

import android.content.Context;

/** Pixel and date helpers of the calendar view. */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    public static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Days in a month (month 1-12). */
    static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Day of week of the 1st of the month, 0 for Sunday to 6 for Saturday. */
    static int getMonthFirstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** A calendar-view day for a java.util day, with today's and lunar marks filled in. */
    static Calendar toCalendar(java.util.Calendar c, int shownMonth) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getMonth() == shownMonth);
        java.util.Calendar today = java.util.Calendar.getInstance();
        day.setCurrentDay(today.get(java.util.Calendar.YEAR) == day.getYear()
                && today.get(java.util.Calendar.MONTH) + 1 == day.getMonth()
                && today.get(java.util.Calendar.DAY_OF_MONTH) == day.getDay());
        day.setLunar(LunarCalendar.getLunarText(day.getYear(), day.getMonth(), day.getDay()));
        return day;
    }
}
