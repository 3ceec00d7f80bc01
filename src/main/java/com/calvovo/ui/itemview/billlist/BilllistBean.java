package com.calvovo.ui.itemview.billlist;

import com.calvovo.ui.itemview.base.IRecycleViewBean;

/** A bill row (type 0): title, remark and amount (positive is income). */
public class BilllistBean implements IRecycleViewBean {
    private String title;
    private String detail;
    private double money;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
