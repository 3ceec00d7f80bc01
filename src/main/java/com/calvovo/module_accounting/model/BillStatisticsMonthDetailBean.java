/*
 * One month in the statistics detail list. It holds totals as doubles, the month's day rows and an
 * open flag, and as a MultiItemEntity it reports type 0.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BillStatisticsMonthDetailBean implements Serializable, MultiItemEntity {

    /**
     * dayDetailList : [{"dayStr":"string","income":0,"expend":1,"sumMoney":"string","day":"","billDetailList":[{"color":"string","coverRemark":"string","day":"string","haveImg":true,"id":"string","logoUrl":"string","money":0.8008282,"name":"string","remark":"string","symbol":"string","useTime":"string"}]}]
     * monthDay : string
     * totalExpend : string
     * totalIncome : string
     * totalSurplus : string
     */
    public String monthDay;

    /**
     * The totals start at 0.0, so a bean created without them reads as zero.
     */
    public double totalIncome = 0.0d;

    public double totalExpend = 0.0d;

    public double totalSurplus = 0.0d;

    public List<BillStatisticsDayListBean> dayDetailList;

    /**
     * Defaults to false, and nothing in this class reads or changes it.
     */
    public boolean open;

    @Override
    public int getItemType() {
        return CONTENT;
    }

    /**
     * 代表日期数据内容类型
     */
    public static final int CONTENT = 0;
}
