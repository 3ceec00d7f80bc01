/*
 * Converts between Calendar DAY_OF_WEEK values (Sunday 1 to Saturday 7) and 1-based positions
 * within a week. The fixed tables cover Monday-first order and, in outWeekForChange, the order
 * chosen by the weekTimeSelectStart preference. It also moves calendars back to the Monday of
 * their week and holds seven localized weekday labels.
 */
package com.calvovo.ui.calendarbar.utils;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Description : 星期转换工具
 */


public class WeekUtils {


    private static String week[] = {StringUtils.getString(R.string.ui_one),StringUtils.getString(R.string.ui_two),
            StringUtils.getString(R.string.ui_three),StringUtils.getString(R.string.ui_four),
            StringUtils.getString(R.string.ui_five),StringUtils.getString(R.string.ui_six),
    StringUtils.getString(R.string.ui_day)};

    /**
     * Position 1..7 maps to 2..8, i.e. the position plus one; position 0 throws.
     */
    private static int setWeek[] = new int[]{2, 3, 4, 5, 6, 7, 8};

    /**
     * Monday-first order: index + 1 is the position, so Monday (2) gives 1 and Sunday (1) gives 7.
     */
    private static int outWeek[] = {2, 3, 4, 5, 6, 7, 1};

    /**
     * Sunday-first order used when the preference is 0: the position equals the Calendar value.
     */
    private static int outWeek2[] = {  1,2, 3, 4, 5, 6, 7};

    /**
     * Saturday-first order used when the preference is 2: Saturday (7) gives 1, Sunday (1) gives
     * 2, and Friday (6) gives 7.
     */
    private static int outWeek3[] = {   7,1,2, 3, 4, 5, 6};

    public static int setWeek(int position) {
        return setWeek[position - 1];
    }

    public static void setWeek(Calendar cal, int position) {
        // Non-positive positions leave the calendar unchanged.
        if (position > 0)
            cal.set(Calendar.DAY_OF_WEEK, setWeek(position));
    }

    /**
     * Returns the Monday-first position, falling back to 1 for a value outside 1..7.
     */
    public static int outWeek(int calender) {
        for (int i = 0; i < outWeek.length; i++) {
            if (outWeek[i] == calender) {
                return i + 1;
            }
        }

        return 1;
    }

    /**
     * Picks the table matching the preference. An unmatched value, or a preference other than 0, 1
     * or 2, returns 1.
     */
    public static int outWeekForChange(int calender) {
        int select=WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        int position=1;
        if (select==0){
            for (int i = 0; i < outWeek2.length; i++) {
                if (outWeek2[i] == calender) {
                    return i + 1;
                }
            }
        }else if (select==1){
            for (int i = 0; i < outWeek.length; i++) {
                if (outWeek[i] == calender) {
                    return i + 1;
                }
            }
        }else if (select==2){
            for (int i = 0; i < outWeek3.length; i++) {
                if (outWeek3[i] == calender) {
                    return i + 1;
                }
            }
        }


        return position;
    }

    public static int outWeek(Calendar cal) {
        return outWeek(cal.get(Calendar.DAY_OF_WEEK));
    }


    public static Calendar getRecentlyCalendar() {
        Calendar cal = createCalendar();
        // Subtracting position - 1 days moves back to this week's Monday while keeping the time of
        // day. For example, Wednesday has position 3 and moves back 2 days. Sunday has position 7
        // and moves back 6 days. A result below 1 rolls into the previous month because Calendar
        // is lenient.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - outWeek(cal.get(Calendar.DAY_OF_WEEK)) + 1);
        return cal;
    }

    public static Calendar getTargetMondayCalendar(int year, int month, int weekOfYear) {
        // Uses the default zone and locale, unlike createCalendar, so WEEK_OF_YEAR follows the
        // locale's first weekday and not the preference.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        cal.set(Calendar.MONTH, month);
        // Reading DAY_OF_MONTH here resolves the year, week and month fields set above, and the
        // date is then shifted back to that week's Monday in the same way as in
        // getRecentlyCalendar.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - outWeek(cal.get(Calendar.DAY_OF_WEEK)) + 1);

        return cal;
    }

    public static Calendar createCalendar() {
        Calendar cal =  Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int select= WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();

        if (select==0){
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
        }else if (select==1){
            cal.setFirstDayOfWeek(Calendar.MONDAY);
        }else if (select==2){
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
}
