/*
 * Turns a Date into a localized weekday name and an importance code into a short quadrant label.
 * Both come from app string resources through BaseApplication.getStr.
 */
package com.calvovo.module_schedule.utils;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;

import java.util.Calendar;
import java.util.Date;

public class ScheduleDateUtils {
    /**
     * 获取指定日期是星期几
     */
    public static String getWeekOfDate2(Date date) {
        // Ordered Sunday first to match Calendar.DAY_OF_WEEK, where SUNDAY is 1. Subtracting 1
        // gives the index, so a Wednesday (4) gives 3.
        String[] weekOfDays = {
                BaseApplication.getStr(R.string.editRepetition_personalized_sun),
                BaseApplication.getStr(R.string.editRepetition_personalized_mon),
                BaseApplication.getStr(R.string.editRepetition_personalized_tues),
                BaseApplication.getStr(R.string.editRepetition_personalized_wed),
                BaseApplication.getStr(R.string.editRepetition_personalized_thur),
                BaseApplication.getStr(R.string.editRepetition_personalized_fri),
                BaseApplication.getStr(R.string.editRepetition_personalized_sat)};
        // Calendar.getInstance uses the default time zone, so the weekday follows the device zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekOfDays[w];
    }

    public static String getImportance(String importance) {
        // Codes "3" down to "0" run from important-and-urgent to neither; any other string gives
        // an empty string, and null throws NullPointerException from the switch.
        switch (importance) {
            case "3":
                return BaseApplication.getStr( R.string.matterSidebar_statistical_importantAndUrgent_short );
            case "2":
                return BaseApplication.getStr(R.string.matterSidebar_statistical_importantButNotUrgent_short);
            case "1":
                return BaseApplication.getStr(R.string.matterSidebar_statistical_notImportantButUrgent_short);
            case "0":
                return BaseApplication.getStr(R.string.matterSidebar_statistical_notImportantAndNotUrgent_short);
        }
        return "";
    }
}
