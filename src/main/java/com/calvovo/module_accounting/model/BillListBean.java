/*
 * Summary for a bill list: income, expense and surplus as strings, an optional month budget, and
 * the entries as BillMonthlyBean items. It only stores and returns values and computes no totals
 * from the list.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.ArrayList;

public class BillListBean implements NotProGuard {
    /**
     * The amounts stay strings, so callers do any arithmetic or number formatting.
     */
    private String income;
    private String expend;
    private String surplus;
    private BudgetBean monthBudget;
    private ArrayList<BillMonthlyBean> list;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public BudgetBean getMonthBudget() {
        return monthBudget;
    }

    public void setMonthBudget(BudgetBean monthBudget) {
        this.monthBudget = monthBudget;
    }

    public ArrayList<BillMonthlyBean> getList() {
        return list;
    }

    public void setList(ArrayList<BillMonthlyBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // monthBudget and list are joined in through their own toString, and a null one prints as
        // "null".
        return "BillListBean{" +
                "income='" + income + '\'' +
                ", expend='" + expend + '\'' +
                ", surplus='" + surplus + '\'' +
                ", monthBudget=" + monthBudget +
                ", list=" + list +
                '}';
    }
}
