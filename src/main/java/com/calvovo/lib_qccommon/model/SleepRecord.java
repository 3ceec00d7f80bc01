package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A sleep record cached while the sleep clock runs; times are yyyyMMddHHmm, useTime in minutes.
 */
public class SleepRecord implements Serializable, NotProGuard {

    private String startTime;
    private String endTime;
    private long useTime;
    private boolean finish;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
