package com.calvovo.module_fouces.bean.req;

/**
 * Range of a statistics request: yyyyMMdd begin and end, the view type (DAY, WEEK, MONTH,
 * YEAR, CUSTOM) and, for one multi-focus plan, its repeat id.
 */
public class FocusStatisticsReq {

    private String beginDate;
    private String endDate;
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(Long repeatId) {
        this.repeatId = repeatId;
    }
}
