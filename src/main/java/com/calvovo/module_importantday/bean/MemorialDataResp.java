package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class MemorialDataResp implements NotProGuard {

    private List<MemorialData> rows;

    /**
     * Returns null when rows was never set or parsed; there is no empty-list default.
     */
    public List<MemorialData> getRows() {
        return rows;
    }

    public void setRows(List<MemorialData> rows) {
        this.rows = rows;
    }

}
