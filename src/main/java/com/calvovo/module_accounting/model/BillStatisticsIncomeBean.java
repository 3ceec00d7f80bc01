/*
 * Income block with the same layout as the expense bean: a period comparison, an income rank list
 * and income chart points, with getters and setters, reporting TYPE_CONTENT as its item type.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillStatisticsIncomeBean implements MultiItemEntity {
    /**
     * Non-final static, so it gives 3 unless some code assigns it, and a reassignment changes the
     * type of every instance. It has to stay different from the expense value of 2.
     */
    public static int TYPE_CONTENT = 3;

    private BillStatisticsDiffBean diff;

    private List<BillStatisticsRankBean> incomeRankList;

    private List<BillChartBean> incomeChartList;

    public List<BillStatisticsRankBean> getIncomeRankList() {
        return incomeRankList;
    }

    public void setIncomeRankList(List<BillStatisticsRankBean> incomeRankList) {
        this.incomeRankList = incomeRankList;
    }

    public List<BillChartBean> getIncomeChartList() {
        return incomeChartList;
    }

    public void setIncomeChartList(List<BillChartBean> incomeChartList) {
        this.incomeChartList = incomeChartList;
    }

    public BillStatisticsDiffBean getDiff() {
        return diff;
    }

    public void setDiff(BillStatisticsDiffBean diff) {
        this.diff = diff;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
