/*
 * Serializable statistics detail: a detail type string and its list of month beans.
 */
package com.calvovo.module_accounting.model;

import java.io.Serializable;
import java.util.List;

public class BillStatisticsDetailBean implements Serializable {
    public String detailType;

    public List<BillStatisticsMonthDetailBean> monthList;
}
