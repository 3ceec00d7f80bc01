package com.calvovo.ui.pickerdialog.weekly;

/** A week of the week picker: year, month (0-11) and week of the month (from 1). */
public class WeekWithDayPicker {
    private final int year;
    private final int month;
    private final int week;

    public WeekWithDayPicker(int year, int month, int week) {
        this.year = year;
        this.month = month;
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }
}
