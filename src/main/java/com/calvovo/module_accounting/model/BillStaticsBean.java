/*
 * Carries one period's income, expend and surplus totals and its two rankings, read only through
 * getters, and reports item type 1 to a multi-type list.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The statistics of a month or a year: the totals and the expense and income rankings.
 */
public class BillStaticsBean implements MultiItemEntity, NotProGuard {
    /**
     * Differs from the picker row's type 0 so the list can tell the two rows apart; it is a
     * non-final static, so any change reaches every instance.
     */
    public static int TYPE_CONTENT = 1;

    private double income;
    private double expend;
    private double surplus;
    private BillStatisticsExpendBean expendRank;
    private BillStatisticsIncomeBean incomeRank;

    public double getIncome() {
        return income;
    }

    public double getExpend() {
        return expend;
    }

    public double getSurplus() {
        return surplus;
    }

    public BillStatisticsExpendBean getExpendRank() {
        return expendRank;
    }

    public BillStatisticsIncomeBean getIncomeRank() {
        return incomeRank;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
