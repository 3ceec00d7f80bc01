/*
 * Static helpers convert between Date and text with SimpleDateFormat in the default locale, test
 * leap years, render the distance between two millisecond times in localized units, and format the
 * device's current GMT offset.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date/text conversions, leap years, time spans and the device's GMT offset.
 */
public class TimeUtils {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * The parsed date, or null when the text does not match.
     */
    public static Date string2Date(String time, String pattern) {
        return string2Date(time, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            // Text that does not parse, or a NullPointerException such as one from a null time,
            // gives null instead of an exception.
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isLeapYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The year is read from a Calendar in the default zone, then checked with Gregorian rules:
        // 2024 and 2000 are leap years, 1900 is not.
        return new GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR));
    }

    /**
     * The span between two millisecond times in at most precision units, largest first
     * (days, hours, minutes, seconds), e.g. "1天2小时3分钟".
     */
    public static String getFitTimeSpan(long millis1, long millis2, int precision) {
        // The order of the two times does not matter, and any part below a whole second is
        // dropped.
        long span = Math.abs(millis1 - millis2) / 1000;
        long[] unitSeconds = {86400, 3600, 60, 1};
        int[] unitNames = {R.string.ui_day2, R.string.ui_hour2, R.string.ui_minute2, R.string.ui_second2};
        StringBuilder sb = new StringBuilder();
        // Units go largest first, and only nonzero ones use up precision: 90061 s with precision 2
        // gives 1 day and 1 hour, and the remaining 61 s are dropped.
        for (int i = 0; i < unitSeconds.length && precision > 0; i++) {
            if (span >= unitSeconds[i]) {
                long count = span / unitSeconds[i];
                span -= count * unitSeconds[i];
                sb.append(count).append(BaseApplication.getStr(unitNames[i]));
                precision--;
            }
        }
        // A span below one second, or a precision of 0 or less, yields 0 seconds.
        if (sb.length() == 0) {
            sb.append(0).append(BaseApplication.getStr(R.string.ui_second2));
        }
        return sb.toString();
    }

    /**
     * The device's offset as "GMT+08:00".
     */
    public static String getGmtOffsetString() {
        // Takes the offset at the current instant, so daylight saving is included; for example,
        // -330 minutes gives sign '-' and "GMT-05:30".
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
