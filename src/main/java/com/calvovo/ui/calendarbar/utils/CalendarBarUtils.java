/*
 * Creates GMT+8 calendars whose first weekday follows the weekTimeSelectStart preference (0
 * Sunday, 1 Monday, 2 Saturday), or an explicit value in that same encoding. It also builds a
 * calendar for a given year, week-of-year and weekday at midnight. It maps weekday indexes to
 * labels from TimeStrUtils.weekShort2, rotated for the chosen first weekday.
 */
package com.calvovo.ui.calendarbar.utils;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Description :
 * 获取或者设置每周的周一的时间
 */


public class CalendarBarUtils {


    private static String week[] =TimeStrUtils.weekShort2;


    public static Calendar getTargetMondayCalendar(int year, int month, int weekOfYear, int dayOfWeek) {
        Calendar cal = createCalendar();
        cal.set(Calendar.YEAR, year);
        // WEEK_OF_YEAR is interpreted using the first weekday set in createCalendar, so the same
        // arguments can resolve differently depending on the preference.
        cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        cal.set(Calendar.MONTH, month);//表示0 - 11月  0是一月
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // Reading the time forces the fields set above to be resolved now, so later get calls see
        // a normalized date.
        cal.getTimeInMillis();
        return cal;
    }

    /**
     * 创建日历
     * @return
     */
    public static Calendar createCalendar() {
        Calendar cal =  Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Any preference value other than 0, 1 or 2 leaves the locale's default first weekday.
        int dayOfWeek=  WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (dayOfWeek==0){
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
        }else if (dayOfWeek==1){
            cal.setFirstDayOfWeek(Calendar.MONDAY);
        }else if (dayOfWeek==2){
            cal.setFirstDayOfWeek(Calendar.SATURDAY);
        }
        return cal;
    }

    /**
     * 创建日历
     * @return
     */
    public static Calendar createCalendar(int weekTimeSelectStart) {

        Calendar cal =  Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int dayOfWeek= weekTimeSelectStart;
        if (dayOfWeek==0){
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
        }else if (dayOfWeek==1){
            cal.setFirstDayOfWeek(Calendar.MONDAY);
        }else if (dayOfWeek==2){
            cal.setFirstDayOfWeek(Calendar.SATURDAY);
        }
        return cal;
    }
    /**
     * 获取星期文本数组
     *
     * @return
     */
    public static String[] getWeek() {
        return week;
    }

    /**
     * When select is 1 the index is used as is. Otherwise it is shifted by select - 1, and the
     * double modulo keeps it in 0..6 even when negative. For example, select 0 with day 0 gives (0
     * - 1) % 7 = -1, then (-1 + 7) % 7 = 6. Select 2 with day 0 gives index 1.
     */
    public  static String getWeekText(int day,int select){

        int dayPos = day;
        if (select!=1){
            dayPos = ((day+select-1)%7+7)%7;
        }

        return CalendarBarUtils.getWeek()[dayPos];
    }
}
