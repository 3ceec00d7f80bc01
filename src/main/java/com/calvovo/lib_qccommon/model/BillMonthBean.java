/*
 * Represents one row of a bill list. A row is either a ledger entry or a bare header. An entry
 * carries amount, time, category, wallet, account book, images and, for transfers, both wallet
 * ends. A header carries only day and yearMonth. getItemType decides which by checking whether any
 * identifying content field is filled, so a header is simply a bean where none of them are. Public
 * fields (showMinute, canEdit, day, yearMonth, localId, syncState) sit beside private
 * accessor-backed ones. For showMinute and canEdit, the field and its accessors share one storage.
 */
package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

public class BillMonthBean implements MultiItemEntity, Serializable, NotProGuard {

    //是否显示分钟
    public boolean showMinute;
    /**
     * id, userId, walletId and accountBookId each take part in getItemType: any one of them being
     * nonzero makes the bean a content row.
     */
    private long id;
    private long userId;
    //账目名称
    private String title;
    //记账符号
    private String symbol;
    //备注
    private String remark;
    //金额
    private double money;
    //记账时间
    private long useTime;
    private long created;
    //账目类型id
    private long accountTypeId;
    //账目类型名称
    private String accountTypeName;
    //账目类型logo
    private String accountTypeLogo;
    //账目类型logo url
    private String accountTypeLogoUrl;

    private String color;

    private long walletId;

    private String walletName;

    private String walletLogo;

    private String walletLogoUrl;//图片的url

    private String accountBookName;

    private long accountBookId;
    //图片地址
    private List<String> imgList;
    //别人账目不可编辑
    public boolean canEdit;

    //转账目标名称
    private String toWalletName;
    //转账目标logo url
    private String toWalletLogoUrl;
    /**
     * The to/from wallet ids, names and logo URLs describe the two ends of a transfer. None of
     * them affects getItemType.
     */
    private long toWalletId;

    //转出名称
    private String fromWalletName;
    //转出logo url
    private String fromWalletLogoUrl;
    //转出
    private long fromWalletId;

    private long mid;

    /**
     * Kept as free text; nothing in this class checks it against the BillDataType constants.
     */
    private String dataType;//账目类型

    //条目类型
    public final static int TYPE_CONTENT = 2;
    /**
     * TYPE_CONTENT 2 and TYPE_TITLE 3 are the only two values getItemType returns.
     */
    public final static int TYPE_TITLE = 3;
    //借贷id
    private String borrowLendId;
    //账单归属
    private String billGlobalAddType;

    /**
     * Not read by getItemType, so a bean holding only day and yearMonth stays a TYPE_TITLE row.
     */
    public String day;
    public String yearMonth;

    //------本地用------
    public long localId;
    public byte syncState;

    /**
     * Reads the public showMinute field, so a direct write to the field is seen here too.
     */
    public boolean isShowMinute() {
        return showMinute;
    }

    public void setShowMinute(boolean showMinute) {
        this.showMinute = showMinute;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(long accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getAccountTypeLogo() {
        return accountTypeLogo;
    }

    public void setAccountTypeLogo(String accountTypeLogo) {
        this.accountTypeLogo = accountTypeLogo;
    }

    public String getAccountTypeLogoUrl() {
        return accountTypeLogoUrl;
    }

    public void setAccountTypeLogoUrl(String accountTypeLogoUrl) {
        this.accountTypeLogoUrl = accountTypeLogoUrl;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public long getAccountBookId() {
        return accountBookId;
    }

    public void setAccountBookId(long accountBookId) {
        this.accountBookId = accountBookId;
    }

    public String getWalletLogo() {
        return walletLogo;
    }

    public void setWalletLogo(String walletLogo) {
        this.walletLogo = walletLogo;
    }

    public String getWalletLogoUrl() {
        return walletLogoUrl;
    }

    public void setWalletLogoUrl(String walletLogoUrl) {
        this.walletLogoUrl = walletLogoUrl;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getAccountBookName() {
        return accountBookName;
    }

    public void setAccountBookName(String accountBookName) {
        this.accountBookName = accountBookName;
    }

    /**
     * Returns the stored list itself, or null if none was set, so edits through it change this
     * bean.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Backed by the public canEdit field; direct writes to the field and calls to the setter are
     * interchangeable.
     */
    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public long getFromWalletId() {
        return fromWalletId;
    }

    public void setFromWalletId(long fromWalletId) {
        this.fromWalletId = fromWalletId;
    }

    public void setFromWalletLogoUrl(String fromWalletLogoUrl) {
        this.fromWalletLogoUrl = fromWalletLogoUrl;
    }

    public String getFromWalletLogoUrl() {
        return fromWalletLogoUrl;
    }

    public void setFromWalletName(String fromWalletName) {
        this.fromWalletName = fromWalletName;
    }

    public String getFromWalletName() {
        return fromWalletName;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getMid() {
        return mid;
    }

    public long getToWalletId() {
        return toWalletId;
    }

    public void setToWalletId(long toWalletId) {
        this.toWalletId = toWalletId;
    }

    public void setToWalletLogoUrl(String toWalletLogoUrl) {
        this.toWalletLogoUrl = toWalletLogoUrl;
    }

    public String getToWalletLogoUrl() {
        return toWalletLogoUrl;
    }

    public String getToWalletName() {
        return toWalletName;
    }

    public void setToWalletName(String toWalletName) {
        this.toWalletName = toWalletName;
    }

    @Override
    public int getItemType() {
        // A bean is content when it has a non-empty accountTypeName or title, or a nonzero id,
        // userId, walletId or accountBookId. TextUtils.isEmpty treats null and "" alike. For
        // example, id 5 with empty text gives TYPE_CONTENT.
        if (!TextUtils.isEmpty(accountTypeName)
                || !TextUtils.isEmpty(title)
                || id != 0 || userId != 0 || walletId != 0 || accountBookId != 0) {
            return TYPE_CONTENT;
        }
        // Reached only when every checked field is empty or zero. money, useTime, dataType and the
        // transfer fields are not considered, so a bean with only those set still counts as a
        // title.
        return TYPE_TITLE;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * A String, unlike the numeric ids elsewhere in this class.
     */
    public String getBorrowLendId() {
        return borrowLendId;
    }

    public void setBorrowLendId(String borrowLendId) {
        this.borrowLendId = borrowLendId;
    }

    public void setBillGlobalAddType(String billGlobalAddType) {
        this.billGlobalAddType = billGlobalAddType;
    }

    public String getBillGlobalAddType() {
        return billGlobalAddType;
    }
}
