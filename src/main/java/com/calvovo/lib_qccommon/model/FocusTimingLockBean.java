package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A timing lock kept on the device: the week rule and the daily window (HHmmss) of a lock-phone
 * focus plan.
 */
public class FocusTimingLockBean implements Serializable, NotProGuard {

    private String weekRule;
    private String startTime;
    private String endTime;
    private String title;
    private Long repeatId;

    public String getWeekRule() {
        return weekRule;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public Long getRepeatId() {
        return repeatId;
    }

    public FocusTimingLockBean(String weekRule, String startTime, String endTime, String title, Long repeatId) {
        this.weekRule = weekRule;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.repeatId = repeatId;
    }
}
