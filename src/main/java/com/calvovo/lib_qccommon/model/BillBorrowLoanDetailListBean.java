/*
 * Groups borrow or loan detail beans with their total, pending and returned sums. The STATE_
 * constants are the filter keys "all", "pending" and "returned".
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.List;

/**
 *  desc: 借贷账目列表
 */
public class BillBorrowLoanDetailListBean implements Serializable {

    public static final String STATE_ALL = "all";//全部
    public static final String STATE_PENDING = "pending";//待收
    public static final String STATE_RETURN = "returned";//已收

    public List<BillBorrowLoanDetailBean> list;
    public double total;
    public double pending;
    public double returned;
}
