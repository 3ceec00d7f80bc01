/*
 * Date and time helpers for picker dialogs: formatting and parsing with SimpleDateFormat, reading
 * Calendar fields, testing how two days or months relate, and building DatePickerBean lists for
 * year, month, day, hour and minute wheels in solar and lunar form. The daily list builders step a
 * Joda DateTime one day at a time between two bounds. Each row gets zero-padded text and a suffix:
 * a relative-day label near a reference date, otherwise a weekday entry from weeks. Lunar lists
 * take their month and day data from LunarCalendarUtils. The null-checked getters and setters and
 * isSameDays reuse the static calendar and calendar2 fields, and toString and parseTime share one
 * formatter.
 */
package com.calvovo.ui.pickerdialog.weekly;

import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Every member is static. calendar, calendar2 and formatter are single shared objects that methods
 * reset on each call, so a value read from them is only valid until the next call that touches the
 * same field.
 */
public class DateUtils {
    /**
     * Formatter behind format(Date). It uses the default locale and renders the full date plus
     * 24-hour time to the second; the same pattern is what parse(String) expects.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");

    /**
     * Seven weekday labels indexed from 0. The list generators index it with Joda getDayOfWeek() -
     * 1, where Joda numbers Monday 1 through Sunday 7, so entry 0 pairs with Monday and entry 6
     * with Sunday. getWeekOfMonth indexes it by week number instead. All these string arrays are
     * filled once, during class initialisation.
     */
    public static final String[] weeks = new String[]{StringUtils.getString(R.string.ui_one),
            StringUtils.getString(R.string.ui_two),
            StringUtils.getString(R.string.ui_three),
            StringUtils.getString(R.string.ui_four),
            StringUtils.getString(R.string.ui_five),
            StringUtils.getString(R.string.ui_six),
            StringUtils.getString(R.string.ui_day),};
    /**
     * Holds the same seven labels as weeks, with the last one moved to the front. Indexing it with
     * Calendar.DAY_OF_WEEK - 1, where Calendar numbers Sunday as 1, therefore picks the label that
     * weeks gives for the same weekday.
     */
    public static final String[] weeks2 = new String[]{StringUtils.getString(R.string.ui_day),
            StringUtils.getString(R.string.ui_one),
            StringUtils.getString(R.string.ui_two),
            StringUtils.getString(R.string.ui_three),
            StringUtils.getString(R.string.ui_four),
            StringUtils.getString(R.string.ui_five),
            StringUtils.getString(R.string.ui_six)};
    /**
     * 星座数组
     */
    private final static String[] astroArr = {StringUtils.getString(R.string.ui_aquarius), StringUtils.getString(R.string.ui_pisces), StringUtils.getString(R.string.ui_aries),
            StringUtils.getString(R.string.ui_taurus), StringUtils.getString(R.string.ui_gemini), StringUtils.getString(R.string.ui_cancer), StringUtils.getString(R.string.ui_leo), StringUtils.getString(R.string.ui_virgo),
            StringUtils.getString(R.string.ui_libra), StringUtils.getString(R.string.ui_scorpio), StringUtils.getString(R.string.ui_sagittarius), StringUtils.getString(R.string.ui_capricorn)};
    /**
     * 分隔区间数组
     */
    private final static int[] astroIntervalArr = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * 地支
     */
    private final static String[] tianzhi = {StringUtils.getString(R.string.ui_son), StringUtils.getString(R.string.ui_ugly), StringUtils.getString(R.string.ui_yin), StringUtils.getString(R.string.ui_mao), StringUtils.getString(R.string.ui_chen),
                    StringUtils.getString(R.string.ui_already), StringUtils.getString(R.string.ui_afternoon_1), StringUtils.getString(R.string.ui_not), StringUtils.getString(R.string.ui_apply),
            StringUtils.getString(R.string.ui_unitary), StringUtils.getString(R.string.ui_xu), StringUtils.getString(R.string.ui_hai)};
    /**
     * 天干
     */
    private final static String[] digan = {StringUtils.getString(R.string.ui_nail), StringUtils.getString(R.string.ui_b), StringUtils.getString(R.string.ui_c), StringUtils.getString(R.string.ui_ding), StringUtils.getString(R.string.ui_e),
            StringUtils.getString(R.string.ui_oneself), StringUtils.getString(R.string.ui_geng), StringUtils.getString(R.string.ui_xin), StringUtils.getString(R.string.ui_union), StringUtils.getString(R.string.ui_kui)
    };

    /**
     * 单月
     */
    private static final String[] MONTH_CHINA = new String[]{StringUtils.getString(R.string.ui_one),
            StringUtils.getString(R.string.ui_two), StringUtils.getString(R.string.ui_three), StringUtils.getString(R.string.ui_four),
            StringUtils.getString(R.string.ui_five), StringUtils.getString(R.string.ui_six), StringUtils.getString(R.string.ui_seven),
            StringUtils.getString(R.string.ui_eight), StringUtils.getString(R.string.ui_nine), StringUtils.getString(R.string.ui_ten),
            StringUtils.getString(R.string.ui_eleven), StringUtils.getString(R.string.ui_twelve)};
    /**
     * 时间转换格式
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Shared public formatters, all with Locale.CHINA. Callers pass them to formatDate2Str and
     * parseStr2Date or use them directly. One instance serves every caller, so its state is common
     * to all of them.
     */
    public static final SimpleDateFormat formater_1 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat formater_2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * The patterns of formater_3 and formater_4 come from string resources and are read when the
     * class initialises.
     */
    public static final SimpleDateFormat formater_3 = new SimpleDateFormat(StringUtils.getString(R.string.ui_y_y_y_H_5_m_m), Locale.CHINA);
    public static final SimpleDateFormat formater_4 = new SimpleDateFormat(StringUtils.getString(R.string.ui_mm_dd_yyyy), Locale.CHINA);
    /**
     * formater_5 and formater_6 put three spaces between the date and the time, so text parsed
     * with them must contain exactly those spaces.
     */
    public static final SimpleDateFormat formater_5 = new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.CHINA);
    public static final SimpleDateFormat formater_6 = new SimpleDateFormat("yyyy.MM.dd   HH:mm", Locale.CHINA);


    /**
     * A fresh Calendar per call, in the default time zone, so the shared calendar field is left
     * alone; HOUR_OF_DAY gives 0 to 23.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Same pattern as getHour; returns 0 to 59 from a Calendar created for this call.
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Zero and negatives give the single character "0", unlike parseTimeStr, which gives "00".
     * Values 1 to 9 are padded (7 becomes "07") and 10 and above pass through unchanged.
     */
    public static String parseDayStr(int mDay) {
        if (mDay <= 0) return "0";
        else if (mDay < 10) return "0" + mDay;
        else return String.valueOf(mDay);
    }

    /**
     * Always yields at least two characters for values up to 99: zero and negatives become "00", 5
     * becomes "05", 42 stays "42".
     */
    public static String parseTimeStr(int mTime) {
        if (mTime <= 0) return "00";
        else if (mTime < 10) return "0" + mTime;
        else return String.valueOf(mTime);
    }

    /**
     * Calendar 对象
     */
    private static Calendar calendar = Calendar.getInstance();
    /**
     * Calendar 对象
     */
    private static Calendar calendar2 = Calendar.getInstance();

    /**
     * 获取当前周的第几天
     * 获取当前星期数
     * 1 星期天
     * 2 星期一
     * 3 星期二
     * 4 星期三
     * 5 星期四
     * 6 星期五
     * 7 星期六
     *
     * @param date
     * @return
     */
    public static int getWeek(Date date) {
        // Uses a Calendar local to this call, so it does not disturb the shared calendar field
        // that getDayOfWeek(Date) rewrites.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取星期天对应的日期
     *
     * @param date
     * @return
     */
    public static Date getSundayOfWeek(Date date) {
        // A null argument means the current moment, so the result is the Sunday of the present
        // week.
        if (date == null) {
            date = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int d;
        // Calendar.SUNDAY is 1, so the offset moves back to the Sunday that begins this week. A
        // Wednesday (DAY_OF_WEEK 4) gives 1 - 4 = -3, and a Sunday gives 0. The time of day is
        // kept.
        d = 1 - cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DATE, d);
        return cal.getTime();
    }

    /**
     * Builds a new formatter on every call, so it shares no state. The text must match the full
     * date-and-time pattern; on a ParseException the trace is printed and null is returned.
     */
    public static Date parse(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String getSundayOfWeek(String date) {
        // The input must be "yyyy-MM-dd"; the midnight suffix makes it match parse's pattern. If
        // parsing fails, parse returns null, and getSundayOfWeek(Date) then falls back to the
        // current date, so bad text yields the Sunday of this week.
        Date d = getSundayOfWeek(parse(date + " 00:00:00"));
        return format(d, "yyyy-MM-dd");
    }

    public static Date set00time(Date date) {
        // Digits and colons are not pattern letters, so the pattern writes the date followed by a
        // literal "00:00:00". parse then reads that string back with the full pattern, which gives
        // midnight in the default zone with seconds and milliseconds cleared.
        return parse(format(date, "yyyy-MM-dd 00:00:00"));
    }

    /**
     * Same round trip as set00time, with the literal "23:59:59" instead, so the result is the last
     * whole second of the day with milliseconds at zero.
     */
    public static Date set59time(Date date) {
        return parse(format(date, "yyyy-MM-dd 23:59:59"));
    }

    public static String format(Date date) {
        String time;

        try {
            // Any exception during formatting is caught and reported as null, whereas the
            // two-argument and three-argument overloads return "" for a null date before
            // formatting.
            time = dateFormat.format(date);
        } catch (Exception e) {
            time = null;
            e.printStackTrace();
        }

        return time;
    }

    public static String format(Date date, String format) {

        // A null date gives an empty string rather than null.
        if (date == null)
            return "";
        String time = null;

        try {
            // The pattern is compiled on each call. An invalid pattern makes the SimpleDateFormat
            // constructor throw IllegalArgumentException, which is caught here, so the method
            // returns null.
            time = new SimpleDateFormat(format).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String format(Date date, String format, Locale locale) {

        if (date == null)
            return "";
        String time = null;

        try {
            // Same as the two-argument overload but with an explicit locale, which affects
            // localised month and weekday names in the output.
            time = new SimpleDateFormat(format, locale).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * 获取当前周的第几天
     *
     * @return
     */
    public static int getWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and is converted to Calendar's 0-based month. The hour, minute and
        // second fields stay at the current time, but they do not affect DAY_OF_WEEK, which is
        // returned with 1 meaning Sunday.
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * 获取当前月
     *
     * @param date
     * @return
     */
    public static int getMoth(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12. getMonthOfYear(Date), further
        // down, returns the raw 0-based value instead.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前天
     *
     * @param date
     * @return
     */
    public static int getDay(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期是本月第几周
     *
     * @param date
     * @return
     */
    public static String getWeekOfMonth(Date date) {

        Calendar calendar = Calendar.getInstance();
        // With a minimum of one day, the partial week that holds the 1st counts as week 1. The
        // first weekday comes from the default locale.
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        int week = calendar.get(Calendar.WEEK_OF_MONTH);

        // WEEK_OF_MONTH starts at 1, so week 1 maps to weeks[0]; a month can span up to six weeks,
        // which stays within the array's seven entries.
        return weeks[week - 1];
    }

    /**
     * 根据月日 获取星座
     *
     * @param month
     * @param day
     * @return
     */
    public static String getAstro(int month, int day) {
        // month is 0-based (0 to 11). astroIntervalArr[m] is the day of month m on which
        // astroArr[m] begins; earlier days belong to the previous entry. Example: month 0, day 25
        // gives 25 < 20 false, so astroArr[0]; month 0, day 5 steps back to -1.
        if (day < astroIntervalArr[month]) {
            month--;
        }
        // Index -1 is reached only from month 0, so it wraps to the last entry, astroArr[11]. For
        // example, month 2, day 10 is below astroIntervalArr[2] = 21 and gives astroArr[1].
        return (month >= 0) ? astroArr[month] : astroArr[11];
    }

    /**
     * 根据年份获取干支
     *
     * @param year
     * @return 天干地支
     */
    public static String getZhiGan(int year) {
        // The year is shifted by 4 so that the 10-entry and 12-entry cycles both start at index 0.
        // Example: 2024 gives offset 2020, 2020 % 10 = 0 and 2020 % 12 = 4, so the result is
        // digan[0] + tianzhi[4]. Years below 4 make offset negative, and then % gives a negative
        // index.
        int offset = year - 4;
        String tian = digan[offset % 10];
        String zhi = tianzhi[offset % 12];
        return tian + zhi;
    }

    /**
     * 获取中国数字日期
     *
     * @param month
     * @return 某月的中国数字日期
     */
    public static String getMonth(int month) {
        // Only 1 to 12 map to an entry of MONTH_CHINA; everything else returns an empty string.
        return (month >= 1 && month <= MONTH_CHINA.length) ? MONTH_CHINA[month - 1] : "";
    }

    /**
     * 获取日期
     *
     * @param day
     * @return 某日
     */
    public static String getDay(int day) {
        // Negatives and values above 31 return an empty string. For valid days, the units digit is
        // looked up in MONTH_CHINA, and multiples of ten use their own resources, because day % 10
        // - 1 would be -1 for them.
        if (day < 0 || day > 31) return "";
        // Days 1 to 9 take MONTH_CHINA[day - 1] directly. Worked example for the later branches:
        // 23 takes the ui_twenty resource plus MONTH_CHINA[2], and 31 takes ui_thirty plus
        // MONTH_CHINA[0].
        if (day < 10) return MONTH_CHINA[day - 1];
        else if (day == 10) return StringUtils.getString(R.string.ui_ten);
        else if (day < 20) return StringUtils.getString(R.string.ui_ten) + MONTH_CHINA[day % 10 - 1];
        else if (day == 20) return StringUtils.getString(R.string.ui_twenty);
        else if (day < 30) return StringUtils.getString(R.string.ui_twenty) + MONTH_CHINA[day % 10 - 1];
        else if (day == 30) return StringUtils.getString(R.string.ui_thirty);
        else return StringUtils.getString(R.string.ui_thirty) + MONTH_CHINA[day % 10 - 1];
    }

    /**
     * 小于10的数字前置补零
     *
     * @param var
     * @return 补零后的数字字符串
     */
    public static String getZeroInt(int var) {

        // Pads to two characters below 10: 9 becomes "09", and 10 or 59 stay as they are.
        if (var < 10) {
            return "0" + var;
        } else {
            return "" + var;
        }
    }

    public static long splitDateTime(long timeInMillisec) {
        // A value whose decimal form has exactly 13 digits is taken as milliseconds and divided
        // down to seconds, so 1234567890123 becomes 1234567890. Any other length, including
        // 10-digit second values, is returned unchanged.
        return String.valueOf(timeInMillisec).length() == 13 ? timeInMillisec / 1000 : timeInMillisec;
    }

    /**
     * method 生成今天开始之前之后的年列表
     */
    public static ArrayList<DatePickerBean> generateYearlyData(DateTime todayDateTime, final int intervalYear, boolean beforeOrAfter) {
        // Builds intervalYear consecutive years starting at the reference year: descending when
        // beforeOrAfter is false, ascending when it is true. An intervalYear of 0 or less returns
        // an empty list.
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        if (!beforeOrAfter) {
            // Counts down from the reference year, so year Y with interval 3 gives Y, Y-1, Y-2.
            for (int i = todayDateTime.getYear(); i > todayDateTime.getYear() - intervalYear; --i) {
                // Negative years are skipped but still use up a slot of the interval, so the list
                // can end up shorter than intervalYear.
                if (i < 0) continue;  // 剔除小于0的无效年份数据
                DatePickerBean bean = new DatePickerBean();
                bean.setIntValue(i);
                bean.setStrValue(String.valueOf(i));
                bean.setSuffix(StringUtils.getString(R.string.ui_year2));
                datePickerBeans.add(bean);
            }
        } else {
            // Counts up, so year Y with interval 3 gives Y, Y+1, Y+2; no lower-bound check is
            // needed in this direction.
            for (int i = todayDateTime.getYear(); i < todayDateTime.getYear() + intervalYear; ++i) {
                DatePickerBean bean = new DatePickerBean();
                bean.setIntValue(i);
                bean.setStrValue(String.valueOf(i));
                bean.setSuffix(StringUtils.getString(R.string.ui_year2));
                datePickerBeans.add(bean);
            }
        }
        return datePickerBeans;
    }

    /**
     * 生成静态月份列表数据， 可通过zeroFill 决定是否前置补零
     *
     * @param zeroFill
     * @return
     */
    public static ArrayList<DatePickerBean> generateMonthlyData(boolean zeroFill) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Fixed list of the twelve months, 1 to 12; zeroFill controls whether "01" or "1" is
        // shown.
        for (int i = 1; i < 13; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_month));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateDailyData(int year, int month, boolean zeroFill) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Calendar months are 0-based, so this method takes month 0 for January, unlike
        // generateSolarDayListData, which takes 1-based months.
        calendar.set(year, month, 1);
        // getActualMaximum accounts for month length and leap years, so with month 1 (February)
        // the list has 28 or 29 entries.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDay; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_day));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateHourData(boolean zeroFill, boolean suffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Hours 0 to 23, stored both as hour and as intValue; the suffix is left empty when suffix
        // is false.
        for (int i = 0; i <= 23; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setHour(i);
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(suffix ? StringUtils.getString(R.string.ui_hour) : "");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }


    public static ArrayList<DatePickerBean> generateMinuteData(boolean zeroFill, boolean suffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Minutes 0 to 59 in steps of one. The "now"-based minute list below steps by five
        // instead.
        for (int i = 0; i <= 59; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMinute(i);
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(suffix ? StringUtils.getString(R.string.ui_minute) : "");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }


    /**
     * 生成从当前日期到下一个月当前日期的按每日确定的日期列表
     *
     * @param todayDateTime
     * @return
     */
    public static ArrayList<DatePickerBean> generateBaseOnTodayDailyData(DateTime todayDateTime) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // dateTime is the day cursor and starts at the exact instant passed in. Each step adds one
        // calendar day and keeps the time of day, which is what lets the equality checks on millis
        // match today, tomorrow and the day after.
        DateTime dateTime = new DateTime(todayDateTime.getMillis());
        // Number of whole days from the reference instant to the same date one month later.
        // Example: from the 10th of a 31-day month to the 10th of the next month is 31, and
        // integer division drops any remainder.
        int durationOfDay = (int) ((dateTime.plusMonths(1).getMillis() - todayDateTime.getMillis()) / (1000 * 60 * 60 * 24));
        int backDay = 0;
        // Rounding the minute up to the next multiple of 5 passes 55 only when the minute is 55 or
        // more (55 + 5 = 60, while 54 + 1 = 55). In that case the last day of the range is
        // dropped.
        if (todayDateTime.getMinuteOfHour() + (5 - todayDateTime.getMinuteOfHour() % 5) > 55) backDay = 1;
        // Inclusive bound: with 31 days and backDay 0 there are 32 entries, running from today to
        // the same date next month.
        for (int i = 0; i <= durationOfDay - backDay; ++i) {
            DatePickerBean bean = new DatePickerBean();
            // Display text is a zero-padded month and day, each followed by its resource suffix;
            // year and intValue are not set on these beans.
            bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // 出现明天、后天等专属名词
            if (dateTime.getMillis() == todayDateTime.plusDays(-1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_zuo_tian));
            else {
                if (dateTime.getMillis() == todayDateTime.plusDays(-2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_qian_tian));
                else if (dateTime.getMillis() == todayDateTime.getMillis()) {
                    // Only the entry that equals the reference instant is flagged as today, which
                    // is what callers can check to preselect it.
                    bean.setSuffix(StringUtils.getString(R.string.ui_today));
                    bean.setToday(true);
                } else {
                    // Rows other than the named days get the ui_zhou_1 resource plus the weekday
                    // label from weeks, via Joda's Monday-first numbering.
                    if (dateTime.getMillis() == todayDateTime.plusDays(1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                    else if (dateTime.getMillis() == todayDateTime.plusDays(2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime.getDayOfWeek() - 1]);
                }
            }
            datePickerBeans.add(bean);
            // Advancing by calendar day keeps the local time of day, so each later row stays
            // comparable with todayDateTime.plusDays(n).
            dateTime = dateTime.plusDays(1);
        }
        // 添加剩下几个月的日期
        DateTime dateTime2 = dateTime.plusMonths(1).withDayOfMonth(1);
        // After the daily rows, adds one row per remaining month of the reference year, each on
        // its 1st. Example: today on the 10th of the third month with minute 20 gives daily rows
        // up to the 10th of the fourth month; the cursor ends on the 11th, so monthly rows run
        // from the 1st of the fifth month to the 1st of the twelfth month.
        while (todayDateTime.getYear() == dateTime2.getYear()) {
            DatePickerBean bean = new DatePickerBean();
            // Month rows use a separate resource suffix and always carry day 1.
            bean.setStrValue(getZeroInt(dateTime2.getMonthOfYear()) + StringUtils.getString(R.string.ui_january_));
            bean.setMonth(dateTime2.getMonthOfYear());
            bean.setDay(1);
            bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime2.getDayOfWeek() - 1]);
            datePickerBeans.add(bean);
            // Moves to the 1st of the next month. The loop ends once the year differs from the
            // reference year.
            dateTime2 = dateTime2.plusMonths(1).withDayOfMonth(1);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateBaseOnNowHourData(DateTime todayDateTime, int jan, int day) {
        int start = 0, now = 0;
        // The hour list is limited only when the requested month and day (1-based month) are
        // today's; for any other day it starts at 0.
        if (todayDateTime.getMonthOfYear() == jan && todayDateTime.getDayOfMonth() == day) now = todayDateTime.getHourOfDay();
        start += now;
        if (todayDateTime.getMonthOfYear() == jan && todayDateTime.getDayOfMonth() == day)
            start += todayDateTime.getMinuteOfHour() + (5 - todayDateTime.getMinuteOfHour() % 5) > 55 ? 1 : 0;
        // At 23:55 or later the start would be 24, which wraps to 0 and gives the full day.
        // Example: today at 14:57 gives hours 15 to 23.
        start = start > 23 ? 0 : start;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = start; i < 24; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setIntValue(i);
            bean.setHour(i);
            bean.setStrValue(getZeroInt(i));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateBaseOnNowMinuteData(DateTime todayDateTime, int jan, int day, int hr) {
        int start = 0, now = 0;
        // now stays 0 unless month, day and hour all match the present moment, in which case it
        // holds the current minute.
        if (todayDateTime.getMonthOfYear() == jan && todayDateTime.getDayOfMonth() == day && todayDateTime.getHourOfDay() == hr) now = todayDateTime.getMinuteOfHour();
        // Moves to the next multiple of 5 strictly above the current minute: 12 gives 15, and 15
        // gives 20 because 15 % 5 is 0. Minute 0 is kept as the start, so 0 is still offered.
        start = 0 == now ? now : (now + (5 - now % 5));
        // Any start above 55 has no slot left in the hour, so the list falls back to the full hour
        // starting at 0. Example: minute 57 gives 60, which resets to 0.
        start = start > 55 ? 0 : start;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Only multiples of five are produced, so the list has 12 entries at most.
        for (int j = start; j < 60; j += 5) {
            DatePickerBean bean = new DatePickerBean();
            bean.setIntValue(j);
            bean.setMinute(j);
            bean.setStrValue(getZeroInt(j));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    /**
     * 生成从今年1月1号开始，到一年后12月31号统计的每日数据
     *
     * @param dateTimeBasedOnToday
     * @return
     */
    public static ArrayList<DatePickerBean> generateOneYearAllDailyData(DateTime dateTimeBasedOnToday) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // The range starts at midnight on January 1 of the reference year and ends at midnight on
        // December 31 of the following year, inclusive, so it covers two whole years (730 or 731
        // rows).
        DateTime startTime = dateTimeBasedOnToday.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endTime = dateTimeBasedOnToday.plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        DateTime dateTime = startTime;
        while (dateTime.getMillis() <= endTime.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            bean.setYear(dateTime.getYear());
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // 出现明天、后天等专属名词
            if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(-1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_zuo_tian));
            else {
                if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(-2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_qian_tian));
                else if (dateTime.getMillis() == dateTimeBasedOnToday.getMillis()) {
                    bean.setSuffix(StringUtils.getString(R.string.ui_today));
                    bean.setToday(true);
                } else {
                    if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                    else if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime.getDayOfWeek() - 1]);
                }
            }
            datePickerBeans.add(bean);
            dateTime = dateTime.plusDays(1);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateDateFromNow2NextYear(DateTime dateTimeBasedOnToday, DateTime customEndTime) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Rows start at midnight of the reference day. The rows before it in the year are left
        // out, unlike in generateOneYearAllDailyData.
        DateTime startTime = dateTimeBasedOnToday.withTimeAtStartOfDay();
        DateTime endTime = dateTimeBasedOnToday.plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        // A non-null customEndTime replaces the default end of next year as is, without truncating
        // it to the start of its day. Any time on that date therefore still lets the midnight row
        // of the end day pass the <= test.
        endTime = customEndTime == null ? endTime : customEndTime;
        DateTime dateTime = startTime;
        // The loop is inclusive of the end. If the end lies before the start, the list is empty.
        while (dateTime.getMillis() <= endTime.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            bean.setYear(dateTime.getYear());
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // 出现明天、后天等专属名词
            if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(-1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_zuo_tian));
            else {
                if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(-2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_qian_tian));
                else if (dateTime.getMillis() == dateTimeBasedOnToday.getMillis()) {
                    bean.setSuffix(StringUtils.getString(R.string.ui_today));
                    bean.setToday(true);
                } else {
                    if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                    else if (dateTime.getMillis() == dateTimeBasedOnToday.plusDays(2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime.getDayOfWeek() - 1]);
                }
            }
            datePickerBeans.add(bean);
            dateTime = dateTime.plusDays(1);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateDateFromCustomDate(DateTime dateTimeBasedOnToday, DateTime endTime) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Starts on January 1 of the first argument's year and runs through December 31 of
        // endTime's year. endTime2 keeps endTime's time of day, which is at or after midnight, so
        // December 31 itself is included.
        DateTime startTime = dateTimeBasedOnToday.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endTime2 = endTime.withMonthOfYear(12).withDayOfMonth(31);
        // The relative labels here use the real current date at the start of the day, not the
        // first argument, so the argument only sets where the range begins.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime dateTime = startTime;
        while (dateTime.getMillis() <= endTime2.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            bean.setYear(dateTime.getYear());
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // 出现明天、后天等专属名词
            if (dateTime.getMillis() == today.plusDays(-1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_zuo_tian));
            else {
                if (dateTime.getMillis() == today.plusDays(-2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_qian_tian));
                else if (dateTime.getMillis() == today.getMillis()) {
                    bean.setSuffix(StringUtils.getString(R.string.ui_today));
                    bean.setToday(true);
                } else {
                    if (dateTime.getMillis() == today.plusDays(1).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                    else if (dateTime.getMillis() == today.plusDays(2).getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime.getDayOfWeek() - 1]);
                }
            }
            datePickerBeans.add(bean);
            dateTime = dateTime.plusDays(1);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generate2000ToNextYearAllDailyData(DateTime todayDateTime) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Starts on January 1, 2000, keeping the current time of day. The loop compares years
        // only, so every day through December 31 of the year after the reference year is listed.
        DateTime startTime = new DateTime().withDate(2000, 1, 1);
        DateTime endTime = todayDateTime.plusYears(1).withMonthOfYear(12).withDayOfMonth(31);
        DateTime dateTime = startTime;
        while (dateTime.getYear() <= endTime.getYear()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // 出现明天、后天等专属名词
            if (isSameDay(dateTime, todayDateTime.plusDays(-1))) bean.setSuffix(StringUtils.getString(R.string.ui_zuo_tian));
            else {
                // isSameDay compares calendar fields, so the time-of-day differences between the
                // cursor and todayDateTime do not matter here. This method has no
                // day-before-yesterday label.
                if (isSameDay(dateTime, todayDateTime)) {
                    bean.setSuffix(StringUtils.getString(R.string.ui_today));
                    bean.setToday(true);
                } else {
                    if (isSameDay(dateTime, todayDateTime.plusDays(1))) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                    else if (isSameDay(dateTime, todayDateTime.plusDays(2))) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(StringUtils.getString(R.string.ui_zhou_1) + weeks[dateTime.getDayOfWeek() - 1]);
                }
            }
            datePickerBeans.add(bean);
            dateTime = dateTime.plusDays(1);
        }
        return datePickerBeans;
    }

    /**
     * 生成从明天开始到一年后12月31号的每日数据
     *
     * @param todayDateTime
     * @return
     */
    public static ArrayList<DatePickerBean> generateDeadlineDailyData(DateTime todayDateTime) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Starts tomorrow at midnight, so today is never part of the list, and runs through
        // December 31 of the year after the reference year.
        DateTime startTime = todayDateTime.withTimeAtStartOfDay().plusDays(1);
        DateTime endTime = todayDateTime.plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        DateTime dateTime = startTime;
        int i = 0;
        // Year comparison ends the loop after December 31 of endTime's year.
        while (endTime.getYear() >= dateTime.getYear()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setYear(dateTime.getYear());
            bean.setMonth(dateTime.getMonthOfYear());
            bean.setDay(dateTime.getDayOfMonth());
            // Within the final year, only January 1 shows the year in front of its month and day,
            // which marks where the new year begins in the list.
            if (endTime.getYear() == dateTime.getYear()) {
                if (dateTime.getDayOfMonth() == 1 && dateTime.getMonthOfYear() == 1)
                    bean.setStrValue(dateTime.getYear() + StringUtils.getString(R.string.ui_year2) + getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
                else
                    bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            } else {
                bean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + StringUtils.getString(R.string.ui_month) + getZeroInt(dateTime.getDayOfMonth()) + StringUtils.getString(R.string.ui_day));
            }
            // 出现明天、后天等专属名词
            if (dateTime.getMillis() == todayDateTime.withTimeAtStartOfDay().getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_jin_tian));
            else {
                if (dateTime.getMillis() == todayDateTime.plusDays(1).withTimeAtStartOfDay().getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_ming_tian));
                else {
                    // Row i is i + 1 days after today. Rows other than tomorrow and the day after
                    // show that count followed by the ui_day2 resource; the third row, for
                    // example, shows " 3".
                    if (dateTime.getMillis() == todayDateTime.plusDays(2).withTimeAtStartOfDay().getMillis()) bean.setSuffix(StringUtils.getString(R.string.ui_hou_tian));
                    else bean.setSuffix(" " + (i + 1) + StringUtils.getString(R.string.ui_day2));
                }
            }
            datePickerBeans.add(bean);
            dateTime = dateTime.plusDays(1);
            ++i;
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarYearListData(DateTime dateTime, boolean oneYear, boolean twoYear, int startTime) {
        // A startTime of -1 means 100 years before the reference year.
        startTime = (startTime == -1) ? dateTime.getYear() - 100 : startTime;
        // The end is exclusive: oneYear stops after the reference year, twoYear after the
        // following year, and otherwise the range extends 99 years past the reference year.
        int endTIme = oneYear ? dateTime.getYear() + 1 : (twoYear ? (dateTime.getYear() + 2) : dateTime.getYear() + 100);
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = startTime; i < endTIme; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setYear(i);
            // The prefix holds the getZhiGan text for the year, so the getZhiGan precondition
            // (year 4 or later) applies to every year in the range.
            bean.setPrefix(getZhiGan(i) + StringUtils.getString(R.string.ui_year_1));
            bean.setStrValue(String.valueOf(i));
            bean.setSuffix(")");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarMonthListData(int year) {
        // The two lists are paired by index: number i becomes the month of row i and name i its
        // text. The loop is bounded by monthNumbers, so monthNames must be at least as long.
        List<Integer> monthNumbers = LunarCalendarUtils.getLunarMonthTrueList(year);
        List<String> monthNames = LunarCalendarUtils.getLunarMonthList(year);
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 0; i < monthNumbers.size(); i ++) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMonth(monthNumbers.get(i));
            bean.setStrValue(monthNames.get(i));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarMonthListData(int year, boolean maxToToday) {
        List<Integer> monthNumbers = LunarCalendarUtils.getLunarMonthTrueList(year);
        List<String> monthNames = LunarCalendarUtils.getLunarMonthList(year);
        DateTime todayDateTime = new DateTime(System.currentTimeMillis());
        Lunar currentLunar = LunarCalendarUtils.solarToLunar(new Solar(todayDateTime.getYear(), todayDateTime.getMonthOfYear(), todayDateTime.getDayOfMonth()));
        // The list is trimmed only when the requested lunar year is the current one and maxToToday
        // is set.
        if (year == currentLunar.getLunarYear() && maxToToday) {
            int maxIndex = 0;
            // A leap month is looked up by its negated number, so this assumes monthNumbers stores
            // leap months as negative values. If the lookup fails, maxIndex is -1, everything is
            // removed and the result is empty.
            if (currentLunar.isLeap()) maxIndex = monthNumbers.indexOf(-currentLunar.getLunarMonth());
            else maxIndex = monthNumbers.indexOf(currentLunar.getLunarMonth());
            // This keeps entries up to and including maxIndex. Each pass removes the element at
            // maxIndex + 1, and the --i/++i pair holds i in place until the list is that long.
            // Because i is an int, remove(int) removes by position, not by Integer value. monthNumbers and monthNames
            // are trimmed together so they stay parallel.
            for (int i = maxIndex + 1; i < monthNumbers.size(); ++i) {
                monthNumbers.remove(i);
                monthNames.remove(i);
                --i;
            }
        }
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 0; i < monthNumbers.size(); i ++) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMonth(monthNumbers.get(i));
            bean.setStrValue(monthNames.get(i));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarMonthListData() {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Builds the static month list from CHINESE_MONTH_NUMBER, using 1-based month numbers (i +
        // 1) paired with the array entry at i.
        for (int i = 0; i < LunarCalendarUtils.CHINESE_MONTH_NUMBER.length; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMonth(i + 1);
            bean.setStrValue(LunarCalendarUtils.CHINESE_MONTH_NUMBER[i]);
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarDayListData(int year, int month, boolean leap) {
        // Day count depends on year, month and leap flag together, so a leap month and the normal
        // month with the same number can give different lengths.
        int daysQuantity = LunarCalendarUtils.daysInMonth(year, month, leap);
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 0; i < daysQuantity; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i + 1);
            bean.setStrValue(LunarCalendarUtils.getChinaDay(i + 1));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarDayListData(int year, int month, boolean leap, boolean maxToToday) {
        int daysQuantity = LunarCalendarUtils.daysInMonth(year, month, leap);
        DateTime todayDateTime = new DateTime(System.currentTimeMillis());
        Lunar currentLunar = LunarCalendarUtils.solarToLunar(new Solar(todayDateTime.getYear(), todayDateTime.getMonthOfYear(), todayDateTime.getDayOfMonth()));
        // In the current lunar year and month with maxToToday set, the list stops at today's lunar
        // day. The condition does not look at the leap flag.
        daysQuantity = currentLunar.getLunarYear() == year && currentLunar.getLunarMonth() == month && maxToToday ? currentLunar.getLunarDay() : daysQuantity;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 0; i < daysQuantity; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i + 1);
            bean.setStrValue(LunarCalendarUtils.getChinaDay(i + 1));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateLunarDayListData() {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Fixed list of thirty days, for when no particular lunar month has been chosen yet.
        for (int i = 1; i <= 30; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i);
            bean.setStrValue(LunarCalendarUtils.getChinaDay(i));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarYearListData(DateTime dateTime, boolean oneYear, boolean twoYear, int startTime) {
        // Same range rules as generateLunarYearListData: -1 means 100 years back, and the end is
        // exclusive. The only difference is that these rows carry intValue and the year suffix in
        // place of the cycle prefix.
        startTime = (startTime == -1) ? dateTime.getYear() - 100 : startTime;
        int endTIme = oneYear ? dateTime.getYear() + 1 : (twoYear ? (dateTime.getYear() + 2) : dateTime.getYear() + 100);
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = startTime; i < endTIme; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setYear(i);
            bean.setIntValue(i);
            bean.setStrValue(String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_year2));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static List<String> generateCustomYearIntervalListData(DateTime startTime, DateTime endTime) {
        List<String> s = new ArrayList<>();
        // Both bounds are inclusive and use only the years of the two DateTimes. A start year
        // after the end year gives an empty list.
        for (int i = startTime.getYear(); i <= endTime.getYear(); ++i) {
            s.add(i + StringUtils.getString(R.string.ui_year2));
        }
        return s;
    }

    public static List<String> generateCustomMonthIntervalListData(int startMonth, int endMonth) {
        List<String> s = new ArrayList<>();
        // Inclusive range with no range check, so any integers are accepted. The month and day
        // variants work the same way.
        for (int i = startMonth; i <= endMonth; ++i) {
            s.add(i + StringUtils.getString(R.string.ui_month));
        }
        return s;
    }

    public static List<String> generateCustomDayIntervalListData(int startDay, int endDay) {
        List<String> s = new ArrayList<>();
        for (int i = startDay; i <= endDay; ++i) {
            s.add(i + StringUtils.getString(R.string.ui_day));
        }
        return s;
    }

    public static ArrayList<DatePickerBean> generateSolarYearEndNextYearListData() {
        // Two rows: the current year and the next one, both inclusive.
        int startTime = DateTime.now().getYear();
        int endTIme = DateTime.now().getYear() + 1;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = startTime; i <= endTIme; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setYear(i);
            bean.setIntValue(i);
            bean.setStrValue(String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_year2));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarMonthEndThisYearListData() {
        // From the current month through 12 inclusive; in the twelfth month there is only one row.
        int startTime = DateTime.now().getMonthOfYear();
        int endTime = 12;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = startTime; i <= endTime; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMonth(i);
            bean.setIntValue(i);
            bean.setStrValue(String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_month));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarDaysEndThisMonthListData() {
        int startTime = DateTime.now().getDayOfMonth();
        // The cursor is moved to the 1st of the month and keeps the current time of day, so the
        // subtraction below spans exactly the month.
        DateTime nowDateTime = DateTime.now().withDayOfMonth(1);
        // Dividing the month's length in millis by 86,400,000 gives the day count, for example 30
        // for a 30-day month. The list runs from today through that last day.
        int daysInThisMonth = (int) ((nowDateTime.plusMonths(1).withDayOfMonth(1).getMillis() - nowDateTime.getMillis()) / 86400000);
        int endTime = daysInThisMonth;
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = startTime; i <= endTime; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i);
            bean.setIntValue(i);
            bean.setStrValue(String.valueOf(i));
            bean.setSuffix(StringUtils.getString(R.string.ui_day));
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarMonthListData(boolean zeroFill, boolean showSuffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 1; i < 13; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setMonth(i);
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(showSuffix ? StringUtils.getString(R.string.ui_month) : "");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarMonthListData(int year, boolean zeroFill, boolean showSuffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        DateTime todayDateTime = new DateTime(System.currentTimeMillis());
        int todayYear = todayDateTime.getYear();
        // For the current year, months stop at the current month. Any other year, past or future,
        // gets all twelve.
        if (year == todayYear){
            for (int i = 1; i <= todayDateTime.getMonthOfYear(); ++i) {
                DatePickerBean bean = new DatePickerBean();
                bean.setMonth(i);
                bean.setIntValue(i);
                bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
                bean.setSuffix(showSuffix ? StringUtils.getString(R.string.ui_month) : "");
                datePickerBeans.add(bean);
            }
        }else {
            for (int i = 1; i < 13; ++i) {
                DatePickerBean bean = new DatePickerBean();
                bean.setMonth(i);
                bean.setIntValue(i);
                bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
                bean.setSuffix(showSuffix ? StringUtils.getString(R.string.ui_month) : "");
                datePickerBeans.add(bean);
            }
        }
        return datePickerBeans;
    }

    public static ArrayList<DatePickerBean> generateSolarDayListData(int year, int month, boolean zeroFill, boolean showSuffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Joda months are 1-based, so month 1 is January here, unlike generateDailyData. Setting
        // the day to 1 last avoids any carry from the current day of the month.
        DateTime nowDateTime = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(1);
        // Days in the month come from the millis between the 1st of this month and the 1st of the
        // next, divided by one day. A 31-day month gives 31.
        int day = (int) ((nowDateTime.plusMonths(1).withDayOfMonth(1).getMillis() - nowDateTime.getMillis()) / 86400000);
        for (int i = 1; i <= day; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i);
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(showSuffix ? StringUtils.getString(R.string.ui_day) : "");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    public static ArrayList<String> generateSolarDayListData(int year, int month) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        DateTime nowDateTime = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(1);
        int day = (int) ((nowDateTime.plusMonths(1).withDayOfMonth(1).getMillis() - nowDateTime.getMillis()) / 86400000);
        for (int i = 1; i <= day; ++i) {
            stringArrayList.add(i + "");
        }
        return stringArrayList;
    }

    public static ArrayList<String> generateSolarDayListData2(int year, int month) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        DateTime nowDateTime = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(1);
        int day = (int) ((nowDateTime.plusMonths(1).withDayOfMonth(1).getMillis() - nowDateTime.getMillis()) / 86400000);
        for (int i = 1; i <= day; ++i) {
            // Row text comes from TimeUtils.getTimeFormatString for each day number, in place of
            // the plain number used by generateSolarDayListData.
            stringArrayList.add(TimeUtils.getTimeFormatString(i));
        }
        return stringArrayList;
    }
    public static ArrayList<DatePickerBean> generateSolarDayListDataEndToday(int year, int month, boolean zeroFill, boolean showSuffix) {
        ArrayList<DatePickerBean> datePickerBeans = new ArrayList<>();
        DateTime nowDateTime = new DateTime().withYear(year).withMonthOfYear(month).withDayOfMonth(1);
        int day = (int) ((nowDateTime.plusMonths(1).withDayOfMonth(1).getMillis() - nowDateTime.getMillis()) / 86400000);
        // Using tomorrow makes the count include today. If today is the 14th, tomorrow minus the
        // 1st is 14 days, so the list runs from 1 to 14.
        DateTime todayDateTime = new DateTime(System.currentTimeMillis()).plusDays(1);
        // On the last day of a month, tomorrow falls in the next month, so the full month length
        // is kept, which still ends on today.
        if (todayDateTime.getYear() == year && todayDateTime.getMonthOfYear() == month)
            day = (int) ((todayDateTime.getMillis() - nowDateTime.getMillis()) / 86400000);
        for (int i = 1; i <= day; ++i) {
            DatePickerBean bean = new DatePickerBean();
            bean.setDay(i);
            bean.setIntValue(i);
            bean.setStrValue(zeroFill ? getZeroInt(i) : String.valueOf(i));
            bean.setSuffix(showSuffix ? StringUtils.getString(R.string.ui_day) : "");
            datePickerBeans.add(bean);
        }
        return datePickerBeans;
    }

    /**
     * 显示周的中文名
     * @param week 周数
     * @return
     */
    public static String getChineseWeekdayStr(int week){
        // week is 1-based in the Monday-first order that the generators use with Joda
        // getDayOfWeek; 1 maps to weeks[0].
        return weeks[week - 1];
    }

    /**
     * Format 指定格式
     * @param dateFormat
     * @param dateMillis    日期时间戳
     * @return
     */
    public static String formatDate2Str(SimpleDateFormat dateFormat, long dateMillis){
        // The caller supplies the formatter, for example one of the formater_ fields, so its
        // pattern and locale decide the output.
        return dateFormat.format(new Date(dateMillis));
    }

    /**
     * 格式化指定格式的日期时间字符串为日期
     * @param dateFormat
     * @param dateTimeStr
     * @return
     */
    public static Date parseStr2Date(SimpleDateFormat dateFormat, String dateTimeStr){
        try {
            // A ParseException is swallowed without a trace, and the caller receives null.
            return dateFormat.parse(dateTimeStr);
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * 是否是当月最后一天
     * @param date  当前日期
     * @return
     */
    public static boolean isLastDayOfMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so adding one to the day rolls over: the 30th of a
        // 30-day month becomes the 1st of the next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        // The date is the last day of its month exactly when the next day is the 1st.
        return calendar.get(Calendar.DAY_OF_MONTH) == 1;
    }

    public static DateTime getSupportEndDayOfMonth(int year, int month){
        Calendar supportMinimumCalendar = Calendar.getInstance();
        supportMinimumCalendar.set(Calendar.YEAR, year);
        // MONTH is 0-based, so month names the month after the one wanted. Example: month 2 sets
        // the 1st of the third month at 23:59:59, and the step back gives the last day of the
        // second month, 28 or 29. Month 0 gives December 31 of the previous year.
        supportMinimumCalendar.set(Calendar.MONTH, month);
        supportMinimumCalendar.set(Calendar.DAY_OF_MONTH, 1);
        supportMinimumCalendar.set(Calendar.HOUR_OF_DAY, 23);
        supportMinimumCalendar.set(Calendar.MINUTE, 59);
        supportMinimumCalendar.set(Calendar.SECOND, 59);
        // Milliseconds are not cleared, so the result carries the current millisecond value.
        supportMinimumCalendar.add(Calendar.DAY_OF_MONTH, -1);
        return new DateTime(supportMinimumCalendar.getTime());
    }

    /**
     * 是否是今天
     * @param dataTime
     * @return
     */
    public static boolean isToday(DateTime dataTime){
        // Compares start-of-day instants, so any time of today in the default zone returns true.
        DateTime todayTime = DateTime.now().withTimeAtStartOfDay();
        return todayTime.equals(dataTime.withTimeAtStartOfDay());
    }

    /**
     * 是否是当月
     * @param dataTime
     * @return
     */
    public static boolean isCurrentMonth(DateTime dataTime){
        // Compares year and month as "yyyyMM" strings, each in its own DateTime's zone.
        String monthText = DateTime.now().toString("yyyyMM");
        return monthText.equals(dataTime.toString("yyyyMM"));
    }

    /**
     * 判断指定两个时间是否是同一天
     * @param targetTime
     * @param nowTime
     * @return
     */
    public static boolean isSameDay(DateTime targetTime, DateTime nowTime) {
        // Compares year, month and day fields directly, so the time of day and the instant are
        // ignored. Each value uses its own zone.
        return targetTime.getYear() == nowTime.getYear()
                && targetTime.getMonthOfYear() == (nowTime.getMonthOfYear())
                && targetTime.getDayOfMonth() == (nowTime.getDayOfMonth());
    }

    /**
     * 判断两个时间相差的天数
     * @param startMillis
     * @param endMillis
     * @return startMillis < endMillis
     */
    public static int daysBetween(long startMillis, long endMillis) {
        // Returns 0 for non-positive millis and when start is not strictly before end. Otherwise
        // elapsed time is divided by one day and rounded down, so 36 hours gives 1.
        if (startMillis <= 0 || endMillis <= 0 || startMillis >= endMillis) {
            return 0;
        }

        // millisOfDay is 86,400,000, so the result counts full 24-hour spans, not calendar days.
        return (int) ((endMillis - startMillis) / millisOfDay);
    }

    // 1: 结束时间在更晚的一天, -1: 结束时间在更早的一天, 0: 同一天或参数无效
    public static int isSameDays(long startTime, long endTime) {
        // Since start must be strictly before end, a valid call returns 1 when end lies on a later
        // calendar day and 0 when both fall on the same day.
        if (startTime <= 0 || endTime <= 0 || startTime >= endTime) {
            return 0;
        }
        // Reuses the shared calendar and calendar2 fields, overwriting whatever time they held
        // from earlier calls.
        calendar.setTime(new Date(startTime));
        calendar2.setTime(new Date(endTime));
        int year1 = calendar.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int month2 = calendar2.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        int cha1 = year2 - year1;
        int cha2 = month2 - month1;
        int cha3 = day2 - day1;
        // 看是否跨年
        if (cha1 > 0) {
            return 1;
        }else if(cha1 < 0){
            return -1;
        }else if (cha2 > 0) {
            // 看是否跨月
            return 1;
        }else if(cha2 < 0){
            return -1;
        }else if (cha3 > 0) {
            return 1;
        }else if(cha3 < 0){
            return -1;
        }else{
            return  0;
        }
    }

    /**
     * 判断两个时间相差的天数
     * @param startTime
     * @param endTime
     * @return startTime < endTime
     */
    public static int daysBetween(DateTime startTime, DateTime endTime) {
        // Both ends are truncated to midnight first, so 23:00 on one day to 01:00 on the next
        // counts as 1 day.
        long startMillis = startTime.withTimeAtStartOfDay().getMillis();
        long endMillis = endTime.withTimeAtStartOfDay().getMillis();
        // Same guard as the millis overload, applied to the truncated values. A start at or before
        // the epoch's start of day gives 0.
        if (startMillis <= 0 || endMillis <= 0 || startMillis >= endMillis) {
            return 0;
        }

        return (int) ((endMillis - startMillis) / millisOfDay);
    }

    /**
     * 判断是否为某个月的最后一天
     * @param currTimeMillis
     * @return
     */
    public static boolean isLastDayInMonth(long currTimeMillis){
        // Negative millis give false; zero is accepted.
        if(currTimeMillis < 0) return false;
        DateTime currTime = new DateTime(currTimeMillis).withTimeAtStartOfDay();
        // Works out the last day of currTime's month as the 1st of the following month minus one
        // day. From the 30th of a 30-day month, for example, it lands on that same 30th, so the
        // comparison returns true.
        DateTime nextMonthTime = currTime.plusMonths(1).withDayOfMonth(1).plusDays(-1).withTimeAtStartOfDay();
        return currTime.getDayOfMonth() == nextMonthTime.getDayOfMonth();
    }

    /**
     * 一天的毫秒数
     */
    private static long millisOfDay = 1000 * 3600 * 24L;

    /**
     * 设置时间
     *
     * @param date   原时间
     * @param hour   0~23
     * @param minute 0~59
     * @param second 0~59
     * @return
     */
    public static Date setDate(Date date, int hour, int minute, int second) {
        // The three parts are validated and applied in order through the single-field setters, so
        // the minute and second ranges are enforced by those setters. Milliseconds are left
        // unchanged.
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        // calendar is assigned at class initialisation and never reassigned in this class; the
        // same check recurs in each method below.
        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        if (hour < 0 || hour > 23) {
            throw new RuntimeException("hour's value does not meet the standards");
        }

        // Each step passes its result to the next, so all three changes accumulate in the returned
        // Date.
        date = DateUtils.setHourOfDay(date, hour);
        date = DateUtils.setMinuteOfHour(date, minute);
        date = DateUtils.setSecondOfMinute(date, second);
        return date;
    }

    /**
     * 设置原时间的小时
     *
     * @param date 原时间
     * @param hour 0~23
     * @return
     */
    public static Date setHourOfDay(Date date, int hour) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        if (hour < 0 || hour > 23) {
            throw new RuntimeException("hour's value does not meet the standards");
        }

        // The shared calendar loads the date, changes one field and produces a new Date. The
        // argument itself is only read, unlike in plusDays.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        date = calendar.getTime();
        return date;
    }

    /**
     * 设置原时间的分钟
     *
     * @param date   原时间
     * @param minute 0~59
     * @return
     */
    public static Date setMinuteOfHour(Date date, int minute) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        if (minute < 0 || minute > 59) {
            throw new RuntimeException("minute's value does not meet the standards");
        }

        // Same pattern as setHourOfDay, applied to MINUTE after the 0 to 59 check.
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, minute);
        date = calendar.getTime();
        return date;
    }

    /**
     * 设置原时间的秒数
     *
     * @param date   原时间
     * @param second 0~59
     * @return
     */
    public static Date setSecondOfMinute(Date date, int second) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        if (second < 0 || second > 59) {
            throw new RuntimeException("second's value does not meet the standards");
        }

        // Same pattern, applied to SECOND after the 0 to 59 check.
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, second);
        date = calendar.getTime();
        return date;
    }

    /**
     * 设置原时间的毫秒
     *
     * @param date   原时间
     * @param millis 0~999
     * @return
     */
    public static Date setMilliSecond(Date date, int millis) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        if (millis < 0 || millis > 999) {
            throw new RuntimeException("millis's value does not meet the standards");
        }

        // Same pattern, applied to MILLISECOND, with a range of 0 to 999.
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, millis);
        date = calendar.getTime();
        return date;
    }

    /**
     * 获得当前时间的年
     *
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        // Loads the date into the shared calendar and reads YEAR from it. The getters below work
        // the same way, so each one overwrites the calendar's previous time.
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获得当前时间的月
     *
     * @param date
     * @return
     */
    public static int getMonthOfYear(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // Returns Calendar's 0-based month, where January is 0, unlike getMoth, which adds 1.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取当前日
     *
     * @param date
     * @return
     */
    public static int getDayOfMonth(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // DATE is the day of the month, 1 to 31.
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取当前小时
     *
     * @param date
     * @return
     */
    public static int getHourOfDay(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // HOUR_OF_DAY is on the 24-hour clock, 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前分钟
     *
     * @param date
     * @return
     */
    public static int getMinuteOfHour(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // Minute of the hour, 0 to 59, read from the shared calendar.
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取当前秒
     *
     * @param date
     * @return
     */
    public static int getSecondOfMinute(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // Second of the minute, 0 to 59, read from the shared calendar.
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 获取星期，一为星期日，二为星期一，以此类推
     *
     * @param date
     * @return
     */
    public static int getDayOfWeek(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        // Calendar numbering, with 1 for Sunday through 7 for Saturday. This differs from the
        // Monday-first indexing that weeks uses.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取某天零时
     *
     * @param date
     * @return
     */
    public static Date setTimeAtStartOfDay(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        // Clears all four time fields, milliseconds included, so the result is exactly midnight in
        // the default zone.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取某天终点时间
     *
     * @param date
     * @return
     */
    public static Date setTimeAtEndOfDay(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are set to 0, so the result is 23:59:59.000; times later in that last
        // second compare as after it.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 增加天数
     *
     * @param date
     * @param days
     * @return
     */
    public static Date plusDays(Date date, int days) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        // Mutates the Date passed in and returns the same object. It adds fixed 24-hour blocks,
        // 86,400,000 ms per day, rather than calendar days, and negative days move back.
        date.setTime(date.getTime() + (millisOfDay * days));
        return date;
    }

    /**
     * A single shared formatter. toString and parseTime each replace its pattern, and the pattern
     * stays until the next call. applyPattern reads the standard pattern letters.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();

    /**
     * 时间对象转为指定格式的字符串
     *
     * @param date
     * @param pattern yyyy-MM-dd HH:mm:ss SSS
     * @return
     */
    public static String toString(Date date, String pattern) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        // An empty or null pattern falls back to a date-only format.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }

        // Replaces the shared formatter's pattern. The pattern stays until the next toString or
        // parseTime call.
        formatter.applyPattern(pattern);
        return formatter.format(date);
    }

    /**
     * 将字符串转为时间对象
     *
     * @param text
     * @param pattern yyyy-MM-dd HH:mm:ss SSS
     * @return
     */
    public static Date parseTime(String text, String pattern) {
        // Empty text or an empty pattern throws before parsing is attempted, while a well-formed
        // but unparseable text returns null below.
        if (TextUtils.isEmpty(text)) {
            throw new RuntimeException("text cannot be null");
        }

        if (TextUtils.isEmpty(pattern)) {
            throw new RuntimeException("pattern cannot be null");
        }

        // Sets the shared formatter's pattern for this parse; the formatter is lenient by default,
        // so out-of-range fields may roll over.
        formatter.applyPattern(pattern);
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException, whose trace has been printed.
        return null;
    }

    /**
     * 是否是当月最后一天
     *
     * @param date 当前日期
     * @return
     */
    public static boolean isLastDayInMonth(Date date) {
        if (date == null) {
            throw new RuntimeException("origin date reference cannot be null");
        }

        if (calendar == null) {
            throw new RuntimeException("calendar reference cannot be null");
        }

        // Uses the shared calendar, so this and isLastDayOfMonth reach the same answer by
        // different routes: the actual maximum here, rollover there.
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        // getActualMaximum accounts for month length and leap years, so the 29th of February in a
        // leap year returns true.
        int endDay = calendar.getActualMaximum(Calendar.DATE);
        return day == endDay;
    }
}
