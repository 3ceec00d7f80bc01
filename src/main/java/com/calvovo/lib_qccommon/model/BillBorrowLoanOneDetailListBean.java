/*
 * Holds one borrow or loan record's header: name, wallet, borrow and repay times, images and
 * remark. It also holds its detail entries and the repay and total sums.
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.List;

/**
 *  desc: 一级详情
 */
public class BillBorrowLoanOneDetailListBean implements Serializable {

    public List<BillBorrowLoanDetailBean> list;
    public double repay;//当前显示用
    public double total;

    public String id;
    public String name;
    public String walletId;
    public String walletName;
    public String borrowTime;
    public String repayTime;
    public List<String> imgList;
    public String remark;
}
