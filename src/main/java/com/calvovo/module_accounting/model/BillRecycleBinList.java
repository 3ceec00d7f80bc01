/*
 * Holder for a list of BillMonthList items, with a getter and setter and no other behaviour.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.model.BillMonthList;

import java.util.List;

public class BillRecycleBinList {

    private List<BillMonthList> list;

    public List<BillMonthList> getList() {
        return list;
    }

    public void setList(List<BillMonthList> list) {
        this.list = list;
    }
}
