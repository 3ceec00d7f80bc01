// Stand-in for the NCalendar fork's Utils: date arithmetic with Joda-Time (month, week and day
// intervals honouring the first day of week), the date grids of a month and of a week, and dp/sp
// conversion.
package com.necer.ncalendar.utils;

import android.content.Context;
import android.util.TypedValue;

import com.necer.ncalendar.model.Lunar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /** A grid of days and, index for index, their lunar dates. */
    public static class NCalendar {
        public List<DateTime> dateTimeList = new ArrayList<>();
        public List<Lunar> lunarList = new ArrayList<>();
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Months from a's month to b's month, e.g. 2024-01-31 to 2024-03-01 gives 2. */
    public static int getIntervalMonths(DateTime a, DateTime b) {
        return (b.getYear() - a.getYear()) * 12 + b.getMonthOfYear() - a.getMonthOfYear();
    }

    /** Calendar days from a's day to b's day (negative when b is earlier). */
    public static int getIntervalDay(DateTime a, DateTime b) {
        return Days.daysBetween(a.toLocalDate(), b.toLocalDate()).getDays();
    }

    /** Weeks from the week of a to the week of b, weeks starting on firstDayOfWeek. */
    public static int getIntervalWeek(DateTime a, DateTime b, int firstDayOfWeek) {
        LocalDate start = weekStart(a.toLocalDate(), firstDayOfWeek);
        LocalDate end = weekStart(b.toLocalDate(), firstDayOfWeek);
        return Days.daysBetween(start, end).getDays() / 7;
    }

    /** Joda's day of week of the setting: 1 Monday, 2 Saturday, else Sunday. */
    private static int jodaFirstDay(int firstDayOfWeek) {
        if (firstDayOfWeek == 1) {
            return DateTimeConstants.MONDAY;
        }
        if (firstDayOfWeek == 2) {
            return DateTimeConstants.SATURDAY;
        }
        return DateTimeConstants.SUNDAY;
    }

    private static LocalDate weekStart(LocalDate date, int firstDayOfWeek) {
        int back = (date.getDayOfWeek() - jodaFirstDay(firstDayOfWeek) + 7) % 7;
        return date.minusDays(back);
    }

    private static void addDays(NCalendar calendar, LocalDate from, int count) {
        for (int i = 0; i < count; i++) {
            LocalDate day = from.plusDays(i);
            calendar.dateTimeList.add(day.toDateTimeAtStartOfDay());
            calendar.lunarList.add(Lunar.fromSolar(day));
        }
    }

    /**
     * The whole weeks covering dateTime's month (28, 35 or 42 days, each at the start of the
     * day), weeks starting on firstDayOfWeek.
     */
    public static NCalendar getMonthCalendarByType(DateTime dateTime, int firstDayOfWeek) {
        LocalDate first = dateTime.toLocalDate().withDayOfMonth(1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        LocalDate start = weekStart(first, firstDayOfWeek);
        LocalDate end = weekStart(last, firstDayOfWeek).plusDays(6);
        NCalendar calendar = new NCalendar();
        addDays(calendar, start, Days.daysBetween(start, end).getDays() + 1);
        return calendar;
    }

    /** The seven days of the week holding dateTime, each at the start of the day. */
    public static NCalendar getWeekCalendar2(DateTime dateTime, int firstDayOfWeek) {
        NCalendar calendar = new NCalendar();
        addDays(calendar, weekStart(dateTime.toLocalDate(), firstDayOfWeek), 7);
        return calendar;
    }

    public static int getMonthDays(int year, int month) {
        return new LocalDate(year, month, 1).dayOfMonth().getMaximumValue();
    }

    public static boolean isEqualsMonth(DateTime a, DateTime b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }

    /** Same week, weeks starting on Attrs.firstDayOfWeek. */
    public static boolean isEqualsWeek(DateTime a, DateTime b) {
        return getIntervalWeek(a, b, Attrs.firstDayOfWeek) == 0;
    }

    /** dateTime lies in the month before base's month. */
    public static boolean isLastMonth(DateTime dateTime, DateTime base) {
        return getIntervalMonths(base, dateTime) == -1;
    }

    /** dateTime lies in the month after base's month. */
    public static boolean isNextMonth(DateTime dateTime, DateTime base) {
        return getIntervalMonths(base, dateTime) == 1;
    }

    public static boolean isToday(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now(dateTime.getZone()));
    }

    public static boolean isDatetimeToday(DateTime dateTime) {
        return dateTime != null && isToday(dateTime);
    }

    /** A day before today. */
    public static boolean isBeforeNow(DateTime dateTime) {
        return dateTime.toLocalDate().isBefore(LocalDate.now(dateTime.getZone()));
    }
}
