package com.calvovo.widget.calendarview.core;

import android.content.Context;
import android.graphics.Color;

/**
 * The settings and state a CalendarView shares with its month view: colours and sizes, the
 * selection mode and selected days, the shown range and the listeners.
 */
public class CalendarViewDelegate {

    /** One day selected at a time. */
    static final int SELECT_MODE_SINGLE = 0;
    /** A start and an end day are selected. */
    static final int SELECT_MODE_RANGE = 2;
    /** All six week rows are shown, the neighbour months' days included. */
    static final int MODE_ALL_MONTH = 0;
    /** Days of other months are shown but do not react. */
    static final int MODE_ONLY_CURRENT_MONTH = 1;

    private final int calendarPadding;
    private final int calendarItemHeight;
    private final int selectedThemeColor = Color.parseColor("#2899FB");
    private final int currentMonthTextColor = Color.parseColor("#111111");
    private final int currentMonthLunarTextColor = Color.parseColor("#80111111");
    private final int otherMonthTextColor = Color.parseColor("#33111111");
    private final int dayTextSize;
    private final int lunarTextSize;
    private int selectMode = SELECT_MODE_SINGLE;
    private int monthViewShowMode = MODE_ALL_MONTH;
    private final int minYear = 1900;
    private final int maxYear = 2099;

    Calendar mSelectedCalendar;
    private Calendar mSelectedStartRangeCalendar;
    private Calendar mSelectedEndRangeCalendar;

    CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    CalendarView.OnCalendarRangeSelectListener mCalendarRangeSelectListener;
    CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;

    CalendarViewDelegate(Context context) {
        calendarPadding = 0;
        calendarItemHeight = CalendarUtil.dipToPx(context, 46);
        dayTextSize = CalendarUtil.dipToPx(context, 16);
        lunarTextSize = CalendarUtil.dipToPx(context, 10);
    }

    public int getCalendarPadding() {
        return calendarPadding;
    }

    int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getMonthViewShowMode() {
        return monthViewShowMode;
    }

    public int getSelectedThemeColor() {
        return selectedThemeColor;
    }

    public int getCurrentMonthTextColor() {
        return currentMonthTextColor;
    }

    public int getCurrentMonthLunarTextColor() {
        return currentMonthLunarTextColor;
    }

    int getOtherMonthTextColor() {
        return otherMonthTextColor;
    }

    int getDayTextSize() {
        return dayTextSize;
    }

    int getLunarTextSize() {
        return lunarTextSize;
    }

    int getMinYear() {
        return minYear;
    }

    int getMaxYear() {
        return maxYear;
    }

    public Calendar getmSelectedStartRangeCalendar() {
        return mSelectedStartRangeCalendar;
    }

    public Calendar getmSelectedEndRangeCalendar() {
        return mSelectedEndRangeCalendar;
    }

    /**
     * Range mode: the first tap sets the start; the second sets the end (or a new start when it is
     * before the start); a tap after a full range starts over.
     */
    void selectRangeDay(Calendar day) {
        if (mSelectedStartRangeCalendar == null || mSelectedEndRangeCalendar != null
                || day.compareTo(mSelectedStartRangeCalendar) < 0) {
            mSelectedStartRangeCalendar = day;
            mSelectedEndRangeCalendar = null;
        } else {
            mSelectedEndRangeCalendar = day;
        }
    }
}
