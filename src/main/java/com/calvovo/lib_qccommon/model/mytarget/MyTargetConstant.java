/*
 * Maps the target filter and frequency keys defined here to localized labels fetched through
 * BaseApplication.getStr. The filter lookup always yields a label, falling back to the all-targets
 * one, while both frequency lookups return an empty string for a key they do not know.
 */
package com.calvovo.lib_qccommon.model.mytarget;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

public class MyTargetConstant {
    //进度显示 最大长度
    public final static int TARGET_RECORD_MAX_LENGTH = 1000;
    /**
     * The empty string means no filter; getFilterTypeName tests a literal "", which matches this
     * value.
     */
    public static final String TARGET_TYPE_ALL = "";
    public static final String TARGET_TYPE_DONE = "done";
    public static final String TARGET_TYPE_NOT_START = "not_start";
    public static final String TARGET_TYPE_PROCESSING = "processing";
    public static final String TARGET_TYPE_UNDONE = "undone";
    public static final String TARGET_FREQUENCY_DAY = "day";
    public static final String TARGET_FREQUENCY_WEEK = "week";
    public static final String TARGET_FREQUENCY_MONTH = "month";
    public static final String TARGET_FREQUENCY_QUARTER = "quarter";
    public static final String TARGET_FREQUENCY_YEAR = "year";

    /**
     * Checks run in order with equals called on the literal or constant, so a null type throws
     * nothing and, like any unknown value such as "paused", reaches the last branch and gets the
     * same all-targets label as "".
     */
    public static String getFilterTypeName(String type) {
        String name;
        if ("".equals(type)) {
            name = BaseApplication.getStr(R.string.common_all_target);
        } else if (TARGET_TYPE_NOT_START.equals(type)) {
            name = BaseApplication.getStr(R.string.common_not_start);
        } else if (TARGET_TYPE_PROCESSING.equals(type)) {
            name = BaseApplication.getStr(R.string.repeat_ongoing);
        } else if (TARGET_TYPE_UNDONE.equals(type)) {
            name = BaseApplication.getStr(R.string.repeat_unfinished);
        } else if (TARGET_TYPE_DONE.equals(type)) {
            name = BaseApplication.getStr(R.string.repeat_completed);
        } else {
            name = BaseApplication.getStr(R.string.common_all_target);
        }
        return name;
    }

    /**
     * Starts from "" and overwrites it only on an exact, case-sensitive match, so "Day" or null
     * yields "" rather than the everyday label.
     */
    public static String getTargetFrequencyName(String frequency) {
        String name = "";
        if (TARGET_FREQUENCY_DAY.equals(frequency)) {
            name = BaseApplication.getStr(R.string.repeat_everyday);
        } else if (TARGET_FREQUENCY_WEEK.equals(frequency)) {
            name = BaseApplication.getStr(R.string.repeat_everyWeek);
        } else if (TARGET_FREQUENCY_MONTH.equals(frequency)) {
            name = BaseApplication.getStr(R.string.repeat_everyMonth);
        } else if (TARGET_FREQUENCY_QUARTER.equals(frequency)) {
            name = BaseApplication.getStr(R.string.common_repeat_quarter);
        } else if (TARGET_FREQUENCY_YEAR.equals(frequency)) {
            name = BaseApplication.getStr(R.string.common_repear_year);
        }
        return name;
    }

    /**
     * Same five keys as getTargetFrequencyName, mapped to current-period wording: "week" gives the
     * this-week label where the other method gives the every-week one.
     */
    public static String getTargetFrequencyTodayName(String frequency) {
        String name = "";
        if (TARGET_FREQUENCY_DAY.equals(frequency)) {
            name = BaseApplication.getStr(R.string.matter_today);
        } else if (TARGET_FREQUENCY_WEEK.equals(frequency)) {
            name = BaseApplication.getStr(R.string.matter_thisWeek);
        } else if (TARGET_FREQUENCY_MONTH.equals(frequency)) {
            name = BaseApplication.getStr(R.string.matter_thisMouth);
        } else if (TARGET_FREQUENCY_QUARTER.equals(frequency)) {
            name = BaseApplication.getStr(R.string.common_this_quarter);
        } else if (TARGET_FREQUENCY_YEAR.equals(frequency)) {
            name = BaseApplication.getStr(R.string.common_this_year);
        }
        return name;
    }
}
