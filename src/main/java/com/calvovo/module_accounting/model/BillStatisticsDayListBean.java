/*
 * One day's row in the statistics list, holding its income, expense, a sum string and that day's
 * detail beans.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BillStatisticsDayListBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        // Reports type 1 as a MultiItemEntity. This keeps it apart from the month bean's type 0
        // and the day detail bean's type 2.
        return CONTENT;
    }

    /**
     * 代表记录类型
     */
    public static final int CONTENT = 1;

    /**
     * billDetailList : [{"color":"string","coverRemark":"string","day":"string","haveImg":true,"id":"string","logoUrl":"string","money":0.8008282,"name":"string","remark":"string","symbol":"string","useTime":"string"}]
     * day : string
     * dayStr : string
     * expend : 0
     * income : 0.26571235
     * sumMoney : string
     */
    public String dayStr;
    public double income;
    public double expend;

    public String sumMoney;

    public String day;
    public List<BillStatisticsDayDetailBean> billDetailList;

}
