package com.calvovo.ui.chart.bean;

/** One day of the bill statistics line (day as yyyyMMdd) with the series the user switched on. */
public interface IBillStatisticsItemBean {
    String getDay();

    double getIncome();

    double getExpend();

    double getSurplus();

    boolean isIncomeSwitch();

    boolean isOutcomeSwitch();

    boolean isSurplusSwitch();
}
