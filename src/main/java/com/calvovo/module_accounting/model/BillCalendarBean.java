package com.calvovo.module_accounting.model;

/**
 * The totals a calendar day shows: its day ("yyyyMMdd") and its signed income and expense texts.
 */
public class BillCalendarBean {
    private String dateTime;
    private String income;
    private String expend;

    public BillCalendarBean(String dateTime, String income, String expend) {
        this.dateTime = dateTime;
        this.income = income;
        this.expend = expend;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }
}
