/*
 * Combines one BillConfig with a list of BillFinishBean records. toString nests the config's own
 * toString and the list's, so the full content appears in one string.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class BillUpdateConfig implements NotProGuard {

    private BillConfig config;
    private List<BillFinishBean> finishedList;

    public BillConfig getConfig() {
        return config;
    }

    public void setConfig(BillConfig config) {
        this.config = config;
    }

    public List<BillFinishBean> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<BillFinishBean> finishedList) {
        this.finishedList = finishedList;
    }

    @Override
    public String toString() {
        return "BillUpdateConfig{" +
                "config=" + config +
                ", finishedList=" + finishedList +
                '}';
    }
}
