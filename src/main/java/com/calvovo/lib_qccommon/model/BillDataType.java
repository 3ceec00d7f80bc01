/*
 * String constants for the kind of ledger entry (bill, transfer, borrow, repay, lend, receive,
 * change), in the form kept by text fields such as BillMonthBean.dataType.
 */
package com.calvovo.lib_qccommon.model;

public class BillDataType {
    //账单
    public final static String DATA_TYPE_BILL = "bill";
    //转账
    public final static String DATA_TYPE_TRANSFER = "transfer";
    //借
    public final static String DATA_TYPE_BORROW = "borrow";
    //借-还款
    public final static String DATA_TYPE_REPAY = "repay";
    //贷
    public final static String DATA_TYPE_LEND = "lend";
    //贷-收款
    public final static String DATA_TYPE_RECEIVE = "receive";
    //调账
    public final static String DATA_TYPE_CHANGE = "change";
}
