// Stand-in for the NCalendar fork's Lunar: the Chinese lunisolar date of a day (computed with the
// platform's android.icu ChineseCalendar) and its short display text.
package com.necer.ncalendar.model;

import android.icu.util.ChineseCalendar;

import org.joda.time.LocalDate;

import java.util.GregorianCalendar;

public class Lunar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
    private String lunarDayShow = "";

    /** An empty placeholder (no date, empty text). */
    public Lunar() {
    }

    /** The lunar date of a solar day. */
    public static Lunar fromSolar(LocalDate date) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(new GregorianCalendar(date.getYear(), date.getMonthOfYear() - 1,
                date.getDayOfMonth(), 12, 0).getTimeInMillis());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        lunar.lunarDayShow = lunar.lunarDay == 1
                ? (lunar.isLeap ? "闰" : "") + MONTHS[lunar.lunarMonth - 1]
                : dayName(lunar.lunarDay);
        return lunar;
    }

    /** 1..10 初一..初十, 11..19 十一..十九, 20 二十, 21..29 廿一..廿九, 30 三十. */
    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 10];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 20];
        }
        return "三十";
    }

    /** The month name on the first day of a lunar month, else the day name. */
    public String getLunarDayShow() {
        return lunarDayShow;
    }
}
