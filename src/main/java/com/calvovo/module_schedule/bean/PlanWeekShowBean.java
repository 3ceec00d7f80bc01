package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * One weekday row of the week overview dialog: the day's name and its times as one string.
 */
public class PlanWeekShowBean implements NotProGuard {
    private String weekName;
    private String timsString;

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getTimsString() {
        return timsString;
    }

    public void setTimsString(String timsString) {
        this.timsString = timsString;
    }
}
