/*
 * One day's income, expense and surplus, exposed through the IBillStatisticsItemBean getters, plus
 * three per-item series switches and an invalidate flag. generateInvalidateData builds a filler
 * day with every amount at zero and invalidate set, copying in the switches it is given.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.ui.chart.bean.IBillStatisticsItemBean;

import java.io.Serializable;

/**
 * day (string, optional): 日期类型 yyyy-MM-dd ,
   expend (number, optional): 支出 ,
   income (number, optional): 收入 ,
   surplus (number, optional): 结余
 */

public class BillStatisticsStatementListBean  implements Serializable, IBillStatisticsItemBean {

    public String day;

    public double expend;

    public double income;

    public double surplus;

    /**
     * Defaults to false. Within this class only generateInvalidateData sets it to true.
     */
    public boolean invalidate = false;

    /**
     * The switches default to false, unlike BillStatisticsCacheBean where all three start true. A
     * bean made with new and no setter calls therefore has every series off.
     */
    public boolean incomeSwitch;

    public boolean outcomeSwitch;

    public boolean surplusSwitch;

    public String getDay() {
        return day;
    }

    public double getIncome() {
        return income;
    }

    public double getExpend() {
        return expend;
    }

    public double getSurplus() {
        return surplus;
    }

    public void setIncomeSwitch(boolean incomeSwitch) {
        this.incomeSwitch = incomeSwitch;
    }

    public boolean isIncomeSwitch() {
        return incomeSwitch;
    }

    public void setOutcomeSwitch(boolean outcomeSwitch) {
        this.outcomeSwitch = outcomeSwitch;
    }

    public boolean isOutcomeSwitch() {
        return outcomeSwitch;
    }

    public void setSurplusSwitch(boolean surplusSwitch) {
        this.surplusSwitch = surplusSwitch;
    }

    public boolean isSurplusSwitch() {
        return surplusSwitch;
    }

    /**
     * Called with day d and switches true, false, true, it returns d with expend, income and
     * surplus at 0, invalidate true, and only the outcome switch off.
     */
    public static BillStatisticsStatementListBean generateInvalidateData(String day, boolean incomeSwitch, boolean outcomeSwitch, boolean surplusSwitch) {
        BillStatisticsStatementListBean statementListBean = new BillStatisticsStatementListBean();
        statementListBean.day = day;
        statementListBean.expend = 0;
        statementListBean.income = 0;
        statementListBean.surplus = 0;
        statementListBean.invalidate = true;
        statementListBean.setIncomeSwitch(incomeSwitch);
        statementListBean.setOutcomeSwitch(outcomeSwitch);
        statementListBean.setSurplusSwitch(surplusSwitch);
        return statementListBean;
    }
}
