package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * The request body of adding (no id) or editing a bill on the old bill screen; useTime is
 * yyyyMMddHHmm.
 */
public class BillBean implements NotProGuard {
    private String id;
    private String title;
    private String symbol;
    private String money;
    private String useTime;

    public BillBean(String title, String symbol, String money, String useTime) {
        this.title = title;
        this.symbol = symbol;
        this.money = money;
        this.useTime = useTime;
    }

    public BillBean(String id, String title, String symbol, String money, String useTime) {
        this(title, symbol, money, useTime);
        this.id = id;
    }
}
