/*
 * Stand-in for the Android-PickerView fork's lunar helpers (not served here). The lunar calendar
 * itself comes from ICU's ChineseCalendar (android.icu, part of the platform), which computes new
 * moons and solar terms at Beijing time.
 */
package com.bigkoo.pickerview.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

public class ChinaDate {

    /** Lunar month names by month number (index 0 unused): 正月 … 冬月, 腊月. */
    public static final String[] nStr1 = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** ChineseCalendar's EXTENDED_YEAR of the lunar year that begins in Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * The stem-branch name (e.g. 甲辰) of the lunar year the solar date falls in: a date before
     * the Spring Festival belongs to the previous lunar year.
     */
    public static String getGanZhiYear(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(TimeZone.GMT_ZONE);
        solar.clear();
        solar.set(year, Math.max(1, Math.abs(month)) - 1, Math.max(1, day), 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
        lunar.setTimeInMillis(solar.getTimeInMillis());
        int lunarYear = lunar.get(Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        int cycle = Math.floorMod(lunarYear - 4, 60);
        return GAN[cycle % 10] + ZHI[cycle % 12];
    }

    /** A lunar day of the month as written: 初一 … 初十, 十一 … 二十, 廿一 … 三十. */
    public static String getChinaDate(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }

    /** The leap month (1-12) of a lunar year, 0 when it has none. */
    public static int leapMonth(int year) {
        ChineseCalendar lunar = new ChineseCalendar(TimeZone.GMT_ZONE);
        lunar.clear();
        lunar.set(Calendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        lunar.set(Calendar.MONTH, 0);
        lunar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 13 && lunar.get(Calendar.EXTENDED_YEAR) == year + EXTENDED_YEAR_OFFSET; i++) {
            if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return lunar.get(Calendar.MONTH) + 1;
            }
            lunar.add(Calendar.MONTH, 1);
        }
        return 0;
    }
}
