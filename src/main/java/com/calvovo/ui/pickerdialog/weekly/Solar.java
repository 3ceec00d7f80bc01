/*
 * Holds a Gregorian date whose package-private fields LunarCalendarUtils.solarToLunar reads
 * directly to convert it to a lunar day.
 */
package com.calvovo.ui.pickerdialog.weekly;

/** A Gregorian day (month 1-12). */
public class Solar {
    final int solarYear;
    final int solarMonth;
    final int solarDay;

    public Solar(int year, int month, int day) {
        this.solarYear = year;
        this.solarMonth = month;
        this.solarDay = day;
    }
}
