/*
 * Holds one borrow or loan entry's details as public fields: wallet, amount, date, type, name,
 * images, remarks and the returned amount.
 */
package com.calvovo.lib_qccommon.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 *  desc: 借贷账目详情
 */
public class BillBorrowLoanDetailBean implements Serializable, MultiItemEntity {

    //还款/收款记录 0 月份，1 数据类型
    public static final int TYPE_DATE = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * 账户信息
     */
    public String id;
    public String walletId;
    public String walletName;
    public String logoUrl;
    public double money;
    public String dateTime;
    public String type;//账户类型
    public String name;
    public List<String> imgList;
    public String remark;
    public String coverRemark;

    /**
     * 借款信息
     */
    public double returned;

    /**
     * 标记
     */
    public String billGlobalAddType;
    public boolean haveImg;


    /**
     * Fixed at TYPE_CONTENT, so no bean of this class is ever reported as a TYPE_DATE row,
     * whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }

}
