/*
 * Static helpers that fetch localized strings through BaseApplication.getStr. They also pick
 * separators, spacing and unit labels depending on whether LanguageUtils reports a Chinese locale.
 * The time formatters join numbers with hour and minute unit strings looked up by resource id.
 */
package com.calvovo.library.utils;

import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.LanguageUtils;

public class StringUtils {

    public static String getString(int resID) {
        return BaseApplication.getStr(resID);
    }

    public static String getString(int resID, Object... formatArgs) {
        return BaseApplication.getStr(resID, formatArgs);
    }

    /**
     * 中文“日”字
     **/
    public static String getDay() {
        // Starts empty so non-Chinese locales get nothing appended where the day character would
        // go.
        String day = "";
        if (LanguageUtils.isChina()) {
            day = getString(R.string.comm_sun);
        }
        return day;
    }

    /**
     * 中文字符之间的顿号
     */
    public static String getSpecialStr() {
        // A Chinese locale gets the enumeration comma, and every other locale gets a plain comma.
        if (LanguageUtils.isChina()) {
            return "、";
        }
        return ",";
    }

    /**
     * 其他语音单词之间的空格
     */
    public static String spaceOtherLanguage() {
        if (LanguageUtils.isChina()) {
            return "";
        }
        return " ";
    }

    /**
     * Example: hour 2, minute 5 gives "2" + hour label + "5" + minute label. An hour of 0 or less
     * drops the hour part, so hour 0, minute 5 gives "5" + minute label.
     */
    public static String getTime1(int hour, int minute) {
        if (hour > 0)
            return hour + getString(R.string.android_unit_hour_1) + minute + getString(R.string.android_unit_minute_1);
        else
            return minute + getString(R.string.android_unit_minute_1);
    }

    /**
     * Same branching as getTime1, but it uses the second set of hour and minute unit strings.
     */
    public static String getTime2(int hour, int minute) {
        if (hour > 0) {
            return hour + getString(R.string.android_unit_hour_2) + minute + getString(R.string.android_unit_minute_2);
        } else {
            return minute + getString(R.string.android_unit_minute_2);
        }
    }


}
