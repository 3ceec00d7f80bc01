package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.ScheduleEditSelectTimeBean;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class DateUtils {

    /**
     * Slash-separated day pattern and its minute-precision form, for callers that pass a pattern
     * to the format or parse methods.
     */
    public static final String FORMAT_33 = "yyyy/MM/dd";
    public static final String FORMAT_555 = "yyyy/MM/dd HH:mm";

    /**
     * Fixed "yyyy-MM-dd HH:mm:ss" formatter used only by format(Date); one instance is shared by
     * all callers of that method.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Shared Calendar behind setDate, the setX and getX helpers and setTimeAtStartOfDay; each of
     * them overwrites its time with the given Date before reading or changing a field, so no value
     * carries over from an earlier call.
     */
    private static Calendar calendar = Calendar.getInstance();
    /**
     * Formatter with no pattern of its own; toString and parseTime apply their pattern to it on
     * every call, and that pattern stays in place until the next one.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();
    /**
     * One day in milliseconds, 86 400 000; plusDays multiplies the day count by it, so a day there
     * is always exactly 24 hours.
     */
    private static long millisOfDay = 1000 * 60 * 60 * 24;

    /**
     * Hour on the 24-hour clock in the default zone, e.g. 14 for 2 pm; a fresh Calendar is built
     * per call rather than the shared one.
     */
    public static int getHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }


    public static int getMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    /**
     * Pads days 1 to 9 with a leading zero, so 7 gives "07"; zero and negatives collapse to a
     * single "0", unlike parseTimeStr, which gives "00".
     */
    public static String parseDayStr(int day) {
        if (day <= 0) {
            return "0";
        } else if (day < 10) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * Same padding for hours, except that 0 and negatives such as -3 both read "00"; 5 reads "05"
     * and 12 reads "12".
     */
    public static String parseTimeStr(int hour) {
        if (hour <= 0) {
            return "00";
        } else if (hour < 10) {
            return "0" + hour;
        } else {
            return String.valueOf(hour);
        }
    }

    /**
     * Returns Calendar numbering, where 1 is Sunday and 7 is Saturday; getChineseWeekdayStr and
     * the weeks array use Joda numbering with 1 for Monday, so this value cannot index weeks
     * directly.
     */
    public static int getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text with a new formatter per call; text that does not fit
     * prints the stack trace and yields null rather than throwing.
     */
    public static Date parse(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//1992-04-02 00:00:00
        Date newDate = null;
        try {
            newDate = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * The text read with the pattern; null when it does not match.
     */
    public static DateTime parse(String time, String pattern) {
        // Joda builds a formatter for the pattern on each call; both an invalid pattern and
        // non-matching text raise IllegalArgumentException, so either case ends in the null below.
        try {
            return DateTimeFormat.forPattern(pattern).parseDateTime(time);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Formats with the shared dateFormat field; any exception is printed and null is returned,
     * while the two-argument form answers "" for a null date before formatting.
     */
    public static String format(Date date) {
        String resultStr = null;
        try {
            resultStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * A new SimpleDateFormat is built per call, so patterns never carry over between callers; a
     * null date gives "" and an invalid pattern is printed and gives null.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        String str = null;
        try {
            str = new SimpleDateFormat(pattern).format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * Day-only form, used as the key of counters that reset once a day.
     */
    public static String formatDate(Date date) {
        // Delegates with "yyyy-MM-dd", so a null date yields "" exactly as in format(Date,
        // String).
        return format(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Text that does not match the pattern returns null.
     */
    public static Date paresDate(String time, String pattern) {
        // Delegates to parseTime, which throws a RuntimeException for empty text or an empty
        // pattern before any parsing is tried.
        return parseTime(time, pattern);
    }

    /**
     * Same as the two-argument form but with the given locale, which changes locale-dependent
     * fields such as month or weekday names in the pattern.
     */
    public static String format(Date date, String pattern, Locale locale) {
        if (date == null) {
            return "";
        }
        String str = null;
        try {
            str = new SimpleDateFormat(pattern, locale).format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * The month argument is 1-based and is shifted to Calendar's 0-based field; the Calendar is
     * lenient by default, so day 32 of month 1 rolls into month 2. The result uses Calendar
     * numbering, 1 for Sunday.
     */
    public static int getWeek(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Calendar months run 0 to 11, so 1 is added and January gives 1; getMonthOfYear, by contrast,
     * returns the raw 0-based value.
     */
    public static int getMoth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int moth = cal.get(Calendar.MONTH);
        return moth + 1;
    }

    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }


    //地支获取天干
    private static final String[] tianzhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] digan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    /**
     * Indexes the ten-entry and twelve-entry arrays by the year minus 4, each modulo its length;
     * for 2024, 2020 % 10 = 0 and 2020 % 12 = 4, giving digan[0] followed by tianzhi[4].
     */
    public static String getZhiGan(int year) {
        return digan[(year - 4) % 10] + tianzhi[(year - 4) % 12];
    }


    /**
     * Twelve labels read from resources at class load: the first six come from the
     * editRepetition_everyWeek_mon to _sat resources, the rest from common_7 to common_12;
     * getMonth and getDay index it with a 1-based number.
     */
    private static final String[] MONTH_CHINA = {BaseApplication.getStr(R.string.editRepetition_everyWeek_mon), BaseApplication.getStr(R.string.editRepetition_everyWeek_tues), BaseApplication.getStr(R.string.editRepetition_everyWeek_wed), BaseApplication.getStr(R.string.editRepetition_everyWeek_thur), BaseApplication.getStr(R.string.editRepetition_everyWeek_fri), BaseApplication.getStr(R.string.editRepetition_everyWeek_sat), BaseApplication.getStr(R.string.common_7), BaseApplication.getStr(R.string.common_8), BaseApplication.getStr(R.string.common_9), BaseApplication.getStr(R.string.common_10), BaseApplication.getStr(R.string.common_11), BaseApplication.getStr(R.string.common_12)};

    /**
     * Values 1 to 12 map to MONTH_CHINA[month - 1]; negatives and anything above 12 return "".
     */
    public static String getMonth(int month) {
        if (month < 0 || month > MONTH_CHINA.length) {
            return "";
        }
        return MONTH_CHINA[month - 1];
    }

    /**
     * Builds a day label from the units in MONTH_CHINA and the common_10, common_20 and common_30
     * strings: 15 gives common_10 followed by MONTH_CHINA[4], 20 gives common_20 alone, and 31
     * gives common_30 followed by MONTH_CHINA[0]. Negatives and values above 31 return "".
     */
    public static String getDay(int day) {
        if (day < 0 || day > 31) {
            return "";
        }
        if (day < 10) {
            return MONTH_CHINA[day - 1];
        }
        if (day == 10) {
            return BaseApplication.getStr(R.string.common_10);
        }
        if (day < 20) {
            return BaseApplication.getStr(R.string.common_10) + MONTH_CHINA[(day % 10) - 1];
        }
        if (day == 20) {
            return BaseApplication.getStr(R.string.common_20);
        }
        if (day < 30) {
            return BaseApplication.getStr(R.string.common_20) + MONTH_CHINA[(day % 10) - 1];
        }
        if (day == 30) {
            return BaseApplication.getStr(R.string.common_30);
        }
        return BaseApplication.getStr(R.string.common_30) + MONTH_CHINA[(day % 10) - 1];
    }

    /**
     * Pads values below 10 with one zero, so 7 becomes "07" and 0 becomes "00"; the picker
     * generators below use it for their padded labels.
     */
    public static String getZeroInt(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * Long overload with the same padding rule.
     */
    public static String getZeroInt(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * 时间类型转换成s
     *
     * @param originTime 13
     * @return XXXXXXXXXX s
     */
    public static long splitDateTime(long originTime) {
        // Only a 13-digit value is divided by 1000, so 1234567890123 becomes 1234567890; a value
        // of any other length, a 10-digit one included, comes back unchanged.
        String time = String.valueOf(originTime);
        int length = time.length();
        if (length == 13) {
            originTime /= 1000;
        }
        return originTime;
    }


    /**
     * 生成小时列表
     *
     * @param showZero 显示09点
     * @param showH    显示H
     */
    public static ArrayList<DatePickerBean> generateHourData(boolean showZero, boolean showH) {
        // Builds 24 entries for hours 0 to 23; intValue and hour both hold the number, strValue is
        // padded only when showZero is set, and the common_hour_h suffix is added only when showH
        // is set.
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            DatePickerBean dateTimePickerBean = new DatePickerBean();
            dateTimePickerBean.setHour(i);
            dateTimePickerBean.setIntValue(i);
            dateTimePickerBean.setStrValue(showZero ? getZeroInt(i) : String.valueOf(i));
            dateTimePickerBean.setSuffix(showH ? BaseApplication.getStr(R.string.common_hour_h) : "");
            list.add(dateTimePickerBean);
        }
        return list;
    }

    /**
     * 生成分钟列表
     *
     * @param showZero 显示09点
     * @param showM    显示M
     */
    public static ArrayList<DatePickerBean> generateMinuteData(boolean showZero, boolean showM) {
        // 60 entries for minutes 0 to 59, with the same padding and suffix switches as the hour
        // list.
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int j = 0; j <= 59; j++) {
            DatePickerBean dateTimePickerBean = new DatePickerBean();
            dateTimePickerBean.setMinute(j);
            dateTimePickerBean.setIntValue(j);
            dateTimePickerBean.setStrValue(showZero ? getZeroInt(j) : String.valueOf(j));
            dateTimePickerBean.setSuffix(showM ? BaseApplication.getStr(R.string.common_minute_m) : "");
            list.add(dateTimePickerBean);
        }
        return list;
    }
    /**
     * 生成分钟列表
     * @param showZero 显示09点
     * @param showM 显示M
     */
    public static ArrayList<DatePickerBean> generateMinuteFiveMinuteData(boolean showZero, boolean showM) {
        // Steps by five, giving 12 entries 0, 5, ..., 55; this is the same grid that
        // generateBaseOnNowMinuteData produces.
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int j = 0; j <= 59; j+=5) {
            DatePickerBean dateTimePickerBean = new DatePickerBean();
            dateTimePickerBean.setMinute(j);
            dateTimePickerBean.setIntValue(j);
            dateTimePickerBean.setStrValue(showZero ? getZeroInt(j) : String.valueOf(j));
            dateTimePickerBean.setSuffix(showM ?BaseApplication.getStr(R.string.common_minute_m) : "");
            list.add(dateTimePickerBean);
        }
        return list;
    }


    /**
     * Weekday labels indexed by Joda's getDayOfWeek() - 1, so Monday (1) is weeks[0] and Sunday
     * (7) is weeks[6]; filled from resources at class load.
     */
    public static final String[] weeks = {BaseApplication.getStr(R.string.editRepetition_everyWeek_mon), BaseApplication.getStr(R.string.editRepetition_everyWeek_tues), BaseApplication.getStr(R.string.editRepetition_everyWeek_wed), BaseApplication.getStr(R.string.editRepetition_everyWeek_thur), BaseApplication.getStr(R.string.editRepetition_everyWeek_fri), BaseApplication.getStr(R.string.editRepetition_everyWeek_sat), BaseApplication.getStr(R.string.editRepetition_everyWeek_sun)};

    /**
     * 根据基准日期生成一段时间内的日期数据
     * 用于[日]选中后在[时]选中里面的数据展示
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateBaseOnTodayDailyData(DateTime baseDate) {
        // Walks forward from a copy of baseDate one day at a time, so every entry keeps baseDate's
        // time of day and the millisecond equality tests below compare values with the same clock
        // time.
        DateTime dateTime = new DateTime(baseDate.getMillis());
        // days is the distance to the same day next month, e.g. 30 or 31; when that day does not
        // exist, Joda's plusMonths clamps it to the month's end, so from day 31 into a 30-day
        // month the count is 30.
        int days = Days.daysBetween(baseDate, dateTime.plusMonths(1)).getDays();
        int durationDays = 0;
        // The minute rounded up to the next multiple of five exceeds 55 only for minutes 55 to 59
        // (55 + 5 = 60, while 54 + 1 = 55 does not); in that case the daily run emits one entry
        // fewer.
        if ((baseDate.getMinuteOfHour() + (5 - (baseDate.getMinuteOfHour() % 5)) > 55)) {
            durationDays = 1;
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        // The inclusive bound gives days + 1 entries, the base day through the same day next
        // month, or days entries when durationDays is 1. Each label is the padded month, the month
        // resource, the padded day and then the editRepetition_everyWeek_sun resource.
        for (int i = 0; i <= (days - durationDays); i++) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + getZeroInt(dateTime.getDayOfMonth()) + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            pickBean.setMonth(dateTime.getMonthOfYear());
            pickBean.setDay(dateTime.getDayOfMonth());
            // The first entry equals baseDate and is flagged as today; the next two match baseDate
            // plus one and plus two days; later entries get common_zhou followed by the weekday
            // from weeks.
            if (dateTime.getMillis() == baseDate.plusDays(-1).getMillis()) {
                pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_zuo_tian));
            } else if (dateTime.getMillis() == baseDate.plusDays(-2).getMillis()) {
                pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_qian_tian));
            } else if (dateTime.getMillis() == baseDate.getMillis()) {
                pickBean.setSuffix(BaseApplication.getStr(R.string.matter_today));
                pickBean.setToday(true);
            } else if (dateTime.getMillis() == baseDate.plusDays(1).getMillis()) {
                pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_ming_tian));
            } else if (dateTime.getMillis() == baseDate.plusDays(2).getMillis()) {
                pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_hou_tian));
            } else {
                pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_zhou) + weeks[dateTime.getDayOfWeek() - 1]);
            }
            list.add(pickBean);
            dateTime = dateTime.plusDays(1);
        }
        // After the daily run, dateTime sits one day past its last entry; moving on a month and
        // back to day 1 gives the first of the month after that, so a run ending on day 10 of
        // month 4 leaves day 11 and then day 1 of month 5, and the rest of month 4 is not listed.
        dateTime = dateTime.plusMonths(1).withDayOfMonth(1);
        // Adds one entry for the 1st of each later month while it stays in baseDate's year; if the
        // daily run already crossed into the next year, nothing is added.
        while (baseDate.getYear() == dateTime.getYear()) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setStrValue(getZeroInt(dateTime.getMonthOfYear()) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + "01" + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            pickBean.setMonth(dateTime.getMonthOfYear());
            pickBean.setDay(1);
            pickBean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.common_zhou) + weeks[dateTime.getDayOfWeek() - 1]);
            list.add(pickBean);
            dateTime = dateTime.plusMonths(1).withDayOfMonth(1);
        }
        return list;
    }


    /**
     * 根据基准日期生成从现在到[时]的日期数据
     * 用于基准日期为今天的日期展示
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateBaseOnNowHourData(DateTime baseDate, int currentMonth, int dayOfMonth) {
        // Starts at baseDate's hour only when its month and day match the arguments, i.e. when the
        // picked day is the base day; for any other day the list covers all 24 hours.
        int currentHour = 0;
        if (baseDate.getMonthOfYear() == currentMonth && baseDate.getDayOfMonth() == dayOfMonth) {
            currentHour = baseDate.getHourOfDay();
        }
        // For minutes 55 to 59 the next five-minute slot lies in the next hour, so the current
        // hour is skipped. This applies only when the day matches, as above.
        if (baseDate.getMonthOfYear() == currentMonth && baseDate.getDayOfMonth() == dayOfMonth && (baseDate.getMinuteOfHour() + (5 - (baseDate.getMinuteOfHour() % 5))) > 55) {
            currentHour++;
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        // At 23:55 or later the bump gives 24, which wraps to 0 so the full 0 to 23 list is
        // returned; 14:57 yields hours 15 to 23 and 14:20 yields 14 to 23.
        if (currentHour >= 24) {
            currentHour = 0;
        }
        for (int i = currentHour; i < 24; i++) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setIntValue(i);
            pickBean.setHour(i);
            pickBean.setStrValue(getZeroInt(i));
            list.add(pickBean);
        }
        return list;
    }

    /**
     * 根据基准日期生成从现在到[时]的日期数据
     * 用于基准日期为今天的日期展示
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateBaseOnNowMinuteData(DateTime baseDate, int currentMonth, int dayOfMonth, int hourOfDay) {
        // The current minute counts only when month, day and hour all match the picked slot;
        // otherwise the list starts at 0.
        int currentMinute = 0;
        if (baseDate.getMonthOfYear() == currentMonth && baseDate.getDayOfMonth() == dayOfMonth && baseDate.getHourOfDay() == hourOfDay) {
            currentMinute = baseDate.getMinuteOfHour();
        }

        // A nonzero minute is pushed to the next multiple of five even when it already is one: 37
        // gives 40 and 40 gives 45, while 0 stays 0 and keeps slot 0.
        if (currentMinute != 0) {
            currentMinute = (currentMinute + (5 - (currentMinute % 5)));
        }
        // Minutes 55 to 59 produce 60, which resets to 0 so the full twelve-slot list is returned.
        if (currentMinute > 55) {
            currentMinute = 0;
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int i = currentMinute; i < 60; i += 5) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setIntValue(i);
            pickBean.setMinute(i);
            pickBean.setStrValue(getZeroInt(i));
            list.add(pickBean);
        }
        return list;
    }


    /**
     * 生成该年的每天的日期数据
     * 用于表示一年之内的某一天的选中
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateOneYearAllDailyData(DateTime dateTime) {
        // Covers every day from 1 January of dateTime's year through 31 December of the next year,
        // both at midnight, so 730 or 731 entries.
        DateTime startTime = dateTime.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endTime = dateTime.plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startTime.getMillis() <= endTime.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(startTime.getMonthOfYear()) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + getZeroInt(startTime.getDayOfMonth()) + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            bean.setYear(startTime.getYear());
            bean.setMonth(startTime.getMonthOfYear());
            bean.setDay(startTime.getDayOfMonth());
            // The relative labels need dateTime itself at midnight, because startTime is always at
            // the start of a day; a dateTime with a time of day leaves every entry with the
            // weekday suffix.
            if (startTime.getMillis() == dateTime.plusDays(-1).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_yesterday));
            } else if (startTime.getMillis() == dateTime.plusDays(-2).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.common_before_yestoday));
            } else if (startTime.getMillis() == dateTime.getMillis()) {
                //今天
                bean.setSuffix(BaseApplication.getStr(R.string.matter_today));
                bean.setToday(true);
            } else if (startTime.getMillis() == dateTime.plusDays(1).getMillis()) {
                //明天
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_tomorrow));
            } else {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.editRepetition_personalized_week) + weeks[startTime.getDayOfWeek() - 1]);
            }
            list.add(bean);
            startTime = startTime.plusDays(1);
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateDateFromNow2NextYear(DateTime dateTime, DateTime endTime) {
        // Starts at the start of dateTime's day and ends at endTime when given, otherwise at
        // midnight on 31 December of the next year; the end is inclusive and compared by
        // milliseconds.
        DateTime startTime = dateTime.withTimeAtStartOfDay();
        DateTime newEndTime = dateTime.plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        if (endTime != null) {
            newEndTime = endTime;
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startTime.getMillis() <= newEndTime.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(startTime.getMonthOfYear()) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + getZeroInt(startTime.getDayOfMonth()) + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            bean.setYear(startTime.getYear());
            bean.setMonth(startTime.getMonthOfYear());
            bean.setDay(startTime.getDayOfMonth());
            // Logs every generated day at info level, one line per entry.
            LogUtil.Log.i("date",
                    "date : " + startTime.toString("yyyy-MM-dd"));
            // Same midnight precondition as generateOneYearAllDailyData: the labels match only
            // when dateTime is at the start of its day.
            if (startTime.getMillis() == dateTime.plusDays(-1).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_yesterday));
            } else if (startTime.getMillis() == dateTime.plusDays(-2).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.common_before_yestoday));
            } else if (startTime.getMillis() == dateTime.getMillis()) {
                //今天
                bean.setSuffix(BaseApplication.getStr(R.string.matter_today));
                bean.setToday(true);
            } else if (startTime.getMillis() == dateTime.plusDays(1).getMillis()) {
                //明天
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_tomorrow));
            } else {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.editRepetition_personalized_week) + weeks[startTime.getDayOfWeek() - 1]);
            }
            list.add(bean);
            startTime = startTime.plusDays(1);
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateDateFromCustomDate(DateTime dateTime, DateTime endTime) {
        // Runs from 1 January of dateTime's year to 31 December of endTime's year; endTime keeps
        // its own time of day, which is at or after midnight, so that last day is included.
        // endTime must not be null here.
        DateTime startTime = dateTime.withMonthOfYear(1).withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime newEndTime = endTime.withMonthOfYear(12).withDayOfMonth(31);
        // 与逐日起始时间比较，需取今天的零点
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startTime.getMillis() <= newEndTime.getMillis()) {
            DatePickerBean bean = new DatePickerBean();
            bean.setStrValue(getZeroInt(startTime.getMonthOfYear()) + BaseApplication.getStr(R.string.editRepetition_personalized_month) + getZeroInt(startTime.getDayOfMonth()) + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            bean.setYear(startTime.getYear());
            bean.setMonth(startTime.getMonthOfYear());
            bean.setDay(startTime.getDayOfMonth());
            LogUtil.Log.i("date",
                    "date : " + startTime.toString("yyyy-MM-dd"));
            // Relative labels come from the real current day rather than from dateTime, so the
            // entry flagged as today does not move with the base date.
            if (startTime.getMillis() == today.plusDays(-1).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_yesterday));
            } else if (startTime.getMillis() == today.plusDays(-2).getMillis()) {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.common_before_yestoday));
            } else if (startTime.getMillis() == today.getMillis()) {
                //今天
                bean.setSuffix(BaseApplication.getStr(R.string.matter_today));
                bean.setToday(true);
            } else if (startTime.getMillis() == today.plusDays(1).getMillis()) {
                //明天
                bean.setSuffix(" " + BaseApplication.getStr(R.string.matter_tomorrow));
            } else {
                bean.setSuffix(" " + BaseApplication.getStr(R.string.editRepetition_personalized_week) + weeks[startTime.getDayOfWeek() - 1]);
            }
            list.add(bean);
            startTime = startTime.plusDays(1);
        }
        return list;
    }


    /**
     * 生成年份数据
     * 用于表示该阴历表示法
     *
     * @param stopNow            默认到今年
     * @param stopNowIncrease    决定到今年时是否加上2
     * @param startYear          起始年时间
     * @param withYearSuffix     是否带上年的后缀
     * @param getStartYearFromTD 是否从今年开始
     * @return
     */
    public static ArrayList<DatePickerBean> generateLunarYearListData(DateTime dateTime, boolean stopNow, boolean stopNowIncrease, int startYear, boolean withYearSuffix, boolean getStartYearFromTD) {
        // With getStartYearFromTD the current calendar year replaces startYear whatever was
        // passed; otherwise -1 asks for a default start mirrored around 2070, so base year 2020
        // gives 2020 - 50 = 1970.
        if (getStartYearFromTD) {
            startYear = new DateTime().getYear();
        } else {
            if (startYear == -1) {
                startYear = dateTime.getYear() - (2070 - dateTime.getYear());
            }
        }
        int endYear;
        if (stopNow) {
            endYear = dateTime.getYear();
        } else {
            if (stopNowIncrease) {
                endYear = dateTime.getYear() + 2;
            } else {
                // The sum simplifies to 2070, so without stopNow or stopNowIncrease the list ends
                // at 2070 whatever the base year; stopNow takes precedence over stopNowIncrease.
                endYear = 2070 - dateTime.getYear() + dateTime.getYear();
            }
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startYear <= endYear) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(startYear);
            // The prefix holds ChinaDate's year name for each year followed by the year resource
            // or a single space; strValue keeps the plain number and intValue is left unset,
            // unlike the solar lists.
            pickBean.setPrefix(ChinaDate.getGanZhiYear(startYear, 5, 1) + ((withYearSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_year) : " ")));
            pickBean.setStrValue(String.valueOf(startYear));
            list.add(pickBean);
            startYear++;
        }
        return list;
    }

    /**
     * 生成年份数据
     * 用于表示该阳历表示法
     *
     * @param stopNow            默认到今年
     * @param stopNowIncrease    决定到今年时是否加上2
     * @param startYear          起始年时间
     * @param withYearSuffix     是否带上年的后缀
     * @param getStartYearFromTD 是否从今年开始
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarYearListDataV2(DateTime dateTime, boolean stopNow, boolean stopNowIncrease, int startYear, boolean withYearSuffix, boolean getStartYearFromTD) {
        // Same start rules as the lunar list, except that the -1 default is 100 years before the
        // base year.
        if (getStartYearFromTD) {
            startYear = new DateTime().getYear();
        } else {
            if (startYear == -1) {
                startYear = dateTime.getYear() - 100;
            }
        }
        int endYear;
        if (stopNow) {
            endYear = dateTime.getYear();
        } else {
            if (stopNowIncrease) {
                endYear = dateTime.getYear() + 2;
            } else {
                // Without stopNow or stopNowIncrease the list ends at 2070; if the start lies past
                // the end the list is empty.
                endYear = 2070;
            }
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startYear <= endYear) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(startYear);
            pickBean.setIntValue(startYear);
            pickBean.setStrValue(String.valueOf(startYear));
            pickBean.setSuffix(withYearSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_year) : "");
            list.add(pickBean);
            startYear++;
        }
        return list;
    }

    /**
     * 生成年份数据
     * 用于表示该阳历表示法
     *
     * @param stopNow 是否停止到下一年
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarYearListData(DateTime dateTime, boolean stopNow, boolean stopNowIncrease, int initStartTime, int initEndTime) {
        // -1 for either bound asks for a default: start 100 years before the base year; end the
        // base year + 1 with stopNow, + 2 with stopNowIncrease, otherwise + 100. The stopNow end
        // here is one year later than in generateSolarYearListDataV2.
        int startYear = initStartTime;
        int endYear = initEndTime;
        if (startYear == -1) {
            startYear = dateTime.getYear() - 100;
        }
        if (endYear == -1) {
            if (stopNow) {
                endYear = dateTime.getYear() + 1;
            } else {
                if (stopNowIncrease) {
                    endYear = dateTime.getYear() + 2;
                } else {
                    endYear = dateTime.getYear() + 100;
                }
            }
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startYear <= endYear) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(startYear);
            pickBean.setIntValue(startYear);
            pickBean.setStrValue(String.valueOf(startYear));
            // The year suffix is always appended here; there is no switch for it.
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_personalized_year));
            list.add(pickBean);
            startYear++;
        }
        return list;
    }

    /**
     * One label per year from startDate's year to endDate's year inclusive, each the number
     * followed by the year resource; empty when the start year is later.
     */
    public static List<String> generateCustomYearIntervalListData(DateTime startDate, DateTime endDate) {
        List<String> list = new ArrayList<>();
        for (int date = startDate.getYear(); date <= endDate.getYear(); date++) {
            list.add(date + BaseApplication.getStr(R.string.editRepetition_personalized_year));
        }
        return list;
    }

    /**
     * Inclusive month range labelled with the month resource; empty when startMonth is greater
     * than endMonth.
     */
    public static List<String> generateCustomMonthIntervalListData(int startMonth, int endMonth) {
        List<String> list = new ArrayList<>();
        for (int month = startMonth; month <= endMonth; month++) {
            list.add(month + BaseApplication.getStr(R.string.editRepetition_personalized_month));
        }
        return list;
    }

    /**
     * Inclusive day range labelled with the editRepetition_everyWeek_sun resource, the same day
     * suffix used elsewhere in this class; empty when startDate is greater than endDate.
     */
    public static List<String> generateCustomDayIntervalListData(int startDate, int endDate) {
        List<String> list = new ArrayList<>();
        for (int date = startDate; date <= endDate; date++) {
            list.add(date + BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
        }
        return list;
    }

    /**
     * 生成从现在到明年的年份数据
     * 用于表示该阳历表示法
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarYearEndNextYearListData() {
        // Always exactly two entries, the current year and the next.
        int startYear = DateTime.now().getYear();
        int endYear = DateTime.now().getYear() + 1;
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startYear <= endYear) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(startYear);
            pickBean.setIntValue(startYear);
            pickBean.setStrValue(String.valueOf(startYear));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_personalized_year));
            list.add(pickBean);
            startYear++;
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateSolarYearEndNextYearListData(DateTime dateTime) {
        // Starts at dateTime's year but ends at the year after the current one, so a dateTime two
        // or more years ahead gives an empty list and an earlier one gives more than two entries.
        int startYear = dateTime.getYear();
        int endYear = DateTime.now().getYear() + 1;
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startYear <= endYear) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(startYear);
            pickBean.setIntValue(startYear);
            pickBean.setStrValue(String.valueOf(startYear));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_personalized_year));
            list.add(pickBean);
            startYear++;
        }
        return list;
    }


    /**
     * 生成从现在到今年的12月份的月份数据
     * 用于表示该阳历表示法
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarMonthEndThisYearListData() {
        // From the current month to 12 with unpadded labels; the overload below takes its start
        // from dateTime and pads to two digits.
        int startMonth = DateTime.now().getMonthOfYear();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startMonth <= 12) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setMonth(startMonth);
            pickBean.setIntValue(startMonth);
            pickBean.setStrValue(String.valueOf(startMonth));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_personalized_month));
            list.add(pickBean);
            startMonth++;
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateSolarMonthEndThisYearListData(DateTime dateTime) {
        int startMonth = dateTime.getMonthOfYear();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startMonth <= 12) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setMonth(startMonth);
            pickBean.setIntValue(startMonth);
            pickBean.setStrValue(getZeroInt(startMonth));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_personalized_month));
            list.add(pickBean);
            startMonth++;
        }
        return list;
    }


    /**
     * 生成从现在到月底的日期数据
     * 用于表示该阳历表示法
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarDaysEndThisMonthListData() {
        // From today's day of month to the last day of the current month; labels are unpadded here
        // and padded in the overload.
        int startDay = DateTime.now().getDayOfMonth();
        DateTime time = DateTime.now().withDayOfMonth(1);
        // The length of the current month is found as the number of days from its 1st to the
        // next 1st. February 2024 gives 29.
        long endDay = Days.daysBetween(time, time.plusMonths(1).withDayOfMonth(1)).getDays();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startDay <= endDay) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setDay(startDay);
            pickBean.setIntValue(startDay);
            pickBean.setStrValue(String.valueOf(startDay));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            list.add(pickBean);
            startDay++;
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateSolarDaysEndThisMonthListData(DateTime dateTime) {
        int startDay = dateTime.getDayOfMonth();
        // withDayOfMonth keeps the time of day, so both ends of the count share it and
        // Days.daysBetween gives the exact month length.
        DateTime time = dateTime.withDayOfMonth(1);
        long endDay = Days.daysBetween(time, time.plusMonths(1).withDayOfMonth(1)).getDays();
        ArrayList<DatePickerBean> list = new ArrayList<>();
        while (startDay <= endDay) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setDay(startDay);
            pickBean.setIntValue(startDay);
            pickBean.setStrValue(getZeroInt(startDay));
            pickBean.setSuffix(BaseApplication.getStr(R.string.editRepetition_everyWeek_sun));
            list.add(pickBean);
            startDay++;
        }
        return list;
    }


    /**
     * 生成12个月份的数据
     * 用于表示该阳历表示法的月份
     *
     * @param isDoubleDigitMonth 是否是两位数的月份
     * @param withMonthSuffix    是否显示带上月份
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarMonthListData(boolean isDoubleDigitMonth, boolean withMonthSuffix) {
        // Always 12 entries, months 1 to 12; padding and the month suffix are independent
        // switches.
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setMonth(i);
            pickBean.setIntValue(i);
            pickBean.setStrValue(isDoubleDigitMonth ? getZeroInt(i) : String.valueOf(i));
            pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_month) : "");
            list.add(pickBean);
        }
        return list;
    }

    public static ArrayList<DatePickerBean> generateSolarMonthListData(int selectYear, boolean isDoubleDigitMonth, boolean withMonthSuffix, boolean untilCurrentMonth, boolean untilAfterCurrentMonth) {
        ArrayList<DatePickerBean> list = new ArrayList<>();
        DateTime dateTime = new DateTime(System.currentTimeMillis());
        int currentYear = dateTime.getYear();
        int currentMonth = dateTime.getMonthOfYear();
        // The two range switches only matter for the current year, and untilCurrentMonth wins when
        // both are set: with the current month at 5 it gives 1 to 5, untilAfterCurrentMonth alone
        // gives 5 to 12, and any other year gets all twelve.
        if (selectYear == currentYear && untilCurrentMonth) {
            int count = currentMonth;
            for (int i = 1; i <= count; i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setMonth(i);
                pickBean.setIntValue(i);
                pickBean.setStrValue(isDoubleDigitMonth ? getZeroInt(i) : String.valueOf(i));
                pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_month) : "");
                list.add(pickBean);
            }
        } else if (selectYear == dateTime.getYear() && untilAfterCurrentMonth) {
            int count = currentMonth;
            for (int i = count; i <= 12; i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setMonth(i);
                pickBean.setIntValue(i);
                pickBean.setStrValue(isDoubleDigitMonth ? getZeroInt(i) : String.valueOf(i));
                pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_month) : "");
                list.add(pickBean);
            }
        } else {
            for (int i = 1; i < 13; i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setMonth(i);
                pickBean.setIntValue(i);
                pickBean.setStrValue(isDoubleDigitMonth ? getZeroInt(i) : String.valueOf(i));
                pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_personalized_month) : "");
                list.add(pickBean);
            }
        }

        return list;
    }

    /**
     * 生成日期数据
     * 用于表示该阳历表示法的日期
     *
     * @param selectYear         选中的年
     * @param selectMonth        选中的月
     * @param isDoubleDigitDay   是否是两位数的日期
     * @param withMonthSuffix    是否显示带上日的后缀
     * @param untilAfterCurrentMonth
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarDayListData(int selectYear, int selectMonth, boolean isDoubleDigitDay, boolean withMonthSuffix, boolean untilAfterCurrentMonth) {
        ArrayList<DatePickerBean> list = new ArrayList<>();
        // A negative month is taken by its absolute value, so -4 builds the list for month 4.
        if (selectMonth < 0) {
            selectMonth = -selectMonth;
        }
        DateTime dateTime = new DateTime().withYear(selectYear).withMonthOfYear(selectMonth);
        int startDay = 1;
        dateTime = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
        // Month length is the day count from the 1st to the next month's 1st, e.g. 30 for month 4.
        int datys = Days.daysBetween(dateTime, dateTime.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay()).getDays();

        int currentYear = 0;
        int currentMonth = 0;
        DateTime now = DateTime.now();
        currentYear = now.getYear();
        currentMonth = now.getMonthOfYear();
        // Only when untilAfterCurrentMonth is set and the selection is the current year and month
        // does the list start at today's day; the other branch builds the same entries from day 1.
        if (untilAfterCurrentMonth && selectYear == currentYear && selectMonth == currentMonth) {
            startDay = now.getDayOfMonth();
            while (startDay <= datys) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setDay(startDay);
                pickBean.setIntValue(startDay);
                pickBean.setStrValue(isDoubleDigitDay ? getZeroInt(startDay) : String.valueOf(startDay));
                pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_everyWeek_sun) : "");
                list.add(pickBean);
                startDay++;
            }
        } else {
            while (startDay <= datys) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setDay(startDay);
                pickBean.setIntValue(startDay);
                pickBean.setStrValue(isDoubleDigitDay ? getZeroInt(startDay) : String.valueOf(startDay));
                pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_everyWeek_sun) : "");
                list.add(pickBean);
                startDay++;
            }
        }

        return list;
    }

    /**
     * 忽略年份，生成日期数据
     * 用于表示该阳历表示法的日期
     *
     * @param selectMonth      选中的月
     * @param isDoubleDigitDay 是否是两位数的日期
     * @param withMonthSuffix  是否显示带上日的后缀
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarDayIgnoreYearListData(int selectMonth, boolean isDoubleDigitDay, boolean withMonthSuffix) {
        ArrayList<DatePickerBean> list = new ArrayList<>();
        // With no year, February gets 29 days so day 29 can still be picked; the listed months get
        // 31 and every other value, out-of-range months included, gets 30.
        int days = 30;
        if (selectMonth == 2) {
            days = 29;
        } else if (selectMonth == 1 || selectMonth == 3 || selectMonth == 5 || selectMonth == 7 || selectMonth == 8 || selectMonth == 10 || selectMonth == 12) {
            days = 31;
        }

        int startDay = 1;
        while (startDay <= days) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setDay(startDay);
            pickBean.setIntValue(startDay);
            pickBean.setStrValue(isDoubleDigitDay ? getZeroInt(startDay) : String.valueOf(startDay));
            pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_everyWeek_sun) : "");
            list.add(pickBean);
            startDay++;
        }
        return list;
    }

    /**
     * 生成日期数据
     * 用于表示该阳历表示法的日期
     *
     * @param selectYear       选中的年
     * @param selectMonth      选中的月
     * @param isDoubleDigitDay 是否是两位数的日期
     * @param withMonthSuffix  是否显示带上日的后缀
     * @return
     */
    public static ArrayList<DatePickerBean> generateSolarDayListDataEndToday(int selectYear, int selectMonth, boolean isDoubleDigitDay, boolean withMonthSuffix) {
        ArrayList<DatePickerBean> list = new ArrayList<>();
        if (selectMonth < 0) {
            selectMonth = -selectMonth;
        }
        DateTime dateTime = new DateTime().withYear(selectYear).withMonthOfYear(selectMonth);

        int startDay = 1;
        dateTime = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
        int datys = Days.daysBetween(dateTime, dateTime.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay()).getDays();


        // today is in fact tomorrow at midnight, so the count from the 1st equals today's day of
        // month: on the 17th, tomorrow's midnight is 17 days after the 1st and the list is 1 to
        // 17.
        DateTime today = new DateTime(System.currentTimeMillis()).plusDays(1).withTimeAtStartOfDay();
        int currentYear = today.getYear();
        int currentMonth = today.getMonthOfYear();
        // On a month's last day tomorrow falls in the next month, the test fails and the full
        // month length is used, which again ends the list at today.
        if (currentYear == selectYear && currentMonth == selectMonth) {
            datys = Days.daysBetween(dateTime, today).getDays();
        }

        // Unlike the other day lists, each entry here also carries the selected year and month.
        while (startDay <= datys) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setYear(selectYear);
            pickBean.setMonth(selectMonth);
            pickBean.setDay(startDay);
            pickBean.setIntValue(startDay);
            pickBean.setStrValue(isDoubleDigitDay ? getZeroInt(startDay) : String.valueOf(startDay));
            pickBean.setSuffix(withMonthSuffix ? BaseApplication.getStr(R.string.editRepetition_everyWeek_sun) : "");
            list.add(pickBean);
            startDay++;
        }
        return list;
    }


    /**
     * 传入星期号计算对应的中文星期字符
     *
     * @param week
     * @return
     */
    public static String getChineseWeekdayStr(int week) {
        // week must use Joda numbering, 1 for Monday to 7 for Sunday; any value outside 1 to 7
        // throws ArrayIndexOutOfBoundsException.
        return weeks[week - 1];
    }

    /**
     * 判断传入的时间是否是今天
     *
     * @param dateTime
     * @return
     */
    public static boolean isToday(DateTime dateTime) {
        // Compares midnight instants, so any time on the current day counts; DateTime.equals also
        // compares chronology and zone, so the same instant in another zone is not equal.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        if (today.equals(dateTime.withTimeAtStartOfDay())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断两个时间是否是同一天
     *
     * @param dateTime
     * @param refDateTime
     * @return
     */
    public static boolean isSameDay(DateTime dateTime, DateTime refDateTime) {
        // Compares the calendar fields as each value reads them in its own zone, without
        // converting one into the other's zone.
        return dateTime.getYear() == refDateTime.getYear() && dateTime.getMonthOfYear() == refDateTime.getMonthOfYear() && dateTime.getDayOfMonth() == refDateTime.getDayOfMonth();
    }

    /**
     * Counts whole 24-hour periods, rounding down, so 36 hours apart gives 1; a zero or negative
     * input, or a start not before the end, gives 0, so the result is never negative.
     */
    public static int daysBetween(long startDate, long endDate) {
        int bDays = 0;
        if (startDate > 0 && endDate > 0) {
            if (startDate < endDate) {
                bDays = (int) ((endDate - startDate) / (1000 * 60 * 60 * 24));
            }
        }
        return bDays;
    }

    /**
     * Wraps both Dates as DateTime in the default zone and uses the midnight-based count below.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        return daysBetween(new DateTime(startDate), new DateTime(endDate));
    }

    public static int daysBetween(DateTime startDate, DateTime endDate) {
        // Both ends are first moved to midnight, so 23:00 to 01:00 the next day counts as 1 day,
        // where the long overload gives 0.
        startDate = startDate.withTimeAtStartOfDay();
        endDate = endDate.withTimeAtStartOfDay();
        long start = startDate.getMillis();
        long end = endDate.getMillis();
        int bDays = 0;
        // As in the long overload, a non-positive instant or a start on or after the end gives 0.
        if (start > 0 && end > 0) {
            if (start < end) {
                bDays = Days.daysBetween(startDate, endDate).getDays();
            }
        }
        return bDays;
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @param hour   setting hour
     * @param minute setting minute
     * @param second setting second
     * @return
     */
    public static Date setDate(Date origin, int hour, int minute,
                               int second) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        if (hour < 0 || hour > 23)
            throw new RuntimeException("hour's value does not meet the standards");

        // Each step goes through the shared calendar and returns a new Date, so origin is left as
        // it is and its milliseconds are kept; minute and second are range-checked by their own
        // helpers.
        Date date = setHourOfDay(origin, hour);
        date = setMinuteOfHour(date, minute);
        return setSecondOfMinute(date, second);
    }

    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @param hour   setting hour
     * @return
     */
    public static Date setHourOfDay(Date origin, int hour) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        if (hour < 0 || hour > 23)
            throw new RuntimeException("hour's value does not meet the standards");

        // Loading origin first replaces whatever an earlier call left in the shared calendar;
        // getTime builds a new Date, so origin itself is not modified.
        calendar.setTime(origin);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @param minute setting minute
     * @return
     */
    public static Date setMinuteOfHour(Date origin, int minute) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        // Range 0 to 59; an out-of-range value throws before the shared calendar is touched.
        if (minute < 0 || minute > 59)
            throw new RuntimeException("minute's value does not meet the standards");

        calendar.setTime(origin);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @param second setting second
     * @return
     */
    public static Date setSecondOfMinute(Date origin, int second) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        if (second < 0 || second > 59)
            throw new RuntimeException("second's value does not meet the standards");

        calendar.setTime(origin);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTime();
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @param millis setting millisecond
     * @return
     */
    public static Date setMilliSecond(Date origin, int millis) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        // Range 0 to 999; an out-of-range value throws before the shared calendar is touched.
        if (millis < 0 || millis > 999)
            throw new RuntimeException("millis's value does not meet the standards");

        calendar.setTime(origin);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime();
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return year value
     *
     * @param origin reference date
     * @return
     */
    public static int getYear(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        calendar.setTime(origin);
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return monthOfYear value
     *
     * @param origin reference date
     * @return
     */
    public static int getMonthOfYear(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        // Returns Calendar's 0-based month, so January gives 0; getMoth adds 1 for a 1-based
        // value.
        calendar.setTime(origin);
        return calendar.get(Calendar.MONTH);
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return dayOfMonth value
     *
     * @param origin reference date
     * @return
     */
    public static int getDayOfMonth(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        calendar.setTime(origin);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return hourOfDay value
     *
     * @param origin reference date
     * @return
     */
    public static int getHourOfDay(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        calendar.setTime(origin);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return minuteOfHour value
     *
     * @param origin reference date
     * @return
     */
    public static int getMinuteOfHour(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        calendar.setTime(origin);
        return calendar.get(Calendar.MINUTE);
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return dayOfWeek value
     *
     * @param origin reference date
     * @return
     */
    public static int getDayOfWeek(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        calendar.setTime(origin);
        // Calendar numbering, 1 for Sunday, not the Joda numbering that the weeks array expects.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param origin reference date that will be modify
     * @return
     */
    public static Date setTimeAtStartOfDay(Date origin) {
        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        // Clears hour, minute, second and millisecond in the default zone, giving midnight of
        // origin's day as a new Date.
        calendar.setTime(origin);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }


    /**
     * Precondition: origin date reference cannot be null
     * Precondition: calendar reference cannot be null
     * Postcondition: return modified date
     *
     * @param dateTime reference date that will be modify
     * @param days     plus of day
     * @return
     */
    public static Date plusDays(Date dateTime, int days) {
        if (dateTime == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (calendar == null)
            throw new RuntimeException("calendar reference cannot be null");

        // Unlike the setX helpers, this changes the passed Date in place and returns that same
        // instance; each day adds exactly 86 400 000 ms and a negative count moves back.
        dateTime.setTime(dateTime.getTime() + (days * millisOfDay));
        return dateTime;
    }


    /**
     * Precondition: origin date reference cannot be null
     * Postcondition: return date string value
     *
     * @param origin  reference date
     * @param pattern date pattern, defaults to yyyy-MM-dd
     * @return
     */
    public static String toString(Date origin, String pattern) {

        if (origin == null)
            throw new RuntimeException("origin date reference cannot be null");

        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd";

        // Applies the pattern to the shared formatter before formatting, replacing the pattern
        // left by any earlier toString or parseTime call.
        formatter.applyPattern(pattern);
        return formatter.format(origin);
    }


    /**
     * @param time
     * @param pattern dateTimeFormat string
     * @return
     */
    public static Date parseTime(String time, String pattern) {
        // Null or empty text and patterns throw RuntimeException; only a ParseException is
        // absorbed and turned into null.
        if (TextUtils.isEmpty(time))
            throw new RuntimeException("text cannot be null");

        if (TextUtils.isEmpty(pattern))
            throw new RuntimeException("pattern cannot be null");

        // Shared formatter again; an invalid pattern makes applyPattern throw
        // IllegalArgumentException, which is not caught here.
        formatter.applyPattern(pattern);
        Date result = null;
        try {
            result = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @param month
     * @param isLeap
     * @param lunarMonthList
     * @return
     */
    public static int getMonthSelectionBySelectLunrYear(int month, boolean isLeap, ArrayList<DatePickerBean> lunarMonthList) {
        // Returns the index of the entry whose month matches; leap months are stored negated, so
        // month 4 with isLeap finds the entry holding -4. A null or empty list, or no match, gives
        // 0.
        if (null == lunarMonthList || lunarMonthList.size() <= 0) {
            return 0;
        }
        int returnIndex = 0;
        for (int i = 0; i < lunarMonthList.size(); i++) {
            DatePickerBean datePickerBean = lunarMonthList.get(i);
            int lunarMonth = datePickerBean.getMonth();
            if (isLeap) {
                if (month == (-lunarMonth)) {
                    return i;
                }
            } else {
                if (month == lunarMonth) {
                    return i;
                }
            }
        }
        return returnIndex;
    }


    /**
     * 生成1-30的阴历日期
     *
     * @return
     */
    public static ArrayList<DatePickerBean> generateLunarDayListData() {
        // Always 30 entries, the lunar day names for 1 to 30 from LunarCalendarUtils.getChinaDay,
        // whatever the month's real length.
        int lunarMonthDay = 30;
        ArrayList<DatePickerBean> list = new ArrayList<>();
        for (int i = 1; i <= lunarMonthDay; i++) {
            DatePickerBean pickBean = new DatePickerBean();
            pickBean.setDay(i);
            pickBean.setStrValue(LunarCalendarUtils.getChinaDay(i));
            list.add(pickBean);
        }
        return list;
    }


    /**
     * 生成选择年月的阴历每月对应天数
     *
     * @param chooseYear
     * @param chooseMonth
     * @param isLeap
     * @param choseYearMonthNow
     * @return
     */
    public static ArrayList<DatePickerBean> generateLunarDayListData(int chooseYear, int chooseMonth, boolean isLeap, boolean choseYearMonthNow, boolean withToday) {
        // Starts from the chosen month's real length; both trimming switches below apply only when
        // today's lunar year and month equal the chosen ones.
        int lunarMonthDay = LunarCalendarUtils.daysInMonth(chooseYear, chooseMonth, isLeap);
        DateTime dateTime = new DateTime(System.currentTimeMillis());
        Solar solar = new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
        Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
        // choseYearMonthNow caps the list at today's lunar day and withToday starts it there; with
        // today on lunar day 12 of a 30-day month the cap gives 1 to 12, the start gives 12 to 30,
        // and both together give only 12.
        if (lunar.getLunarYear() == chooseYear && lunar.getLunarMonth() == chooseMonth && choseYearMonthNow) {
            lunarMonthDay = lunar.getLunarDay();
        }
        if (lunar.getLunarYear() == chooseYear && lunar.getLunarMonth() == chooseMonth && withToday) {
            ArrayList<DatePickerBean> list = new ArrayList<>();
            // The loop index is zero-based, so each entry stores i + 1 as its day.
            for (int i = (lunar.getLunarDay() - 1); i < lunarMonthDay; i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setDay(i + 1);
                pickBean.setStrValue(LunarCalendarUtils.getChinaDay(i + 1));
                list.add(pickBean);
            }
            return list;
        } else {
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 0; i < lunarMonthDay; i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setDay(i + 1);
                pickBean.setStrValue(LunarCalendarUtils.getChinaDay(i + 1));
                list.add(pickBean);
            }
            return list;
        }
    }


    /**
     * 生成1-12的阴历月份
     *
     * @param year
     * @return
     */
    public static ArrayList<DatePickerBean> generateLunarMonthListData(int year, boolean choseLunarYearNow) {
        // The caller's choseLunarYearNow flag is passed on as showCurrentMonth, while the
        // year-specific lists are always used and withToday is off.
        return generateLunarMonthListData(year, choseLunarYearNow, true, false);
    }


    /**
     * 生成1-12的阴历月份
     *
     * @param showCurrentMonth 显示当前月时后面不显示
     * @return
     */
    public static ArrayList<DatePickerBean> generateLunarMonthListData(int year, boolean showCurrentMonth, boolean choseLunarYearNow, boolean withToday) {
        // With choseLunarYearNow the month numbers and names come from the year-specific
        // LunarCalendarUtils lists; otherwise the lists without a year are used and no trimming
        // happens. The two lists are read in parallel by index, so they must stay the same length.
        List<Integer> trueMonthList;
        if (choseLunarYearNow) {
            trueMonthList = LunarCalendarUtils.getLunarMonthTrueList(year);
        } else {
            trueMonthList = LunarCalendarUtils.getLunarMonthTrueList();
        }
        List<String> stringMonthList;
        if (choseLunarYearNow) {
            stringMonthList = LunarCalendarUtils.getLunarMonthList(year);
        } else {
            stringMonthList = LunarCalendarUtils.getLunarMonthList();
        }
        ArrayList<DatePickerBean> list = new ArrayList<>();
        if (choseLunarYearNow) {
            DateTime dateTime = new DateTime(System.currentTimeMillis());
            Solar solar = new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
            Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
            int result;
            //得到当前年所处的月份
            if (year == lunar.getLunarYear() && showCurrentMonth) {
                // Leap months are stored as negative numbers in trueMonthList, so a leap current
                // month is looked up as its negation.
                if (lunar.isLeap()) {
                    result = trueMonthList.indexOf(lunar.getLunarMonth() * (-1));
                } else {
                    result = trueMonthList.indexOf(lunar.getLunarMonth());
                }
                // Removing at index i and then stepping i back keeps removing the element at
                // result + 1 until the list ends with the current month; both lists are trimmed in
                // step and are modified in place.
                for (int i = result + 1; i < trueMonthList.size(); i++) {
                    trueMonthList.remove(i);
                    stringMonthList.remove(i);
                    i--;
                }
            }
            if (year == lunar.getLunarYear() && withToday) {
                if (lunar.isLeap()) {
                    result = trueMonthList.indexOf(lunar.getLunarMonth() * (-1));
                } else {
                    result = trueMonthList.indexOf(lunar.getLunarMonth());
                }
                // withToday then keeps the current month and the months after it; subList gives
                // views backed by the lists.
                trueMonthList = trueMonthList.subList(result, trueMonthList.size());
                stringMonthList = stringMonthList.subList(result, stringMonthList.size());
            }
            for (int i = 0; i < trueMonthList.size(); i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setMonth(trueMonthList.get(i));
                pickBean.setStrValue(stringMonthList.get(i));
                list.add(pickBean);
            }
        } else {
            for (int i = 0; i < trueMonthList.size(); i++) {
                DatePickerBean pickBean = new DatePickerBean();
                pickBean.setMonth(trueMonthList.get(i));
                pickBean.setStrValue(stringMonthList.get(i));
                list.add(pickBean);
            }
        }
        return list;
    }


    /**
     * Packs the fields into a yyyyMMddHHmmss decimal long: year, month, day, hour and minute fill
     * twelve digits, the final multiplication by 100 shifts them left and the second fills the
     * last two, so year Y, month 3, day 5 at 14:07:09 becomes Y0305140709.
     */
    public static long transformDate2YYYYMMddHHmm(DateTime dateTime) {
        long value = 0l;
        // The casts to long keep year times 10^8 from overflowing int; the day and hour products
        // stay within int range.
        value += (long) dateTime.getYear() * 10000 * 100 * 100;
        value += (long) dateTime.getMonthOfYear() * 100 * 100 * 100;
        value += dateTime.getDayOfMonth() * 100 * 100;
        value += dateTime.getHourOfDay() * 100;
        value += dateTime.getMinuteOfHour();
        value *= 100;
        value += dateTime.getSecondOfMinute();
        return value;
    }

    /**
     * Packs year, month and day as yyyyMMdd, so year Y, month 3, day 5 gives Y0305.
     */
    public static long transformDate2YYYYMMdd(DateTime dateTime) {
        long value = 0l;
        value += (long) dateTime.getYear() * 100 * 100;
        value += (long) dateTime.getMonthOfYear() * 100;
        value += (long) dateTime.getDayOfMonth();
        return value;
    }

    public static DateTime transformYYYYMMdd2Date(long value) {
        // 0 stands for the start of today; a bad year or month further down returns now with its
        // time of day instead.
        if (value == 0) {
            return DateTime.now().withTimeAtStartOfDay();
        }
        // Integer division splits the digits: Y0305 gives year Y, (Y0305 % 10000) / 100 = 3 and
        // Y0305 % 100 = 5.
        int year = (int) (value / (100 * 100));
        int month = (int) (value % (100 * 100)) / (100);
        int day = (int) (value % 100);

        if (year == 0 || year == -1 || month < 1 || month > 12) {
            return DateTime.now();
        }
        // A day past the month's end is clamped to the last day, so day 31 of month 4 becomes 30.
        DateTime lastDayDateTime = new DateTime(year, month, 1, 0, 0, 0).plusMonths(1).plusDays(-1);
        if (day > lastDayDateTime.getDayOfMonth()) {
            day = lastDayDateTime.getDayOfMonth();
        }
        return new LocalDateTime(year, month, day, 0, 0, 0).toLocalDate().toDateTimeAtStartOfDay();
    }

    public static DateTime transformYYYYMMddHHmm2Date(long value) {
        // Each prefix of the packed value is taken by dividing by a power of ten, and each field
        // is that prefix minus the shorter prefix times 100: for Y0305140709, value / 10^8 is Y03
        // and Y03 - Y * 100 = 3.
        int year = (int) (value / 10000000000L);
        int yearMonth = (int) (value / 100000000L);
        int month = yearMonth - year * 100;
        int yearMonthDay = (int) (value / 1000000L);
        int day = yearMonthDay - yearMonth * 100;
        int yearToHour = (int) (value / 10000L);
        int hour = yearToHour - yearMonthDay * 100;
        // For a 14-digit value, value / 100 and value itself exceed int range and wrap when cast,
        // but the products subtracted from them wrap the same way, so minute and second still come
        // out exact because int arithmetic works modulo 2^32.
        int yearToMinute = (int) (value / 100L);
        int minute = yearToMinute - yearToHour * 100;
        int second = (int) value - yearToMinute * 100;

        // Year 0 or -1, an out-of-range month or an out-of-range time falls back to the current
        // instant instead of throwing.
        if (year == 0 || year == -1 || month < 1 || month > 12 || hour < 0 || hour > 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            return DateTime.now();
        }
        // The probe is built on day 1 so it cannot fail on the day, and is then used to clamp day
        // to the month's length, so 31 in month 4 becomes 30.
        DateTime lastDayDateTime = new DateTime(year, month, 1, hour, minute, second).plusMonths(1).plusDays(-1);
        if (day > lastDayDateTime.getDayOfMonth()) {
            day = lastDayDateTime.getDayOfMonth();
        }
        return new DateTime(year, month, day, hour, minute, second);
    }

    /**
     * Takes the last six digits as HHmmss into {hour, minute, second}; higher digits are
     * discarded, so 140709 and a full yyyyMMddHHmmss value ending in 140709 both give {14, 7, 9}.
     */
    public static int[] transformHHmmss2Date(long value) {
        int[] time = new int[3];
        int hourValue = (int) (value / (100 * 100));
        // Subtracting the value divided by 10^6, times 100, removes every digit above the two hour
        // digits.
        int hour = hourValue - (int) (value / (100 * 100 * 100)) * 100;
        int minuteValue = (int) (value / (100));
        int minute = minuteValue - hourValue * 100;
        int second = (int) value - minuteValue * 100;
        time[0] = hour;
        time[1] = minute;
        time[2] = second;
        return time;
    }

    /**
     * 将yyyyMMddHHmmss格式的时间转换为毫秒
     *
     * @param oldTime
     * @return
     */
    public static long tranformSGXDateToSystem(long oldTime) {
        // Goes through transformYYYYMMddHHmm2Date, so an invalid packed value yields the current
        // time in milliseconds rather than an error.
        DateTime dateTime = transformYYYYMMddHHmm2Date(oldTime);
        return dateTime.getMillis();
    }

    /**
     * 将毫秒转换为yyyyMMddHHmmss格式的时间
     *
     * @param oldTime
     * @return
     */
    public static long tranformSystemToSGXDate(long oldTime) {
        // Reads oldTime in the default zone before packing.
        DateTime dateTime = new DateTime(oldTime);
        return transformDate2YYYYMMddHHmm(dateTime);
    }

    public static boolean isOverTime(long oldTime) {
        // Dropping the last two digits compares at minute precision: a value in the current minute
        // is not over, one from the previous minute is.
        if (oldTime / 100 < transformDate2YYYYMMddHHmm(new DateTime()) / 100) {
            return true;
        }
        return false;
    }

    public static boolean isOverDay(long oldTime) {
        // Dividing by 10^6 removes HHmmss, so only the yyyyMMdd part is compared: any earlier day
        // counts, any time today does not.
        if (oldTime / (100 * 100 * 100) < transformDate2YYYYMMddHHmm(new DateTime()) / (100 * 100 * 100)) {
            return true;
        }
        return false;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" and packs it with seconds 00; text that fails to parse is printed
     * and replaced by the current time packed, so the caller always gets a value.
     */
    public static long transformTimeSelectToLong(String timeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(timeStr);
            DateTime dateTime = new DateTime(parse);
            return DateUtils.transformDate2YYYYMMddHHmm(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
        }
    }

    /**
     * Day-only variant: the parsed time is midnight, so the packed value ends in 000000; failures
     * fall back to the current time, seconds included.
     */
    public static long transformTimeSelectDateToLong(String timeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(timeStr);
            DateTime dateTime = new DateTime(parse);
            return DateUtils.transformDate2YYYYMMddHHmm(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
        }
    }

    public static String formatCurrentScheduleDateTime(ScheduleEntity currentSchedule) {
        if (currentSchedule == null) {
            return null;
        }
        if (currentSchedule.getTodotime() == 0) {
            return null;
        }
        try {
            DateTime currentDateTime = DateUtils.transformYYYYMMddHHmm2Date(currentSchedule.getTodotime());
            // The type match ignores case, so "AD" is treated as all-day as well.
            if ("ad".equalsIgnoreCase(currentSchedule.getTodotype())) {
                return "allDay" + "*" + currentDateTime.toString("yyyy-MM-dd");
            } else if ("d".equalsIgnoreCase(currentSchedule.getTodotype())) {
                // The duration is multiplied by 1000 before being added as milliseconds, so it is
                // read as seconds: 5400 gives an end 90 minutes after the start.
                DateTime durationDateTime = currentDateTime.plus(currentSchedule.getDuration() * 1000L);
                return "section" + "*" + currentDateTime.toString("yyyy-MM-dd HH:mm") + "#" + durationDateTime.toString("yyyy-MM-dd HH:mm");
            } else {
                return "point" + "*" + currentDateTime.toString("yyyy-MM-dd HH:mm");
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks the dialog variant from the schedule, attaches the listener and then shows the dialog
     * with the current time text. Child tasks always get the point-type dialog; type 2 schedules
     * choose by currentScheduleLastType, which must not be null there because equals is called on
     * it, and "s" as well as unknown values also get the point-type dialog.
     */
    public static void showPushTimePickerDialog(Context context, ScheduleEntity currentSchedule, String currentScheduleLastType, IDataSelectListener selectListener) {
        String currentTime = formatCurrentScheduleDateTime(currentSchedule);
        IDialogDataApi showTimePickerDialogApi;
        if (currentSchedule.isChildTask()) {
            showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT);
        } else if (currentSchedule.getType() == 2) {
            if (currentScheduleLastType.equals("ad")) {
                showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT);
            } else if (currentScheduleLastType.equals("d")) {
                showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_SECTION_TYPE_SLOT);
            } else if (currentScheduleLastType.equals("s")) {
                showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT);
            } else {
                showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT);
            }
        } else {
            // Any other schedule replaces the text with DateTimeUtils' formatting and uses the
            // all-type dialog.
            currentTime = com.calvovo.lib_qccommon.utils.DateTimeUtils.formatCurrentScheduleDateTime(currentSchedule, null);
            showTimePickerDialogApi = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_ALL_TYPE);
        }
        showTimePickerDialogApi.onSetListener(selectListener);
        showTimePickerDialogApi.onShow(currentTime);
    }

    /**
     * Turns a selector result string into a bean: all-day text becomes type "ad" with a packed
     * midnight value, point text becomes "s" and section text "d" with the packed start plus the
     * length from TimeSelectUtils, and the clear constant becomes "t" with time -1. Any other
     * string, empty or null, leaves the bean at its defaults.
     */
    public static ScheduleEditSelectTimeBean parseSelectorTime(String type, boolean showDuration) {
        ScheduleEditSelectTimeBean editSelectTimeBean = new ScheduleEditSelectTimeBean();
        if (TimeSelectUtils.isAllDayType(type)) {
            editSelectTimeBean.setTodoType("ad");
            editSelectTimeBean.setTodoTime(DateUtils.transformTimeSelectDateToLong(TimeSelectUtils.getTimeByAllDayType(type)));
        } else if (TimeSelectUtils.isPointType(type)) {
            editSelectTimeBean.setTodoType("s");
            editSelectTimeBean.setTodoTime(DateUtils.transformTimeSelectToLong(TimeSelectUtils.getTimeByPointType(type)));
        } else if (TimeSelectUtils.isSectionType(type)) {
            editSelectTimeBean.setTodoType("d");
            String timeStr = TimeSelectUtils.getStartTimeBySectionType(type);
            long duringTime = TimeSelectUtils.getSectionTimeLength(type);
            editSelectTimeBean.setTodoTime(DateUtils.transformTimeSelectToLong(timeStr));
            editSelectTimeBean.setDuringTime(duringTime);
        } else if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals(type, TimeSelectUtils.TYPE_CLEAR)) {
                editSelectTimeBean.setTodoType("t");
                editSelectTimeBean.setTodoTime(-1L);
            }
        }
        return editSelectTimeBean;
    }


    /**
     * 中国农历转成String用
     */
    public static String getChineseDate(int year, int month, int day, boolean isLunarMonthLeap) {
        // Builds the year, "年", an optional leap marker, the month name and the lunar day name;
        // month 3 and day 5 give the year, "年", CHINESE_MONTH_NUMBER[2] and getLunarDayByNum(5).
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append("年");
        String leapMonth = isLunarMonthLeap ? BaseApplication.getStr(R.string.common_leap) : "";
        if (month - 1 > LunarCalendarUtils.CHINESE_MONTH_NUMBER.length) {
            builder.append(leapMonth).append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[0]);
        }
        // A month below 1 is read as index 0 rather than as a negative index.
        builder.append(leapMonth).append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[(month - 1) < 0 ? 0 : (month - 1)]).append(LunarCalendarUtils.getLunarDayByNum(day));
        return builder.toString();
    }


    /**
     * Rough range checks return now without reaching Joda; combinations Joda rejects, such as day
     * 31 in month 4 or day 29 of month 2 in a non-leap year, raise an exception that is caught and
     * also yield now with its time of day. Valid input gives midnight.
     */
    public static DateTime generalDateTimeByYearMonthDay(int year, int month, int day) {
        if (year <= 0 || month <= 0 || month > 12 || day <= 0 || day > 31) {
            return DateTime.now();
        }
        try {
            return new DateTime(year, month, day, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return DateTime.now();
        }
    }
}
