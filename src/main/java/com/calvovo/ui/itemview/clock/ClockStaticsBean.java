package com.calvovo.ui.itemview.clock;

import java.util.List;

/** A day of the sleep statistics: the day, the total sleep (hours and minutes), a remark and the sleeps. */
public class ClockStaticsBean {
    private String date;
    private int hour;
    private int minute;
    private String remark;
    public List<SleepDetail> sleepList;

    public String getDate() {
        return date;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getRemark() {
        return remark;
    }
}
