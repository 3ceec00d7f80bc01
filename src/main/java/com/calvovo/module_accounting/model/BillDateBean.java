package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A month heading row of the report detail lists.
 */
public class BillDateBean implements MultiItemEntity {
    public String monthStr;

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    @Override
    public int getItemType() {
        return 93;
    }
}
