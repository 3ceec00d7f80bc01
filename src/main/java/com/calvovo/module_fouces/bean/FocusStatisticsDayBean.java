/*
 * Holds one day's focus statistics: totals, give-up count, the previous total, detail records and
 * a per-hour use-time list. Every field is boxed and stays null until set. The average-use-time
 * getter is the only one that turns null into 0.
 */
package com.calvovo.module_fouces.bean;

import java.util.List;

public class FocusStatisticsDayBean {
    private Integer averageUseTime;
    private Integer giveupCount;
    private Long lastTotalUseTime;
    /**
     * Detail records for the day, as FocusStatisticsRecordBean items; the list is null until set.
     */
    private List<FocusStatisticsRecordBean> detailList;
    private Integer totalCount;
    private Long totalUseTime;
    /**
     * Per-hour use-time entries, which are separate from the per-day FocusStatisticsTimeBean type.
     */
    private List<FocusStatisticsDayTimeBean> hourUseTimeList;

    public Integer getAverageUseTime() {
        // An unset average reads as 0, so callers can unbox it without a null check.
        return averageUseTime == null ? 0 : averageUseTime;
    }

    public void setAverageUseTime(Integer averageUseTime) {
        this.averageUseTime = averageUseTime;
    }

    public Integer getGiveupCount() {
        // Can be null; unboxing without a check throws NullPointerException.
        return giveupCount;
    }

    public void setGiveupCount(Integer giveupCount) {
        this.giveupCount = giveupCount;
    }

    public Long getLastTotalUseTime() {
        return lastTotalUseTime;
    }

    public void setLastTotalUseTime(Long lastTotalUseTime) {
        this.lastTotalUseTime = lastTotalUseTime;
    }

    public List<FocusStatisticsRecordBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<FocusStatisticsRecordBean> detailList) {
        this.detailList = detailList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Long getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(Long totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public List<FocusStatisticsDayTimeBean> getHourUseTimeList() {
        return hourUseTimeList;
    }

    public void setHourUseTimeList(List<FocusStatisticsDayTimeBean> hourUseTimeList) {
        this.hourUseTimeList = hourUseTimeList;
    }


}
