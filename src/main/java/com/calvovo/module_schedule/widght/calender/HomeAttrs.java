/*
 * Static fields, so each calendar styling value is shared by every instance; HomeWeekCalendar's
 * attribute constructor overwrites them, and the last write wins.
 */
package com.calvovo.module_schedule.widght.calender;

public class HomeAttrs {
    public static int calendarviewBackgroundColor;
    public static int selectCircleColor;
    public static int solarTextColor;
    public static int todayTextColor;
    public static int selectTextColor;
    public static int markCircleColor;
    public static boolean isShowLunar;
    public static int lunarTextColor;
    public static int monthCalendarHeight;
}
