package com.calvovo.widget.calendarview.core;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.GregorianCalendar;

/**
 * Conversions between Gregorian and Chinese lunar dates (months 1-12, a leap month flagged
 * apart), reckoned in China time.
 */
public class LunarUtil {

    /** Chinese-calendar extended years are counted from 2637 BC. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final String ZONE = "GMT+8";

    /** The lunar date of a Gregorian day: {year, month, day, 1 when the month is leap else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(java.util.TimeZone.getTimeZone(ZONE));
        solar.clear();
        solar.set(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone(ZONE));
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return new int[]{
                lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
                lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH),
                lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /**
     * The Gregorian day {year, month, day} of a lunar date; isLeap picks the leap month of that
     * number (ignored when the year has none).
     */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone(ZONE));
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        lunar.set(ChineseCalendar.MONTH, month - 1);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, isLeap ? 1 : 0);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, day);
        lunar.set(ChineseCalendar.HOUR_OF_DAY, 12);
        if (isLeap && lunar.get(ChineseCalendar.IS_LEAP_MONTH) != 1) {
            // No such leap month: fall back to the ordinary month.
            lunar.clear();
            lunar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
            lunar.set(ChineseCalendar.MONTH, month - 1);
            lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            lunar.set(ChineseCalendar.DAY_OF_MONTH, day);
            lunar.set(ChineseCalendar.HOUR_OF_DAY, 12);
        }
        GregorianCalendar solar = new GregorianCalendar(java.util.TimeZone.getTimeZone(ZONE));
        solar.setTimeInMillis(lunar.getTimeInMillis());
        return new int[]{solar.get(GregorianCalendar.YEAR), solar.get(GregorianCalendar.MONTH) + 1,
                solar.get(GregorianCalendar.DAY_OF_MONTH)};
    }
}
