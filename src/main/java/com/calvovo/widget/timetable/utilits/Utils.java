package com.calvovo.widget.timetable.utilits;

import android.content.Context;

import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;

/**
 * Helpers of the time table and the views drawn in pixels: unit conversion, the week column of a
 * day, node keys and a Chinese-character test.
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * The column (0 to 6) of the day at time in a week that starts on the user's first day of the
     * week (setting 0 Sunday, 1 Monday, 2 Saturday).
     */
    public static int utilDataToWeek(long time, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int setting = WidgetUserInfoPref.getInstance(context).getWeekTimeSelectStart();
        int weekStart = setting == 0 ? Calendar.SUNDAY : setting == 2 ? Calendar.SATURDAY : Calendar.MONDAY;
        return (calendar.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    /** The key of a time-table node: its id text, times and time type joined by "_". */
    public static String createNodeKey(String id, long createTime, long startTime, long endTime, int type) {
        return id + "_" + createTime + "_" + startTime + "_" + endTime + "_" + type;
    }

    /** Whether c is a CJK ideograph or CJK punctuation (drawn full width). */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION && c >= '\u2018' && c <= '\u201d';
    }
}
