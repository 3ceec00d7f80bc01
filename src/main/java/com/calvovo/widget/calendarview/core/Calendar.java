package com.calvovo.widget.calendarview.core;

import java.io.Serializable;

/** One day of the calendar view (month 1-12), with its lunar text and an optional scheme mark. */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String lunar;
    private String scheme;

    public int getYear() {
        return year;
    }

    void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    void setDay(int day) {
        this.day = day;
    }

    /** Whether the day belongs to the month the view shows (not a neighbour month's filler). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getLunar() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    /** Negative, zero or positive as this day is before, the same as or after other. */
    public int compareTo(Calendar other) {
        if (other == null) {
            return 1;
        }
        return Integer.compare(key(), other.key());
    }

    /** Days from other to this day (negative when this day is earlier). */
    public int differ(Calendar other) {
        if (other == null) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round((millis() - other.millis()) / 86400000d);
    }

    private long millis() {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    private int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
