package com.calvovo.dros.nativepackage;

import java.util.Calendar;

/**
 * Date helpers over the data layer's yyyyMMddHHmmss (or yyyyMMdd) decimal times.
 */
public class Utils {

    /**
     * Whole calendar days from the day of {@code to} to the day of {@code from}: positive when from
     * is later. Both take yyyyMMddHHmmss or yyyyMMdd.
     */
    public static int diffDate(long from, long to) {
        return (int) (epochDay(from) - epochDay(to));
    }

    /**
     * Days since 1970-01-01 of the date part, independent of time zone and daylight saving.
     */
    public static long epochDay(long time) {
        long date = time > 99991231L ? time / 1000000L : time;
        int year = (int) (date / 10000);
        int month = (int) (date / 100 % 100);
        int day = (int) (date % 100);
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return Math.floorDiv(calendar.getTimeInMillis(), 86400000L);
    }
}
