/*
 * Expense block for a list with several item types. It holds a period comparison, an expense rank
 * list and chart points, each with a getter and setter, and reports TYPE_CONTENT as its item type.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillStatisticsExpendBean implements MultiItemEntity {
    /**
     * Non-final static, so it gives 2 unless some code assigns it, and a reassignment changes the
     * type of every instance. The income bean uses 3 and the wallet bean uses 4.
     */
    public static int TYPE_CONTENT = 2;

    private BillStatisticsDiffBean diff;

    private List<BillStatisticsRankBean> expendRankList;

    private List<BillChartBean> expendChartList;

    public List<BillStatisticsRankBean> getExpendRankList() {
        return expendRankList;
    }

    public void setExpendRankList(List<BillStatisticsRankBean> expendRankList) {
        this.expendRankList = expendRankList;
    }

    public List<BillChartBean> getExpendChartList() {
        return expendChartList;
    }

    public void setExpendChartList(List<BillChartBean> expendChartList) {
        this.expendChartList = expendChartList;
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
