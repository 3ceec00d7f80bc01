/*
 * Holds summary figures for a range of focus activity: total count, average and total use time,
 * finished and unfinished counts, a per-day use-time list, and a list of FoucesFinish records. The
 * int fields default to 0 and the lists stay null until set. Each nested DayUseTimeListBean pairs
 * a day, stored as a long, with that day's use time as an int.
 */
package com.calvovo.module_fouces.bean;

import com.calvovo.lib_qccommon.model.FoucesFinish;

import java.util.List;

public class FoucesStaticDataBean {

    private int totalCount;
    private int averageUseTime;
    /**
     * Stored separately from totalCount and unfinishedCount; nothing here links the three counts
     * or checks that they agree.
     */
    private int finishedCount;
    private int totalUseTime;
    private int unfinishedCount;
    /**
     * Per-day use-time points; the list is null until set.
     */
    private List<DayUseTimeListBean> dayUseTimeList;
    private List<FoucesFinish> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAverageUseTime() {
        return averageUseTime;
    }

    public void setAverageUseTime(int averageUseTime) {
        this.averageUseTime = averageUseTime;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(int totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public int getUnfinishedCount() {
        return unfinishedCount;
    }

    public void setUnfinishedCount(int unfinishedCount) {
        this.unfinishedCount = unfinishedCount;
    }

    public List<DayUseTimeListBean> getDayUseTimeList() {
        return dayUseTimeList;
    }

    public void setDayUseTimeList(List<DayUseTimeListBean> dayUseTimeList) {
        this.dayUseTimeList = dayUseTimeList;
    }

    public List<FoucesFinish> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FoucesFinish> recordList) {
        this.recordList = recordList;
    }


    /**
     * A static nested class, so it can be created without an outer instance, unlike RecordDTO in
     * FocusStatisticsBean.
     */
    public static class DayUseTimeListBean {

        /**
         * A long here, whereas FocusStatisticsTimeBean keeps its day as a String.
         */
        private long day;
        private int dayUseTime;

        public long getDay() {
            return day;
        }

        public void setDay(long day) {
            this.day = day;
        }

        public int getDayUseTime() {
            return dayUseTime;
        }

        public void setDayUseTime(int dayUseTime) {
            this.dayUseTime = dayUseTime;
        }


    }


}
