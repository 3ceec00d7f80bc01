package com.calvovo.ui.pickerdialog.weekly;

/** A Chinese lunar day (month 1-12, leap when it is the year's extra month of that number). */
public class Lunar {
    private final int lunarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leap;

    Lunar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.leap = leap;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public boolean isLeap() {
        return leap;
    }
}
