/*
 * Describes one page of focus records to fetch, bounded by two days and optionally narrowed to one
 * plan by repeatId.
 */
package com.calvovo.module_fouces.bean.req;

/**
 * One page of the records between two yyyyMMdd days, optionally of one multi-focus plan.
 */
public class FocusStatisticsRecordReq {

    private String beginDate;
    private String endDate;
    /**
     * Page number and size travel together; both are boxed, so unset values stay null rather than
     * 0.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * Left null to ask for the records of every plan.
     */
    private Long repeatId;


    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(Long repeatId) {
        this.repeatId = repeatId;
    }
}
