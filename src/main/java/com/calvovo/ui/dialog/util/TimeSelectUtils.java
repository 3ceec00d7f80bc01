/*
 * Encodes and decodes a compact text form of a dialog's time selection, "type*payload", where type
 * is point, allDay or section and payload holds one time or "start#end". The create methods build
 * these strings, the is/get methods split them back apart, and the length methods parse the parts
 * into durations in seconds. Default factories round the current clock to the minute step stored
 * in the widget preference. Other methods read a DialogDelegate's calendars to build localized
 * duration labels and titles that are coloured through SpanUtils. Parsing methods catch exceptions
 * and return null, -1 or zeros instead.
 */
package com.calvovo.ui.dialog.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.util.Utils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class TimeSelectUtils {

    public static String SLIP_CALENDAR = "-";
    public static String SLIP_TIME = ":";
    /**
     * Regex form of the type separator, because String.split takes a regular expression and a bare
     * "*" is not a valid one; SLIP_TYPE_DATA_ONLY is the literal form used when joining.
     */
    public static String SLIP_TYPE_DATA = "\\*";
    public static String SLIP_TYPE_DATA_ONLY = "*";
    public static String SPLIT_SPACE = " ";
    /**
     * Separates a repeat flag; isRepeat reads the field that follows it.
     */
    public static String SPLIT_REPEAT = "~";
    public static String TIME_FORMAT_NO_SS = "yyyy-MM-dd HH:mm";
    public static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * A whole selection value meaning the selection was cleared, tested by isClear.
     */
    public static String TYPE_CLEAR = "clear";
    /**
     * Written in the end slot when there is no end; it fails date parsing, so the length methods
     * return -1 for it.
     */
    public static String NONE = "none";

    /**
     * The three type prefixes that appear before "*" in a selection string.
     */
    public final static String TYPE_POINT = "point";
    public final static String TYPE_ALL_DAY = "allDay";
    public final static String TYPE_SECTION = "section";

    /**
     * Joins start and end inside the payload, as in "section*S#E".
     */
    public static String SLIP_SECTION = "#";


    /**
     * Shared formatters for titles: the month/day form when the years involved match the current
     * year, the full form otherwise.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.CHINA);
    private static SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * True only when the second "~"-separated field is exactly "1": "x~1" is true and "x~0" is
     * false. A type without "~", a null type or any exception gives false.
     */
    public static boolean isRepeat(String type) {
        try {
            if (type.contains(SPLIT_REPEAT)) {
                String repeat = type.split(TimeSelectUtils.SPLIT_REPEAT)[1];
                return "1".equals(repeat);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the first "-" field of the day part, trimmed. It returns null when the input lacks
     * "*" or no day part can be found.
     */
    public static String getYear(String formatStr) {
        if (!isFormat(formatStr)) {
            return null;
        }
        formatStr = getFormatStrDay(formatStr);
        if (TextUtils.isEmpty(formatStr)) {
            return null;
        }
        return formatStr.split("-")[0].trim();
    }

    /**
     * Expects a bare "-"-separated date, not a type string. A missing field throws inside the try,
     * so that entry and every later one stay 0.
     */
    public static int[] getYMD(String formatStr) {
        int[] ymd = new int[3];
        String[] strings = formatStr.split("-");
        try {
            ymd[0] = NumberUtils.valueOf(strings[0]);
            ymd[1] = NumberUtils.valueOf(strings[1]);
            ymd[2] = NumberUtils.valueOf(strings[2]);
        } catch (Exception e) {
        }
        return ymd;
    }

    /**
     * Takes the second "-" field of the day part; null when getFormatStrDay finds no day part.
     */
    public static String getMonth(String formatStr) {
        formatStr = getFormatStrDay(formatStr);
        if (TextUtils.isEmpty(formatStr)) {
            return null;
        }
        return formatStr.split("-")[1].trim();
    }

    public static String getDay(String formatStr) {
        formatStr = getFormatStrDay(formatStr);
        if (TextUtils.isEmpty(formatStr)) {
            return null;
        }
        return formatStr.split("-")[2].trim();
    }

    /**
     * Extracts the date part. For a section it is the start up to the first space, for allDay the
     * whole start, and for a point the time up to the space. Any other prefix, input without "*",
     * or any exception gives null.
     */
    public static String getFormatStrDay(String formatStr) {
        String res = null;
        try {
            if (!isFormat(formatStr)) {
                return null;
            }
            if (isSectionType(formatStr)) {
                res = getStartTimeBySectionType(formatStr).split(" ")[0].trim();
            } else if (isAllDayType(formatStr)) {
                res = getTimeByAllDayType(formatStr).trim();
            } else if (isPointType(formatStr)) {
                res = getTimeByPointType(formatStr).split(" ")[0].trim();
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * "point*" with nothing after it splits into a single field, so index 1 throws, is caught, and
     * gives null.
     */
    public static String getTimeByPointType(String formatStr) {
        try {
            if (!isPointType(formatStr)) {
                return null;
            }
            String strTime = formatStr.split(TimeSelectUtils.SLIP_TYPE_DATA)[1];
            strTime = strTime.trim();
            if (TextUtils.isEmpty(strTime)) {
                return null;
            }
            return strTime;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Unlike the typed getters, there is no prefix check and no "#" split, so a section or allDay
     * string yields its whole "start#end" payload.
     */
    public static String getTimeByAllType(String formatStr) {
        try {
            String strTime = formatStr.split(TimeSelectUtils.SLIP_TYPE_DATA)[1];
            strTime = strTime.trim();
            if (TextUtils.isEmpty(strTime)) {
                return null;
            }
            return strTime;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Start part for allDay strings; unlike the section getters, this one does not check the type
     * first.
     */
    public static String getTimeByAllDayType(String formatStr) {
        return getTimeAllType(formatStr, 0);
    }

    public static String getStartTimeBySectionType(String formatStr) {
        return isSectionType(formatStr) ? getTimeAllType(formatStr, 0) : null;
    }

    public static String getEndTimeBySectionType(String formatStr) {
        return isSectionType(formatStr) ? getTimeAllType(formatStr, 1) : null;
    }

    public static String getEndTimeByAllDayType(String formatStr) {
        return isAllDayType(formatStr) ? getTimeAllType(formatStr, 1) : null;
    }

    /**
     * Index 0 selects the start and index 1 the end of the "#"-joined payload. "section*S#E" with
     * index 1 gives "E", while "section*S" gives "S" for both indexes. A blank payload or a string
     * without "*" gives null.
     */
    public static String getTimeAllType(String formatStr, int index) {
        String strTime;
        try {
            LogUtil.d("TimeSelectUtils", "[getTimeAllType] formatStr:" + formatStr);
            strTime = formatStr.split(TimeSelectUtils.SLIP_TYPE_DATA)[1];
            strTime = strTime.trim();
            if (TextUtils.isEmpty(strTime)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // if the requested part is missing, the unsplit time is returned
        try {
            if (strTime != null && strTime.contains("#")) {
                strTime = strTime.split("#")[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * Section duration in seconds. Both parts are parsed with the minute pattern, and
     * SimpleDateFormat.parse stops once the pattern is satisfied, so a trailing ":ss" is ignored.
     * Example: 10:00:30 to 11:00:00 on the same day gives 3600. A section without "#" has end
     * equal to start and gives 0.
     */
    public static long getSectionTimeLength(String sectionType) {
        if (!isSectionType(sectionType)) {
            return -1;
        }
        String startTime = getStartTimeBySectionType(sectionType);
        String endTime = getEndTimeBySectionType(sectionType);
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return -1;
        }
        try {
            Date startDate = stringToDate(startTime, TIME_FORMAT_NO_SS);
            Date endDate = stringToDate(endTime, TIME_FORMAT_NO_SS);
            return (dateToLong(endDate) - dateToLong(startDate)) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Gives the same result as getSectionTimeLength for the same input.
     */
    public static long getRepeatSectionTimeLength(String sectionType) {
        if (!isSectionType(sectionType)) {
            return -1;
        }
        String startTime = getStartTimeBySectionType(sectionType);
        String endTime = getEndTimeBySectionType(sectionType);
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return -1;
        }
        try {
            Date startDate = stringToDate(startTime, TIME_FORMAT_NO_SS);
            Date endDate = stringToDate(endTime, TIME_FORMAT_NO_SS);
            return (dateToLong(endDate) - dateToLong(startDate)) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * allDay duration in seconds, covering whole days up to the end of the end day. The day count
     * comes from DateUtils.daysBetween, with the end's midnight passed first and the start's
     * second. A count of 0 gives 86399 and a count of 2 gives 259199.
     */
    public static long getAllTimeLength(String allTimeType) {
        if (!isAllDayType(allTimeType)) {
            return -1;
        }
        String startTime = getTimeByAllDayType(allTimeType);
        String endTime = getEndTimeByAllDayType(allTimeType);
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return -1;
        }
        try {
            Date startDate = stringToDate(startTime, "yyyy-MM-dd");
            Date endDate = stringToDate(endTime, "yyyy-MM-dd");
            int diff = DateUtils.daysBetween(DateTime.now().withMillis(endDate.getTime()).withTimeAtStartOfDay().toDate(), DateTime.now().
                    withMillis(startDate.getTime()).withTimeAtStartOfDay().toDate());
            LogUtil.d("getAllTimeLength", "diff:" + diff);
            // (diff + 1) full days of 86400 seconds, minus one so the value stops at the last
            // second of the final day.
            return (diff + 1) * 24 * 60 * 60 - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getWeek(String selectedType) {
        return StringUtils.getString(R.string.ui_week_monday);
    }

    /**
     * Every type check has this shape: isFormat first, then an exact match of the text before the
     * first "*".
     */
    public static boolean isAllDayType(String type) {
        if (!isFormat(type)) {
            return false;
        }
        String timeType = type.split(TimeSelectUtils.SLIP_TYPE_DATA)[0];
        return TYPE_ALL_DAY.equals(timeType) ? true : false;
    }

    public static boolean isPointType(String type) {
        if (!isFormat(type)) {
            return false;
        }
        String timeType = type.split(TimeSelectUtils.SLIP_TYPE_DATA)[0];
        return TYPE_POINT.equals(timeType) ? true : false;
    }

    public static boolean isSectionType(String type) {
        if (!isFormat(type)) {
            return false;
        }
        String timeType = type.split(TimeSelectUtils.SLIP_TYPE_DATA)[0];
        return TYPE_SECTION.equals(timeType) ? true : false;
    }

    /**
     * Checks only that the string is non-empty and contains "*". The prefix is not examined, so
     * "clear" fails and "abc*x" passes.
     */
    public static boolean isFormat(String type) {
        if (TextUtils.isEmpty(type) || !type.contains("*")) {
            return false;
        }
        return true;
    }


    /**
     * Builds a new formatter on each call in the default locale, so nothing is shared between
     * callers.
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Goes through longToDate, so the value is first cut down to what formatType keeps.
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        return dateToString(date, formatType);
    }

    /**
     * A ParseException reaches the caller; text after the matched part is ignored.
     */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }

    /**
     * Formatting and then parsing drops every field the pattern lacks. With "yyyy-MM-dd" the
     * result is midnight of that day in the default time zone.
     */
    public static Date longToDate(long currentTime, String formatType)
            throws ParseException {
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * True only for the exact "clear" value; null gives false.
     */
    public static boolean isClear(String selectedType) {
        return TextUtils.equals(selectedType, TYPE_CLEAR);
    }

    public static String makeClearType() {
        return TYPE_CLEAR;
    }

    public static String createAllTimeType(String time) {
        return TYPE_ALL_DAY + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + time;
    }

    public static String createPointType(String time) {
        return TYPE_POINT + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + time;
    }

    /**
     * A null end omits "#", so later end lookups fall back to the start. Any non-null end,
     * including "none", is joined after "#".
     */
    public static String createSectionType(String startTime, String endTime) {
        if (endTime != null) {
            return TYPE_SECTION + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + startTime + SLIP_SECTION + endTime;
        } else {
            return TYPE_SECTION + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + startTime;
        }
    }

    /**
     * Pads to two digits: 7 becomes "07" and 15 stays "15".
     */
    public static String getMinuteWithZoro(int minute) {
        if (minute < 10) {
            return "0" + minute;
        }
        return minute + "";
    }

    /**
     * Rounds the current time up to the next 5-minute mark, but only when the stored minute step
     * is 5; otherwise the time is returned unchanged. 10:37 becomes 10:40, 10:57 becomes 11:00,
     * and 23:57 becomes 00:00 the next day. Exact multiples such as 10:35 stay as they are, and
     * seconds are not cleared.
     */
    public static Calendar getCalendarFaultTolerant() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int remainder = minute % 5;
        if (WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5) {
            // minute / 5 == 11 covers minutes 55 to 59; in hour 23 the date is advanced and the
            // clock set to midnight.
            if (hour == 23 && minute / 5 == 11 && remainder > 0) {
                calendar.add(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
            } else if (remainder > 0) {
                int xMin = minute / 5;
                // Rounding up from minutes 55 to 59 would need minute 60, so the hour is added and
                // the minutes are zeroed instead.
                if (xMin == 11) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else if (xMin < 11) {
                    calendar.set(Calendar.MINUTE, (xMin + 1) * 5);
                }
            }
        }
        return calendar;
    }

    /**
     * Applies the same rounding to the given calendar, which is changed in place and returned. The
     * remainder is taken with the stored step, but rounding runs only when that step is 5.
     */
    public static Calendar getCalendarFaultTolerant(Calendar calendar) {
        int minValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int remainder = minute % minValue;
        if (minValue == 5) {
            if (hour == 23 && minute / 5 == 11 && remainder > 0) {
                calendar.add(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
            } else if (remainder > 0) {
                int xMin = minute / 5;
                if (xMin == 11) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else if (xMin < 11) {
                    calendar.set(Calendar.MINUTE, (xMin + 1) * 5);
                }
            }
        }
        return calendar;
    }


    /**
     * "point*" followed by the rounded current time, including seconds.
     */
    public static String createDefaultPointTypeTime() {
        Calendar calendar = getCalendarFaultTolerant();
        return createPointType(dateToString(calendar.getTime(), TIME_FORMAT));
    }

    /**
     * allDay from today with "none" as the end, so getAllTimeLength returns -1 for it.
     */
    public static String createDefaultAllDayTypeTime2() {
        Calendar calendar = Calendar.getInstance();
        String start = dateToString(calendar.getTime(), "yyyy-MM-dd");
        return createAllTimeType(start + SLIP_SECTION + NONE);
    }

    public static String createDefaultAllDayTypeTime(String startTime, String endTime) {
        return createAllTimeType(startTime + SLIP_SECTION + endTime);
    }

    /**
     * allDay whose start and end are both today's date.
     */
    public static String createDefaultAllDayTypeTime() {
        Calendar calendar = Calendar.getInstance();
        String day = dateToString(calendar.getTime(), "yyyy-MM-dd");
        return createDefaultAllDayTypeTime(day, day);
    }

    /**
     * Section from the rounded current time to one hour later. The start must be formatted before
     * the calendar is advanced, because add changes the same calendar.
     */
    public static String createDefaultSectionTypeTime() {
        Calendar calendar = getCalendarFaultTolerant();
        String start = dateToString(calendar.getTime(), TIME_FORMAT);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String end = dateToString(calendar.getTime(), TIME_FORMAT);
        return createSectionType(start, end);
    }

    /**
     * When haveEndTime is false the end is "none", which getSectionTimeLength cannot parse, so it
     * returns -1.
     */
    public static String createDefaultSectionTypeTime(boolean haveEndTime) {
        Calendar calendar = getCalendarFaultTolerant();
        String start = dateToString(calendar.getTime(), TIME_FORMAT);
        if (haveEndTime) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            String end = dateToString(calendar.getTime(), TIME_FORMAT);
            return createSectionType(start, end);
        } else {
            return createSectionType(start, NONE);
        }
    }

    /**
     * Returns {days, hours, minutes}. With isHave, start and end are turned into minutes as
     * day*1440 + hour*60 + minute and the difference is split. Example: day 1 09:30 to day 2 11:45
     * gives 1575 minutes, which becomes {1, 2, 15}. Without isHave only the days entry is set,
     * counted inclusively, so day 1 to day 3 gives 3.
     */
    public static int[] getRepeatDistanceTimes(DialogDelegate delegate, boolean isHave) {
        int[] distances = new int[3];
        if (isHave) {
            int diff = delegate.getRepeatEndDay() * 24 * 60 + delegate.getmSectionTypeEndHours() * 60 + delegate.getmSectionTypeEndMinute() -
                    (delegate.getRepeatStartDay() * 24 * 60 + delegate.getmSectionTypeStartHours() * 60 + delegate.getmSectionTypeStartMinute());
            distances[0] = diff / (24 * 60);
            distances[1] = (diff - (distances[0] * 24 * 60)) / 60;
            distances[2] = diff - (distances[0] * 24 * 60) - (distances[1] * 60);
        } else {
            distances[0] = delegate.getRepeatEndDay() - delegate.getRepeatStartDay() + 1;
        }
        return distances;
    }

    /**
     * Builds the localized duration label. Repeat mode uses getRepeatDistanceTimes; otherwise
     * copies of the delegate's calendars are used so the originals are untouched. On those copies
     * seconds are zeroed, and without isHave the time of day too. The array is read as days, hours
     * and minutes: days are written when non-zero, and hours and minutes only with isHave.
     */
    public static String getLastTime(DialogDelegate delegate, boolean isHave) {
        int[] distances = null;
        if (delegate.isRepeat()) {
            distances = getRepeatDistanceTimes(delegate, isHave);
        } else {
            Calendar start = (Calendar) delegate.getStartCalendar().clone();
            Calendar end = (Calendar) delegate.getEndCalendarNotNull().clone();
            start.set(Calendar.SECOND, 0);
            end.set(Calendar.SECOND, 0);
            if (!isHave) {
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.HOUR_OF_DAY, 0);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.HOUR_OF_DAY, 0);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            distances = TimeUtils.getDistanceTimes(end.getTime(), start.getTime(), false);

            LogUtil.d("TimeSelectUtils", "isHour:" + isHave + ".start:" + format.format(start.getTime()) + ",end:" + format.format(end.getTime()) + "," + Arrays.toString(distances));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(BaseApplication.getInstance().getString(R.string.ui_common_last_time));
        boolean dayEmpty = true;
        if (distances[0] != 0) {
            sb.append(distances[0]);
            sb.append(BaseApplication.getInstance().getString(R.string.ui_day2));
            dayEmpty = false;
        }
        if (isHave) {
            // minutes are shown when non-zero, or when neither days nor hours were shown
            boolean onlyMinute = false;
            if (distances[1] != 0) {
                sb.append(distances[1]);
                sb.append(BaseApplication.getInstance().getString(R.string.ui_hour2));
            } else {
                onlyMinute = dayEmpty;
            }
            // {0,0,0} writes only "0" minutes, {1,0,0} writes only the day, and {0,2,0} writes
            // only the hours.
            if (distances[2] != 0 || onlyMinute) {
                sb.append(distances[2]);
                sb.append(BaseApplication.getInstance().getString(R.string.ui_minute2));
            }
        }
        return sb.toString();
    }

    /**
     * Passes true for isHave to the end-calendar lookup.
     */
    public static String getLastDayTime(DialogDelegate delegate) {
        return getLastDayTime(delegate, true);
    }

    /**
     * Both copies are set to midnight and the first distance entry plus one is shown as the day
     * count, so a zero entry reads as one day.
     */
    public static String getLastDayTime(DialogDelegate delegate, boolean isHave) {
        Calendar start = (Calendar) delegate.getStartCalendar().clone();
        Calendar end = (Calendar) delegate.getEndCalendarNotNull(isHave).clone();
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.SECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        int[] distances = TimeUtils.getDistanceTimes(end.getTime(), start.getTime(), false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        LogUtil.d("TimeSelectUtils", "start:" + format.format(start.getTime()) + ",end:" + format.format(end.getTime()) + "," + Arrays.toString(distances));
        return BaseApplication.getInstance().getString(R.string.ui_common_last_time) + (distances[0] + 1) + BaseApplication.getInstance().getString(R.string.ui_day2);
    }

    /**
     * When the start year, the delegate's end year and the current year all match, the date is
     * written as "MM/dd" plus a weekday label; otherwise it is "yyyy/MM/dd" with no weekday.
     */
    public static String getFormatDate(Calendar date, DialogDelegate delegate) {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = delegate.getEndCalendarNotNull();
        int endYear = calendar.get(Calendar.YEAR);
        int nowYear = DateTime.now().getYear();
        int startYear = delegate.getStartCalendar().get(Calendar.YEAR);
        if (nowYear == startYear && endYear == startYear) {
            builder.append(format.format(date.getTime()));
            builder.append(" ");
            // Calendar.DAY_OF_WEEK counts from Sunday, while weeks2 is read Monday first, so each
            // day is mapped explicitly and Sunday goes to index 6.
            switch (date.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    builder.append(TimeStrUtils.weeks2[0]);
                    break;
                case Calendar.TUESDAY:
                    builder.append(TimeStrUtils.weeks2[1]);
                    break;
                case Calendar.WEDNESDAY:
                    builder.append(TimeStrUtils.weeks2[2]);
                    break;
                case Calendar.THURSDAY:
                    builder.append(TimeStrUtils.weeks2[3]);
                    break;
                case Calendar.FRIDAY:
                    builder.append(TimeStrUtils.weeks2[4]);
                    break;
                case Calendar.SATURDAY:
                    builder.append(TimeStrUtils.weeks2[5]);
                    break;
                case Calendar.SUNDAY:
                    builder.append(TimeStrUtils.weeks2[6]);
                    break;
            }
            return builder.toString();
        } else {
            return builder.append(format2.format(date.getTime())).toString();
        }
    }

    /**
     * Point day formatted as "MM/dd", followed by the weekday text from Utils.
     */
    public static String getPointTitle(DialogDelegate delegate) {
        return delegate.getPointDay().toString("MM/dd") + " " + Utils.getWeekStr(delegate.getPointDay());
    }

    /**
     * The year test uses the delegate's end calendar, not the endCalendar argument, together with
     * startCalendar. With an end, the whole text gets one colour. With a null end, the end-time
     * label is appended and the two parts get separate colours.
     */
    public static SpannableString getTimeTitle(DialogDelegate delegate, Calendar startCalendar, Calendar endCalendar) {
        StringBuilder builder = new StringBuilder();
        if (delegate.isTypePoint()) {
            return new SpannableString(getPointTitle(delegate));
        }
        Calendar calendar = delegate.getEndCalendarNotNull();
        int endYear = calendar.get(Calendar.YEAR);
        int nowYear = DateTime.now().getYear();
        int startYear = startCalendar.get(Calendar.YEAR);
        if (startYear == nowYear && endYear == nowYear) {
            builder.append(format.format(startCalendar.getTime()));
        } else {
            builder.append(format2.format(startCalendar.getTime()));
        }
        builder.append(" - ");
        if (endCalendar != null) {
            if (startYear == nowYear && endYear == nowYear) {
                builder.append(format.format(endCalendar.getTime()));
            } else {
                builder.append(format2.format(endCalendar.getTime()));
            }
            // The only search text is the whole string, so the single colour span covers all of
            // it.
            return SpanUtils.getSpannableString(builder.toString(), new String[]{builder.toString()}, new int[]{Color.parseColor("#2899FB")});
        } else {
            // temp holds the start text with its trailing " - ", captured before the label is
            // appended.
            String temp = builder.toString();
            builder.append(BaseApplication.getInstance().getString(R.string.ui_common_end_time));
            return SpanUtils.getSpannableString(builder.toString(), new String[]{temp, " - " + BaseApplication.getInstance().getString(R.string.ui_common_end_time)}, new int[]{Color.parseColor("#2899FB"), Color.parseColor("#803c3c43")});
        }
    }

    /**
     * Copies only year, month and day; the time of day on "to" is kept.
     */
    public static void copyCalendar(Calendar from, Calendar to) {
        to.set(Calendar.YEAR, from.get(Calendar.YEAR));
        to.set(Calendar.MONTH, from.get(Calendar.MONTH));
        to.set(Calendar.DAY_OF_MONTH, from.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Starts from the current time, so hour, minute and second come from now. The month is passed
     * unchanged to Calendar.MONTH, which counts January as 0.
     */
    public static Calendar calendar(com.calvovo.widget.calendarview.core.Calendar calendar) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, calendar.getYear());
        cal.set(Calendar.MONTH, calendar.getMonth());
        cal.set(Calendar.DAY_OF_MONTH, calendar.getDay());
        return cal;
    }

    /**
     * Gregorian leap-year rule: 8 and 400 qualify, 100 and 300 do not.
     */
    public static boolean isLearYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

}
