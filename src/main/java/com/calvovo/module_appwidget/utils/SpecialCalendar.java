/*
 * Static calendar helpers for laying out a month grid: a leap-year test, the weekday of a month's
 * first day and the number of days in a month.
 */
package com.calvovo.module_appwidget.utils;

import java.util.Calendar;

public class SpecialCalendar {

    /**
    * 是否是闰年
    * @param year 年份
    * @return 是否
    */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not, 2024 is.
        if (year % 100 == 0 && year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        }
        return false;
    }

    /**
    * 某月的第一天是星期几（星期日为0）
    */
    public static int getWeekdayOfMonth(int year, int month) {
        int week = 0;
        Calendar cal = Calendar.getInstance(); // 获得一个日历实例
        cal.setFirstDayOfWeek(Calendar.MONDAY); // 设置一个星期的开始日期
        // month is 1-based here and is shifted to Calendar's 0-based month; the time of day left
        // from getInstance does not change the weekday.
        cal.set(year, month - 1, 1); // 设置具体时间
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7 whatever setFirstDayOfWeek says, so the
        // result is 0 to 6.
        week = cal.get(Calendar.DAY_OF_WEEK) - 1; // 获得是星期几
        return week;
    }

    /**
    * 根据是否是闰年 和月份 返回每月的天数
    * @param isLeapyear 是否是闰年
    * @param month 月份
    * @return 每月的天数
    */
    public static int getDaysOfMonth(boolean isLeapyear, int month) {
        int daysOfMonth = 0; // 某月的总天数
        // Expects a 1-based month; 0 is also given 31 days, and any value outside 0 to 12 returns
        // 0.
        switch (month) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
            case 2:
                if (isLeapyear) {
                    daysOfMonth = 29;
                } else {
                    daysOfMonth = 28;
                }
        }
        return daysOfMonth;
    }

}
