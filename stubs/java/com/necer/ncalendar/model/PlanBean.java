// Stand-in for the NCalendar fork's PlanBean: one day of a repeating plan in the calendar (status,
// time, and how many of its items are checked).
package com.necer.ncalendar.model;

public class PlanBean {

    private int status;
    private long time;
    private int checkSize;
    private int unCheckSize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCheckSize() {
        return checkSize;
    }

    public void setCheckSize(int checkSize) {
        this.checkSize = checkSize;
    }

    public int getUnCheckSize() {
        return unCheckSize;
    }

    public void setUnCheckSize(int unCheckSize) {
        this.unCheckSize = unCheckSize;
    }

    /** Checked plus unchecked items. */
    public int getTotalSize() {
        return checkSize + unCheckSize;
    }
}
