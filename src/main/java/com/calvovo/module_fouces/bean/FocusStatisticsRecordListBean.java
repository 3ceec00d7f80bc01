/*
 * Wraps a list of focus record rows. The list is null until set, and the getter returns the stored
 * list itself.
 */
package com.calvovo.module_fouces.bean;

import java.util.List;

public class FocusStatisticsRecordListBean {

    private List<FocusStatisticsRecordBean> rows;

    public List<FocusStatisticsRecordBean> getRows() {
        return rows;
    }

    public void setRows(List<FocusStatisticsRecordBean> rows) {
        this.rows = rows;
    }
}
