/*
 * Stores a year, month and day as plain ints. Only the three-argument constructor sets them; there
 * are no setters, and nothing validates the values.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A day of the Gregorian calendar, the counterpart of Lunar.
 */
public class Solar implements Serializable, NotProGuard {

    private int solarYear;
    private int solarMonth;
    private int solarDay;

    public int getSolarYear() {
        return solarYear;
    }

    public int getSolarMonth() {
        return solarMonth;
    }

    public int getSolarDay() {
        return solarDay;
    }

    /**
     * Leaves all three fields at 0.
     */
    public Solar() {
    }

    public Solar(int solarYear, int solarMonth, int solarDay) {
        this.solarYear = solarYear;
        this.solarMonth = solarMonth;
        this.solarDay = solarDay;
    }
}
