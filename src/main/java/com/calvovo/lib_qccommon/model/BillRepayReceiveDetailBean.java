package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.List;

/**
 *  desc: 还款收款详情
 */
public class BillRepayReceiveDetailBean implements Serializable {

    /**
     * 账户信息
     */
    public String id;
    /**
     * walletId and borrowLendId are text, unlike the long ids in BillMonthBean.
     */
    public String walletId;
    public String walletName;
    public double money;
    public String dateTime;

    public int sort;//倒序排列
    public String type;//账户类型
    //备注
    public String remark;
    public List<String> imgList;

    /**
     * 借款信息
     */
    public double repay;
    public double total;
    public String borrowLendId;


}
