package com.calvovo.library.utils;

import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;

import java.util.Date;

/**
 * Time texts of the library layer: two-digit fields, durations and focus times.
 */
public class TimeUtils {

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String getTimeFormatString(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * Days a duration of seconds covers, counting a started day as a whole one.
     */
    public static int getDaysBetweenFromDuration(long durationSeconds) {
        return (int) Math.ceil(durationSeconds / 86400.0);
    }

    /**
     * {days, hours, minutes, seconds} from start to end. With roundUpMinute a part minute counts
     * as a whole one (seconds then 0).
     */
    public static int[] getDistanceTimes(Date end, Date start, boolean roundUpMinute) {
        long diff = Math.abs(end.getTime() - start.getTime()) / 1000;
        if (roundUpMinute && diff % 60 != 0) {
            diff = (diff / 60 + 1) * 60;
        }
        int days = (int) (diff / 86400);
        int hours = (int) (diff % 86400 / 3600);
        int minutes = (int) (diff % 3600 / 60);
        int seconds = (int) (diff % 60);
        return new int[]{days, hours, minutes, seconds};
    }

    /**
     * Minutes as "1小时20分钟" style text (hours left out below one hour, minutes when 0 after
     * whole hours).
     */
    public static String getFocusDisplayTime(long minutes) {
        long hour = minutes / 60;
        long minute = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append(BaseApplication.getStr(R.string.ui_hour2));
        }
        if (minute > 0 || hour == 0) {
            sb.append(minute).append(BaseApplication.getStr(R.string.ui_minute2));
        }
        return sb.toString();
    }
}
