package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BillStatisticsDayDetailBean implements Serializable, MultiItemEntity {

    /**
     * 代表日期数据内容类型
     */
    public static final int CONTENT = 2;


    /**
     * color : string
     * coverRemark : string
     * day : string
     * haveImg : true
     * id : string
     * logoUrl : string
     * money : 0
     * name : string
     * remark : string
     * symbol : string
     * useTime : string
     */

    public String color;
    public String coverRemark;
    public String day;
    public boolean haveImg;
    public String id;
    public String logoUrl;
    public double money;
    public String name;
    public String remark;
    public String symbol;
    public String useTime;

    @Override
    public int getItemType() {
        return CONTENT;
    }
}
