package com.calvovo.ui.pickerdialog.weekly;

import java.io.Serializable;

/**
 * A date picked in a dialog (year, month 1-12, day, time, or "for ever" for an open end), and an
 * entry of a date wheel: its number, its text with prefix and suffix, and whether it is today.
 */
public class DatePickerBean implements Serializable {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private boolean forEver;
    private int intValue;
    private String strValue;
    private String prefix;
    private String suffix;
    private boolean today;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isForEver() {
        return forEver;
    }

    public void setForEver(boolean forEver) {
        this.forEver = forEver;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    /** The wheel text: prefix, value and suffix. */
    @Override
    public String toString() {
        return (prefix == null ? "" : prefix) + (strValue == null ? "" : strValue) + (suffix == null ? "" : suffix);
    }
}
