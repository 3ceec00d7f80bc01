package com.calvovo.ui.pickerdialog.weekly;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import com.calvovo.widget.calendarview.core.LunarUtil;

import java.util.ArrayList;
import java.util.List;

/** The Chinese lunar calendar for the date pickers: months of a year, days of a month, names. */
public class LunarCalendarUtils {

    public static final String[] CHINESE_MONTH_NUMBER = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八",
            "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    public static Lunar solarToLunar(Solar solar) {
        int[] lunar = LunarUtil.solarToLunar(solar.solarYear, solar.solarMonth, solar.solarDay);
        return new Lunar(lunar[0], lunar[1], lunar[2], lunar[3] == 1);
    }

    /** The leap month of a lunar year (1-12), or 0 when it has none. */
    public static int leapMonth(int year) {
        for (int month = 1; month <= 12; month++) {
            ChineseCalendar day = firstDay(year, month, true);
            if (day.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && day.get(ChineseCalendar.MONTH) == month - 1) {
                return month;
            }
        }
        return 0;
    }

    /** The months of a lunar year in order, a leap month as its negative number after its month. */
    public static List<Integer> getLunarMonthTrueList(int year) {
        int leap = leapMonth(year);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
            if (month == leap) {
                months.add(-month);
            }
        }
        return months;
    }

    /** The names of the months of getLunarMonthTrueList, a leap month as "闰" and its name. */
    public static List<String> getLunarMonthList(int year) {
        List<String> names = new ArrayList<>();
        for (int month : getLunarMonthTrueList(year)) {
            names.add(month < 0 ? "闰" + CHINESE_MONTH_NUMBER[-month - 1] : CHINESE_MONTH_NUMBER[month - 1]);
        }
        return names;
    }

    /** Days (29 or 30) of a lunar month; leap picks the leap month of that number. */
    public static int daysInMonth(int year, int month, boolean leap) {
        boolean isLeap = leap && leapMonth(year) == Math.abs(month);
        return firstDay(year, Math.abs(month), isLeap).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** The name of a lunar day (1-30), e.g. 1 is "初一". */
    public static String getChinaDay(int day) {
        return day >= 1 && day <= DAY_NAMES.length ? DAY_NAMES[day - 1] : "";
    }

    private static ChineseCalendar firstDay(int year, int month, boolean leap) {
        ChineseCalendar calendar = new ChineseCalendar(TimeZone.getTimeZone("GMT+8"));
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, month - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        calendar.set(ChineseCalendar.HOUR_OF_DAY, 12);
        calendar.getTimeInMillis();
        return calendar;
    }
}
