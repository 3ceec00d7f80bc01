package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The year and month picker row of the statistics list; month -1 stands for the whole year.
 */
public class BillStatisticsMonthChooseBean implements MultiItemEntity {
    public static int TYPE_CONTENT = 0;

    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
