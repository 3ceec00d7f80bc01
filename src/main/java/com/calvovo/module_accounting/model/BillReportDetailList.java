/*
 * Pairs a month string with the report detail beans for that month, stored as given.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class BillReportDetailList implements NotProGuard{
    private String month;
    /**
     * The list reference is stored and returned as is, so a caller's later changes to it show
     * through the getter.
     */
    private List<BillReportDetailBean> reportDetailList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<BillReportDetailBean> getReportDetailList() {
        return reportDetailList;
    }

    public void setReportDetailList(List<BillReportDetailBean> reportDetailList) {
        this.reportDetailList = reportDetailList;
    }
}
