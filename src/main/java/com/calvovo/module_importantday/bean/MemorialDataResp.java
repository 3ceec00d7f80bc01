/*
 * Wraps a list of ImportantDayMemorialDayBean in rows with a plain getter and setter; rows stays
 * null until it is set.
 */
package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class MemorialDataResp implements NotProGuard {

    private List<ImportantDayMemorialDayBean> rows;

    public List<ImportantDayMemorialDayBean> getRows() {
        return rows;
    }

    public void setRows(List<ImportantDayMemorialDayBean> rows) {
        this.rows = rows;
    }

}
