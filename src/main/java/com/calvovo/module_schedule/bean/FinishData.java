/*
 * Holds two long counters with plain accessors; being primitives, an unset value reads as 0 rather
 * than null.
 */
package com.calvovo.module_schedule.bean;

public class FinishData {
    private long completeTime;//当天完成量已经完成总量
    private long finishTime;//本月完成量已经完成总量

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
