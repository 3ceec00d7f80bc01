/*
 * Builds the label lists for wheel-style date and time pickers and finds where the current moment
 * sits in them. The constructor captures the current year, month, day, week, hour and minute once,
 * and the gen methods and default lookups read that capture. Each gen method clears and refills
 * the shared tem and dispalyTem buffers, then returns a clone of the display list, so a returned
 * list survives the next gen call. The index lookups rebuild a label in the same format the
 * matching gen method used and search the caller's list for it, so a label format change must be
 * made in both places.
 */
package com.calvovo.lib_qccommon;

import android.content.Context;

import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DatePickHelper {

    // 当前年份前后显示的年数
    private int limit_year = 80;

    /**
     * Numeric values filled in step with dispalyTem. Only genYear returns them; the other gen
     * methods leave them in the buffer.
     */
    private ArrayList<Integer> tem = new ArrayList<>();
    private ArrayList<String> dispalyTem = new ArrayList<>();

    private int start_year;
    private int start_month;
    private int start_day;
    private int start_week;
    private int start_hour;
    private int start_minute;

    private HashMap<Integer, String> temDate = new HashMap<>();

    private String[] weeks = {BaseApplication.getStr(R.string.common_sunday),
            BaseApplication.getStr(R.string.common_monday),
            BaseApplication.getStr(R.string.common_tuesday),
            BaseApplication.getStr(R.string.common_wednesday),
            BaseApplication.getStr(R.string.common_thursday),
            BaseApplication.getStr(R.string.common_friday),
            BaseApplication.getStr(R.string.common_saturday)};

    public DatePickHelper(){
        init();
    }

    /**
     * Runs once from the constructor, so a helper kept past midnight still reports the date it was
     * created on.
     */
    private void init(){
        Date date = new Date();
        start_year = DateUtils.getYear(date);
        start_month = DateUtils.getMoth(date);
        start_day = DateUtils.getDay(date);
        start_week = DateUtils.getWeek(date);
        start_hour = DateUtils.getHour(date);
        start_minute = DateUtils.getMinute(date);
    }
    /**
     * 年数值
     */
    public Integer[] genYear() {
        // Cleared first because tem is shared with every other gen method.
        tem.clear();
        for (int i = start_year - limit_year; i < start_year; i++) {
            tem.add(i);
        }
        // The current year is added between the two loops, which both exclude it.
        tem.add(start_year);
        for (int i = start_year + 1; i < start_year + limit_year; i++) {
            tem.add(i);
        }

        return tem.toArray(new Integer[0]);
    }

    /**
     * 月数值
     */
    public List<Integer> genMonth() {
        Integer[] integers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        // Arrays.asList returns a fixed-size view of the array, so add or remove on the result
        // throws UnsupportedOperationException.
        return Arrays.asList(integers);
    }

    /**
     * 年数值
     */
    public ArrayList<String> genYearAsList(boolean isShowZhiGan) {
        // Labels are the year plus the year suffix, or with isShowZhiGan the year plus "(", the
        // cyclical name, the suffix and ")". The year lookups below only rebuild the plain form,
        // so on a list built with isShowZhiGan true they return -1.
        tem.clear();
        dispalyTem.clear();
        for (int i = start_year - limit_year; i < start_year; i++) {
            tem.add(i);
            dispalyTem.add(i +
                    (isShowZhiGan ? "(" + DateUtils.getZhiGan(i) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));
        }

        tem.add(start_year);
        dispalyTem.add(start_year +
                (isShowZhiGan ? "(" + DateUtils.getZhiGan(start_year) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));

        for (int i = start_year + 1; i < start_year + limit_year; i++) {
            tem.add(i);
            dispalyTem.add(i +
                    (isShowZhiGan ? "(" + DateUtils.getZhiGan(i) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));
        }

        // A shallow copy, so the caller's list is unaffected when a later gen call clears
        // dispalyTem.
        return (ArrayList<String>) dispalyTem.clone();
    }

    /**
     * Starts at the fixed year 2000 and ends at the year after the current one, giving start_year
     * - 2000 + 2 entries; if start_year were below 2000 the first loop would add nothing.
     */
    public ArrayList<String> genNextYearAsList(boolean isShowZhiGan) {
        tem.clear();
        dispalyTem.clear();
        for (int i = 2000; i < start_year; i++) {
            tem.add(i);
            dispalyTem.add(i +
                    (isShowZhiGan ? "(" + DateUtils.getZhiGan(i) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));
        }

        tem.add(start_year);
        dispalyTem.add(start_year +
                (isShowZhiGan ? "(" + DateUtils.getZhiGan(start_year) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));
        tem.add(start_year + 1);
        dispalyTem.add(start_year + 1 +
                (isShowZhiGan ? "(" + DateUtils.getZhiGan(start_year + 1) + BaseApplication.getStr(R.string.editRepetition_personalized_year) + ")" : BaseApplication.getStr(R.string.editRepetition_personalized_year)));

        return (ArrayList<String>) dispalyTem.clone();
    }

    /**
     * 月数值
     */
    public ArrayList<String> genMonthAsList() {
        tem.clear();
        dispalyTem.clear();
        // Labels are unpadded, such as "1" plus the month suffix, which is the form getMonthIndex
        // and getDefaultMonthIndex rebuild.
        for (int i = 1; i <= 12; i++) {
            tem.add(i);
            dispalyTem.add(i + BaseApplication.getStr(R.string.editRepetition_personalized_month));
        }

        return (ArrayList<String>) dispalyTem.clone();
    }

    public ArrayList<String> genWeekAsList(int month) {
        tem.clear();
        dispalyTem.clear();
        // Any month outside 1 to 12 falls back to the current month instead of failing.
        if (month < 1 || month > 12) {
            month = start_month;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence -1. The current year stays set; the day is set to 1
        // first so that a day such as 31 cannot roll a shorter month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        // The week count depends on how the month's days fall against the locale's first day of
        // the week; a 28-day February that starts on that first day gives 4, while a 31-day month
        // can give 6.
        int weekCount = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        for (int i = 1; i <= weekCount; i++) {
            tem.add(i);
            dispalyTem.add(BaseApplication.getStr(R.string.common_the_week, i));
        }

        return (ArrayList<String>) dispalyTem.clone();
    }

    /**
     * Labels come straight from the lunar_months string array; tem stays empty, so only the
     * display list is meaningful here.
     */
    public ArrayList<String> genLunarMonthAsList(Context context) {
        tem.clear();
        dispalyTem.clear();
        String[] stringArray = context.getResources().getStringArray(R.array.lunar_months);

        Collections.addAll(dispalyTem, stringArray);
        return (ArrayList<String>) dispalyTem.clone();
    }

    /**
     * 这个月一共有多少天
     *
     * @param year  年，-1 表示当前年
     * @param month 月（1-12），-1 表示当前月
     */
    public ArrayList<String> genDayAsList(int year, int month) {
        if (year == -1) {
            year = start_year;
        }
        if (month == -1) {
            month = start_month;
        }
        // -1 for year or month is replaced by the captured current value first, so callers can
        // pass -1 for "now".
        Calendar cal1 = Calendar.getInstance();
        //将该年该月，设置为1号（注意：因为不能保证当前天有31号）
        cal1.set(year, month, 1);
        //通calendar计算该月的天数：先将该月设置到calendar中 再将日期设置到上个月的最后一天
        cal1.add(Calendar.DAY_OF_MONTH, -1);
        // With a 1-based month passed as Calendar's 0-based field, set lands on the 1st of the
        // following month and one day back is the requested month's last day; month 2 in a common
        // year gives 1 March then 28 February, so i is 28, and month 12 rolls into January of the
        // next year and back to 31.
        int i = Integer.parseInt(new SimpleDateFormat("d").format(cal1.getTime()));
        String sun = BaseApplication.getStr(R.string.editRepetition_everyWeek_sun);
        // Produces "01" through the last day, each with the day suffix, which is the format
        // getDefaultDayIndex rebuilds.
        return genArrAsList(i, false, sun);
    }

    /**
     * 23 : 小时数值
     */
    public ArrayList<String> genHourAsList() {
        // showExactValue true yields "00" through "23".
        return genArrAsList(24, true, "");
    }

    public ArrayList<String> get48HourAsList() {
        // Yields "00" through "47", the same format as genHourAsList over two days' worth of
        // hours.
        return genArrAsList(48, true, "");
    }


    /**
     * 59：分钟数值
     */
    public ArrayList<String> genMinuteAsList() {
        return genArrAsList(60, true, "");
    }

    public ArrayList<String> genMinute5ScaleAsList() {
        // Same as genMinuteAsList but stepping by the user's default minute interval.
        return genArr5MinuteAsList(60, true, "");
    }

    /**
     * @param value:生成数组末尾；关于年，月，日，时，分的最大值
     * @param showExactValue:是否显示最大值：例如年：如果数值为3000，显示到2999、还是3000？
     */
    public ArrayList<String> genArrAsList(int value, boolean showExactValue, String end) {
        tem.clear();
        dispalyTem.clear();
        // With showExactValue true the range is 0 to value - 1, otherwise 1 to value; (31, false)
        // gives 1..31 and (24, true) gives 0..23. Values under 10 get a leading zero.
        for (int i = showExactValue ? 0 : 1; i < (showExactValue ? value : value + 1); i++) {
            tem.add(i);
            if (i < 10) {
                dispalyTem.add("0" + i + end);
            } else {
                dispalyTem.add(i + end);
            }

        }

        return (ArrayList<String>) dispalyTem.clone();
    }
    /**
     * 按默认分钟间隔生成
     * @param value:生成数组末尾；关于年，月，日，时，分的最大值
     * @param showExactValue:是否显示最大值：例如年：如果数值为3000，显示到2999、还是3000？
     */
    public ArrayList<String> genArr5MinuteAsList(int value, boolean showExactValue, String end) {
        tem.clear();
        dispalyTem.clear();
        // The loop steps by this interval, so it must be at least 1 for the loop to advance; with
        // 5 and value 60 the labels are "00", "05" through "55", 12 entries.
        int defautlMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        for (int i = showExactValue ? 0 : 1; i < (showExactValue ? value : value + 1); i += defautlMinValue) {
            tem.add(i);
            if (i < 10) {
                dispalyTem.add("0" + i + end);
            } else {
                dispalyTem.add(i + end);
            }
        }

        return (ArrayList<String>) dispalyTem.clone();
    }

    /**
     * Returns -1 when the label is absent, as ArrayList.indexOf does; every lookup below behaves
     * the same way.
     */
    public int getDefaultYearIndex(ArrayList<String> strings) {
        return strings.indexOf(start_year + BaseApplication.getStr(R.string.editRepetition_personalized_year));
    }

    public int getYearIndex(ArrayList<String> strings, int year) {
        return strings.indexOf(year + BaseApplication.getStr(R.string.editRepetition_personalized_year));
    }

    public int getDefaultMonthIndex(ArrayList<String> strings) {
        return strings.indexOf(start_month + BaseApplication.getStr(R.string.editRepetition_personalized_month));
    }

    public int getMonthIndex(ArrayList<String> strings, int month) {
        return strings.indexOf(month + BaseApplication.getStr(R.string.editRepetition_personalized_month));
    }

    public int getDefaultWeekIndex(ArrayList<String> strings) {
        return strings.indexOf(BaseApplication.getStr(R.string.common_the_week, start_week));

    }

    public int getDefaultDayIndex(ArrayList<String> strings) {
        // Pads the day to two digits and adds the day suffix to match genDayAsList, so day 7 is
        // searched as "07" plus the suffix.
        return strings.indexOf((start_day < 10 ? "0" + start_day : start_day + "") + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));

    }

    public int getDefaultHourIndex(ArrayList<String> strings) {
        // Matches the zero-padded labels of genHourAsList with no suffix; hour 7 is searched as
        // "07".
        return strings.indexOf(start_hour < 10 ? "0" + start_hour : start_hour + "");

    }

    public int getDefaultHourIndex2(ArrayList<Integer> strings) {
        // Searches numeric values by equality, not labels, so it works on an Integer list such as
        // tem-style values.
        return strings.indexOf(start_hour);

    }

    public int getDefaultMinuteIndex(ArrayList<String> strings) {
        return strings.indexOf(start_minute < 10 ? "0" + start_minute : start_minute + "");
    }

    public int getDefaultYear() {
        return start_year;
    }

    public int getDefaultMonth() {
        return start_month;
    }

    public int getDefaultDay() {
        return start_day;
    }

    public int getDefaultHour() {
        return start_hour;
    }

    public int getDefaultMinute() {
        return start_minute;
    }

    /**
     * Parses each label as an int, so the list must carry no suffix, as with
     * genMinute5ScaleAsList; "05" parses to 5.
     */
    public int getDefaultMiniteIndex(ArrayList<String> list) {
        List<Integer> array = new ArrayList<>();
        for (String s :
                list) {
            array.add(Integer.parseInt(s));
        }
        int defautlMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        // With a one-minute interval every minute is present, so the exact current minute is
        // found.
        if (defautlMinValue == 1) {
            return array.indexOf(start_minute);
        }
        // Otherwise picks the first entry strictly greater than the current minute; with step 5
        // and minute 17 the list is 0, 5 … 55 and 20 is chosen at index 4, while minute 15 also
        // yields 20. If no entry is larger, as at minute 57, index 0 is returned.
        for (Integer minute : array) {
            if (minute > start_minute) {
                return array.indexOf(minute);
            }
        }
        return 0;
    }
}
