package com.calvovo.ui.itemview.billlist;

import com.calvovo.ui.itemview.base.IRecycleViewBean;

/** A day header of the bill list (type 1): the day (yyyyMMdd...) and its totals. */
public class BilllistSectionBean implements IRecycleViewBean {
    private String date;
    private double income;
    private double outcome;

    public String getDate() {
        return date;
    }

    public double getIncome() {
        return income;
    }

    public double getOutcome() {
        return outcome;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
