/*
 * Holds figures for a summary display: the total focus count, plus total, average and today's use
 * time. The three times are longs that default to 0. The count is a String that stays null until
 * set, so it has to be parsed before any arithmetic.
 */
package com.calvovo.module_fouces.bean;

public class FoucesWidghtBean {

    private String totalFocusCount;
    private long totalUseTime;
    private long avgUseTime;
    private long todayUseTime;


    public String getTotalFocusCount() {
        return totalFocusCount;
    }

    public void setTotalFocusCount(String totalFocusCount) {
        this.totalFocusCount = totalFocusCount;
    }

    public long getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(long totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public long getAvgUseTime() {
        return avgUseTime;
    }

    public void setAvgUseTime(long avgUseTime) {
        this.avgUseTime = avgUseTime;
    }

    public long getTodayUseTime() {
        return todayUseTime;
    }

    public void setTodayUseTime(long todayUseTime) {
        this.todayUseTime = todayUseTime;
    }
}
