package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * The bills of one category or wallet in a period, month by month, with the period's totals.
 */
public class BillReportDetail implements NotProGuard {
    private String totalIncome;
    private String totalExpend;
    private List<BillReportDetailList> reportDetailList;

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalExpend() {
        return totalExpend;
    }

    public List<BillReportDetailList> getReportDetailList() {
        return reportDetailList;
    }
}
