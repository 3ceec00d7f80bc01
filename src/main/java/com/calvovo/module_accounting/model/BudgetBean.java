package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * A month's budget: the amount set, and what is left ("+") or overspent (any other symbol).
 */
public class BudgetBean implements NotProGuard {
    private String budget;
    private String symbol;
    private String money;

    public String getBudget() {
        return budget;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMoney() {
        return money;
    }
}
