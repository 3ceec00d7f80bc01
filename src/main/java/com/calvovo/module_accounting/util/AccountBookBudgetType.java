/*
 * Pairs the display label (the _NAME field) of each budget period with its code value, covering
 * none, week, month, quarter and year.
 */
package com.calvovo.module_accounting.util;

public class AccountBookBudgetType {
    public static String NONE_NAME = "无";
    public static String NONE = "notSet";
    public static String MONTH_NAME = "月预算";
    public static String MONTH = "month";
    public static String QUARTER_NAME = "季预算";
    public static String QUARTER = "quarter";
    public static String YEAR_NAME = "年预算";
    public static String YEAR = "year";
    public static String WEEK_NAME = "周预算";
    public static String WEEK = "week";
}
