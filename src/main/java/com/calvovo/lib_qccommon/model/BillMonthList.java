package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the bill list: the day (yyyyMMdd), its totals and its bills; the day header row (type
 * 1).
 */
public class BillMonthList implements MultiItemEntity, Serializable, NotProGuard {

    private String day;
    private double income;
    private double expend;
    private List<BillMonthBean> dayList;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getExpend() {
        return expend;
    }

    public void setExpend(double expend) {
        this.expend = expend;
    }

    public List<BillMonthBean> getDayList() {
        return dayList;
    }

    public static final int TYPE_CONTENT = 1;

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
