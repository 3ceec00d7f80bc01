/*
 * Carries focus statistics for a period: totals, counts, the previous total, per-day records, and
 * the item lists behind a pie chart and a bar chart. All fields are boxed types and stay null
 * until set. Only the average-use-time getter turns null into 0; every other getter can return
 * null, and unboxing that null throws. RecordDTO holds one day's use count and use time together
 * with its begin and end dates.
 */
package com.calvovo.module_fouces.bean;

import java.util.List;

public class FocusStatisticsBean {

    private Integer averageUseTime;
    private Integer giveupCount;
    private Long lastTotalUseTime;
    private List<RecordDTO> recordList;
    private Integer totalCount;
    private Long totalUseTime;
    /**
     * Source items for the pie chart; the list is null until set.
     */
    private List<FocusStatisticsPieBean> pieChartItemList;
    /**
     * Source items for the bar chart, each holding a day label and that day's use time.
     */
    private List<FocusStatisticsTimeBean> barChartItemList;

    public List<FocusStatisticsPieBean> getPieChartItemList() {
        return pieChartItemList;
    }

    public void setPieChartItemList(List<FocusStatisticsPieBean> pieChartItemList) {
        this.pieChartItemList = pieChartItemList;
    }

    public Integer getAverageUseTime() {
        // A missing average comes back as 0, so callers can unbox to int without a
        // NullPointerException.
        return averageUseTime == null ? 0 : averageUseTime;
    }

    public void setAverageUseTime(Integer averageUseTime) {
        this.averageUseTime = averageUseTime;
    }

    public Integer getGiveupCount() {
        // Can return null; assigning the result straight to an int throws NullPointerException.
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

    public List<RecordDTO> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordDTO> recordList) {
        this.recordList = recordList;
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

    public List<FocusStatisticsTimeBean> getBarChartItemList() {
        return barChartItemList;
    }

    public void setBarChartItemList(List<FocusStatisticsTimeBean> barChartItemList) {
        this.barChartItemList = barChartItemList;
    }

    /**
     * As a non-static inner class, a RecordDTO can only be created through an enclosing
     * FocusStatisticsBean instance.
     */
    public class RecordDTO {
        private String beginDate;
        private String day;
        private Integer dayUseCount;
        /**
         * Stored as a Long here, while FocusStatisticsTimeBean keeps its day use time as an
         * Integer.
         */
        private Long dayUseTime;
        private String endDate;


        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public Integer getDayUseCount() {
            return dayUseCount;
        }

        public void setDayUseCount(Integer dayUseCount) {
            this.dayUseCount = dayUseCount;
        }

        public Long getDayUseTime() {
            return dayUseTime;
        }

        public void setDayUseTime(Long dayUseTime) {
            this.dayUseTime = dayUseTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
