/*
 * String keys for the four bill kinds: income, expend, wallet and transfer.
 */
package com.calvovo.module_accounting.util;

public class BillType {
    public static final String INCOME = "income";
    public static final String EXPEND = "expend";
    public static final String WALLET = "wallet";
    public static final String TRANSFER = "transfer";
}
