/*
 * Turns a Gregorian day into the short text shown under it, via LunarUtil.solarToLunar, whose
 * result is {year, month, day, leap flag}. Festivals and the year's last evening are looked up
 * only for ordinary months. Otherwise a month's first day gives the month name, prefixed for a
 * leap month, and any other day gives the day name.
 */
package com.calvovo.widget.calendarview.core;

import android.content.Context;

/**
 * The text under a day of the calendar views: a traditional festival, else the lunar month name
 * on its first day, else the lunar day name.
 */
public class LunarCalendar {

    /**
     * Indexed by lunar month minus one.
     */
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Indexed by lunar day minus one; 30 entries cover the longest lunar month.
     */
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八",
            "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private static Context appContext;

    /**
     * Keeps the application context from the first non-null call; later calls leave it unchanged.
     */
    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static String getLunarText(int year, int month, int day) {
        int[] lunar = LunarUtil.solarToLunar(year, month, day);
        boolean leap = lunar[3] == 1;
        if (!leap) {
            String festival = festival(lunar[1], lunar[2]);
            if (festival != null) {
                return festival;
            }
            // New Year's Eve is the last day of the twelfth month (29th or 30th).
            if (lunar[1] == 12 && lunar[2] >= 29) {
                // The next Gregorian day is converted too, so the twelfth month's 29th shows the
                // eve only when that month has 29 days.
                int[] next = LunarUtil.solarToLunar(nextYear(year, month, day), nextMonth(year, month, day), nextDay(year, month, day));
                if (next[1] == 1 && next[2] == 1) {
                    return "除夕";
                }
            }
        }
        if (lunar[2] == 1) {
            return (leap ? "闰" : "") + MONTHS[lunar[1] - 1];
        }
        return DAYS[lunar[2] - 1];
    }

    private static String festival(int month, int day) {
        // Month and day are packed as month * 100 + day, e.g. lunar 8/15 gives 815; days stay
        // below 100, so keys never collide.
        switch (month * 100 + day) {
            case 101:
                return "春节";
            case 115:
                return "元宵节";
            case 505:
                return "端午节";
            case 707:
                return "七夕";
            case 815:
                return "中秋节";
            case 909:
                return "重阳节";
            case 1208:
                return "腊八节";
            default:
                return null;
        }
    }

    private static java.util.Calendar next(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the time fields so only the set date counts; add rolls over month and year
        // ends, e.g. 2023-12-31 gives 2024-01-01.
        c.clear();
        c.set(year, month - 1, day);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    private static int nextYear(int year, int month, int day) {
        return next(year, month, day).get(java.util.Calendar.YEAR);
    }

    private static int nextMonth(int year, int month, int day) {
        return next(year, month, day).get(java.util.Calendar.MONTH) + 1;
    }

    private static int nextDay(int year, int month, int day) {
        return next(year, month, day).get(java.util.Calendar.DAY_OF_MONTH);
    }
}
