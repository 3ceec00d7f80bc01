package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One month (1 to 12) of the statistics month strip and whether it is the chosen one.
 */
public class StatisticsMonthBean implements MultiItemEntity {
    public static int TYPE_CONTENT = 0;

    private int month;
    private boolean choose;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
