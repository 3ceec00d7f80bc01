// Stand-in for the NCalendar fork's Attrs: process-wide look of the calendar views (colours,
// heights, first day of week), set by the app and read when the views draw.
package com.necer.ncalendar.utils;

import android.graphics.Color;

public class Attrs {

    /** 0 Sunday, 1 Monday, 2 Saturday (the app's week-start setting). */
    public static int firstDayOfWeek = 1;
    /** Height (px) of a month grid; 0 until a calendar is built, which sets 275dp. */
    public static int monthCalendarHeight;
    /** Height (px) of the month calendar of the day-schedule page. */
    public static int dayViewmonthCalendarHeight;
    /** Scale of the day numbers' text size. */
    public static float textSizeRate = 1f;
    public static boolean isShowLunar = true;
    public static int calendarviewBackgroundColor = Color.WHITE;
    public static int solarTextColor = Color.parseColor("#333333");
    public static int lunarTextColor = Color.parseColor("#999999");
    public static int hintColor = Color.parseColor("#999999");
    public static int notThisMonthTextColor = Color.parseColor("#CCCCCC");
    public static int selectCircleColor = Color.parseColor("#3388FF");
    public static int todayCircleColor = Color.parseColor("#3388FF");
    public static int todayTextColor = Color.WHITE;
    public static int markCircleColor = Color.parseColor("#3388FF");
    public static int holidayColor = Color.parseColor("#FA726D");
    public static int workdayColor = Color.parseColor("#3388FF");
}
