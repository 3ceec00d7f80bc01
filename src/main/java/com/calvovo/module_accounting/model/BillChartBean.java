package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * One slice of a statistics pie: its label and its colour ("#RRGGBB").
 */
public class BillChartBean implements NotProGuard {
    private String pieName;
    private String pieColor;

    public String getPieName() {
        return pieName;
    }

    public String getPieColor() {
        return pieColor;
    }
}
