package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The budget of a book: its period (month, quarter, year), the amount left or over and its sign.
 */
public class MonthBudget implements Serializable, NotProGuard {

    private String budgetType;
    private double money;
    private String symbol;

    public String getBudgetType() {
        return budgetType;
    }

    public double getMoney() {
        return money;
    }

    public String getSymbol() {
        return symbol;
    }
}
