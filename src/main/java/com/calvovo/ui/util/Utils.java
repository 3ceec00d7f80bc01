/*
 * Turns a Joda DateTime into its weekday label: getDayOfWeek gives 1 for Monday to 7 for Sunday,
 * and subtracting 1 indexes weeks2 from 0.
 */
package com.calvovo.ui.util;

import com.calvovo.library.utils.TimeStrUtils;

import org.joda.time.DateTime;

public class Utils {

    /** 获得星期几 */
    public static String getWeekStr(DateTime dateTime){
        int dayOfWeek = dateTime.getDayOfWeek();
        return TimeStrUtils.weeks2[dayOfWeek - 1];//星期一~星期日(0~6)
    }

}
