/*
 * Converts between the app's Monday-first day numbers 1 to 7, Calendar DAY_OF_WEEK constants and a
 * seven-character string of selected weekdays. Several methods read the user's week-start
 * preference (0 Sunday, 1 Monday, 2 Saturday) on each call, and getRecentlyCalendar uses it to
 * step a date back to the start of its week. The day names are fetched once when the class loads.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class WeekUtils {

    /**
     * getWeek returns this same array, so a caller that writes to it changes the names for every
     * later caller.
     */
    private static String[] week = {BaseApplication.getStr(R.string.editRepetition_everyWeek_mon)
            , BaseApplication.getStr(R.string.editRepetition_everyWeek_tues), BaseApplication.getStr(R.string.editRepetition_everyWeek_wed), BaseApplication.getStr(R.string.editRepetition_everyWeek_thur)
            , BaseApplication.getStr(R.string.editRepetition_everyWeek_fri), BaseApplication.getStr(R.string.editRepetition_everyWeek_sat), BaseApplication.getStr(R.string.editRepetition_everyWeek_sun)};
    private static int[] setWeek = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, 8};
    private static int[] outWeek = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    private static int[] outWeek2 = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
    private static int[] outWeek3 = {Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};//calendar 周

    /**
     * Day d maps to weeks[d - 1], e.g. Friday (5) is 4.
     */
    private static int[] weeks = {64, 32, 16, 8, 4, 2, 1};//注意：从左向右数的第一位是周一，第二位是周二，以此类推

    public static int setWeek(int week) {
        // Expects week in 1..7; anything else throws ArrayIndexOutOfBoundsException.
        return setWeek[week - 1];
    }

    public static void setWeek(Calendar cal, int week) {
        if (week > 0) {
            cal.set(Calendar.DAY_OF_WEEK, setWeek(week));
        }
    }

    public static int outWeek(int calendarWeek) {
        for (int i = 0; i < outWeek.length; i++) {
            if (outWeek[i] == calendarWeek) {
                return 1 + i;
            }
        }
        // A value that is no DAY_OF_WEEK constant falls back to 1, the same as Monday; e.g.
        // Calendar.SUNDAY sits at index 6 and returns 7.
        return 1;
    }

    public static int outWeek(Calendar cal) {
        return outWeek(cal.get(Calendar.DAY_OF_WEEK));
    }

    public static int outWeekForChange(int calendarWeek) {
        int start = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        // Each table starts with the preferred first day, so the result is the day's position in
        // the user's week; e.g. start 2 with Monday gives 3. Unknown start values return 1.
        if (start == 1) {
            for (int i = 0; i < outWeek.length; i++) {
                if (outWeek[i] == calendarWeek) {
                    return 1 + i;
                }
            }
        } else if (start == 0) {
            for (int i = 0; i < outWeek2.length; i++) {
                if (outWeek2[i] == calendarWeek) {
                    return 1 + i;
                }
            }
        } else if (start == 2) {
            for (int i = 0; i < outWeek3.length; i++) {
                if (outWeek3[i] == calendarWeek) {
                    return 1 + i;
                }
            }
        }
        return 1;
    }

    public static Calendar getRecentlyCalendar(DateTime dateTime) {
        Calendar calendar = createCalendar();
        calendar.setTime(dateTime.toDate());
        // Subtracts position minus one days to land on the week's first day, keeping the time of
        // day; e.g. start 0 and a Wednesday give position 4, so three days back to Sunday, rolling
        // into the previous month when needed.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - outWeekForChange(calendar.get(Calendar.DAY_OF_WEEK)) + 1);
        return calendar;
    }

    public static Calendar createCalendar() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK and DAY_OF_MONTH in getRecentlyCalendar follow this zone, not the device's;
        // an unknown start value leaves the locale's default first day.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int start = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (start == 0) {
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);//周日作为一周的开始
        } else if (start == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//周一作为一周的开始
        } else if (start == 2) {
            calendar.setFirstDayOfWeek(Calendar.SATURDAY);//周六作为一周的开始
        }
        return calendar;
    }

    public static String[] getWeek() {
        return week;
    }

    public static String getWeekStartDayStr() {
        String startWeek;
        int start = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (start == 0) {
            startWeek = "sunday";
        } else if (start == 1) {
            startWeek = "monday";
        } else {
            startWeek = "saturday";
        }
        return startWeek;
    }

    /**
     * 如设置"每个周一、周二、周五、周六"各整成字符串parameter1：1,2,5,6
     * 1,2,5,6对应的位为64、32、4、2，与128异或得到230
     */
    public static String transform2string(List<Integer> weeks) {
        int parameter1 = 128;//parameter1一定以两位开头，高的那位一定要是1（为了保证字符串长度一致）
        if (weeks != null) {
            for (int week : weeks) {
                if (week > 0 && week <= 7) {
                    // XOR toggles the bit, so a day listed twice cancels out, e.g. [1, 1] yields
                    // "0000000"; values outside 1..7 are skipped.
                    parameter1 ^= WeekUtils.weeks[week - 1];
                }
            }
        }
        // The javadoc's 230 is "11100110", which becomes "1100110", Monday first.
        String string = Integer.toBinaryString(parameter1).substring(1);//Integer.toBinaryString(int)可以将整形转换成二进制字符串
        // Integer.toBinaryString(parameter1).substring(1);可以去掉二进制字符串的第一位
        return string;
    }

    public static List<Integer> transform2list(String string) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(string)) return list;
        for (int i = 0; i < string.length(); i++) {
            String c = Character.toString(string.charAt(i));
            // Only '1' marks a day, index i meaning day i + 1, undoing transform2string; a string
            // longer than seven yields numbers above 7.
            if ("1".equals(c)) {
                list.add(1 + i);
            }
        }
        return list;
    }
}
