/*
 * One day in the wallet detail list. It holds date, day and week strings, amounts that default to
 * 0.0, and that day's BillMonthBean entries. As a MultiItemEntity it always reports type 1.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.model.BillMonthBean;

import java.io.Serializable;
import java.util.List;

public class WalletDayDetailBean  implements Serializable, MultiItemEntity {

    /**
     * "date": 2,
     * "day": "string",
     * "expend": 0,
     * "income": 1,
     * "surplus": 0,
     * "week": "string"
     */
    public String date;
    public String day;
    public double expend = 0.0d;
    public double income = 0.0d;
    public double surplus = 0.0d;
    public String week;

    public List<BillMonthBean> dayList;

    @Override
    public int getItemType() {
        return 1;
    }
}
