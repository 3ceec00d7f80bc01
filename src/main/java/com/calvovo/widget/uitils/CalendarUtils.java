package com.calvovo.widget.uitils;

import com.calvovo.widget.calendarview.core.Calendar;

/** Comparisons of calendar-view days. */
public class CalendarUtils {

    /** 1 when a is after b, 0 on the same day, -1 when a is before b. */
    public static int isAfter(Calendar a, Calendar b) {
        return Integer.signum(a.compareTo(b));
    }

    /**
     * Whether day lies between start and end (in either order); with inclusive the two ends count,
     * otherwise only the days strictly between them.
     */
    public static boolean isInRange(Calendar day, Calendar start, Calendar end, boolean inclusive) {
        Calendar from = start.compareTo(end) <= 0 ? start : end;
        Calendar to = from == start ? end : start;
        int a = day.compareTo(from);
        int b = day.compareTo(to);
        return inclusive ? a >= 0 && b <= 0 : a > 0 && b < 0;
    }
}
