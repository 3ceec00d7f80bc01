/*
 * Carries an account book's budget split into week, month, quarter and year amounts, attached
 * through BillAccountBookBean's budgets field. Each amount is a double that stays 0.0 until set.
 * It is serialized along with its owner but not parcelled.
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;

public class BillAccountBookBudgetsBean implements Serializable {

    private double weekBudget;
    private double monthBudget;
    private double quarterBudget;
    private double yearBudget;

    public double getWeekBudget() {
        return weekBudget;
    }

    public double getMonthBudget() {
        return monthBudget;
    }

    public double getQuarterBudget() {
        return quarterBudget;
    }

    public double getYearBudget() {
        return yearBudget;
    }

    public void setMonthBudget(double monthBudget) {
        this.monthBudget = monthBudget;
    }

    public void setQuarterBudget(double quarterBudget) {
        this.quarterBudget = quarterBudget;
    }

    public void setWeekBudget(double weekBudget) {
        this.weekBudget = weekBudget;
    }

    public void setYearBudget(double yearBudget) {
        this.yearBudget = yearBudget;
    }
}
