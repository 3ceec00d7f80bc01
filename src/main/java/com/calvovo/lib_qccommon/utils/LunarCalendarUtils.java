package com.calvovo.lib_qccommon.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.Solar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chinese lunar calendar: conversion from and to the Gregorian calendar (ICU's ChineseCalendar),
 * the months of a lunar year with its leap month, and the Chinese names of months and days.
 * Month lists give a leap month as the negative of its number, right after the month it repeats.
 */
public final class LunarCalendarUtils {

    /** The month names as pickers show them, 正月 to 腊月. */
    public static final String[] CHINESE_MONTH_NUMBER = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private static final String LEAP = "闰";
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /** ChineseCalendar's EXTENDED_YEAR of the lunar year that begins in Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private LunarCalendarUtils() {
    }

    public static Lunar solarToLunar(Solar solar) {
        GregorianCalendar gregorian = new GregorianCalendar(TimeZone.GMT_ZONE);
        gregorian.clear();
        gregorian.set(solar.getSolarYear(), solar.getSolarMonth() - 1, solar.getSolarDay(), 12, 0);
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.GMT_ZONE);
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        lunar.lunarMonth = chinese.get(Calendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(Calendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }

    /**
     * A leap flag for a month the year doesn't repeat is ignored.
     */
    public static Solar lunarToSolar(Lunar lunar) {
        ChineseCalendar chinese = lunarMonthStart(lunar.lunarYear, lunar.lunarMonth, lunar.isLeap);
        chinese.set(Calendar.DAY_OF_MONTH, Math.min(lunar.lunarDay, chinese.getActualMaximum(Calendar.DAY_OF_MONTH)));
        GregorianCalendar gregorian = new GregorianCalendar(TimeZone.GMT_ZONE);
        gregorian.setTimeInMillis(chinese.getTimeInMillis());
        return new Solar(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The leap month (1-12) of a lunar year, 0 when it has none.
     */
    public static int leapMonth(int year) {
        return ChinaDate.leapMonth(year);
    }

    /**
     * 29 or 30: the length of a lunar month.
     */
    public static int daysInMonth(int year, int month, boolean isLeap) {
        return lunarMonthStart(year, Math.abs(month), isLeap).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static ChineseCalendar lunarMonthStart(int year, int month, boolean isLeap) {
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.GMT_ZONE);
        chinese.clear();
        chinese.set(Calendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chinese.set(Calendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, isLeap && leapMonth(year) == month ? 1 : 0);
        chinese.set(Calendar.DAY_OF_MONTH, 1);
        chinese.set(Calendar.HOUR_OF_DAY, 12);
        return chinese;
    }

    /**
     * The months of a lunar year in order, a leap month as its negative number: e.g. 1, 2, 3, 4,
     * -4, 5 … 12 in a year with a leap fourth month.
     */
    public static List<Integer> getLunarMonthTrueList(int year) {
        List<Integer> list = getLunarMonthTrueList();
        int leap = leapMonth(year);
        if (leap > 0) {
            list.add(leap, -leap);
        }
        return list;
    }

    /**
     * The twelve months, 1 to 12, without a leap month.
     */
    public static List<Integer> getLunarMonthTrueList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * The names of getLunarMonthTrueList(year), a leap month as 闰 and its month's name.
     */
    public static List<String> getLunarMonthList(int year) {
        List<String> list = getLunarMonthList();
        int leap = leapMonth(year);
        if (leap > 0) {
            list.add(leap, LEAP + CHINESE_MONTH_NUMBER[leap - 1]);
        }
        return list;
    }

    public static List<String> getLunarMonthList() {
        return new ArrayList<>(Arrays.asList(CHINESE_MONTH_NUMBER));
    }

    /**
     * The month's name without 月 (callers add it): 正, 二 … 冬, 腊, with 闰 before a leap month.
     */
    public static String getLunarMonthShowStr(int month, boolean isLeap) {
        int index = Math.min(Math.max(Math.abs(month), 1), 12) - 1;
        String name = CHINESE_MONTH_NUMBER[index].substring(0, CHINESE_MONTH_NUMBER[index].length() - 1);
        return (isLeap || month < 0 ? LEAP : "") + name;
    }

    /**
     * A day of a lunar month: 初一 … 初十, 十一 … 二十, 廿一 … 三十.
     */
    public static String getChinaDay(int day) {
        return ChinaDate.getChinaDate(day);
    }

    public static String getLunarDayByNum(int day) {
        return ChinaDate.getChinaDate(day);
    }

    /**
     * The stem-branch name of a lunar year, e.g. 甲辰 for 2024.
     */
    public static String getLunarYearStr(int year) {
        int cycle = Math.floorMod(year - 4, 60);
        return GAN[cycle % 10] + ZHI[cycle % 12];
    }
}
