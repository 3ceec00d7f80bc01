/*
 * Holds one bill row of a report detail list. The fields have getters only, so they are filled
 * from outside, and getItemType returns 2 for every instance.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One bill in a report detail: its title, day, note, sign ("+" or "-") and amount.
 */
public class BillReportDetailBean implements MultiItemEntity, NotProGuard {
    private String name;
    private String day;
    private String remark;
    private String symbol;
    /**
     * The amount is a double, while its sign is kept separately in symbol.
     */
    private double money;

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getRemark() {
        return remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
