/*
 * Plain data carrier that the time dialogs and their holders fill and return inside a list. Each
 * picker sets only the fields it needs, so the rest keep their defaults of 0 or null. str2int is
 * the shared way to turn wheel text into a number.
 */
package com.calvovo.ui.dialog.time.bean;

/**
 * A value picked in (or handed to) a time dialog: a date and time, an optional range
 * (start/end date, end time), the week of the month, a number, and for list wheels the picked
 * index with its name and value. Months run from 1 to 12.
 */
public class ParseData extends ScrollValueData {
    /**
     * The shown dialogs fill these from Calendar fields with MONTH raised by one, so January is 1.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int week;
    /**
     * TimeSimpleDayDialog copies the picked wheel position here, so 0 stands for one day and 29
     * for thirty.
     */
    private int num;
    /**
     * These private name and value fields hide the public fields of the same names in
     * ScrollValueData. The getters and setters here use these fields, while code reading the
     * public fields through a ScrollValueData reference sees the parent's.
     */
    private String name;
    private Object value;
    /**
     * Position of the picked entry in its wheel, counted from 0.
     */
    private int curIndex;
    private String curValue;
    private String start;
    private String end;
    /**
     * Range ends written by TimeDateSectionDialog, with months 1-12 like month.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    /** Parses a whole number, giving 0 for null or text that is not one. */
    public static int str2int(String str) {
        // Null gives 0 without parsing.
        if (str == null) {
            return 0;
        }
        try {
            // Trimming lets " 07 " read as 7. Text that does not parse gives 0, including "",
            // "abc" and values beyond int range such as "3000000000".
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public String getCurValue() {
        return curValue;
    }

    public void setCurValue(String curValue) {
        this.curValue = curValue;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
