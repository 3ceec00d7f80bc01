/*
 * Models one row of a wallet list: a wallet account with balances, quotas, card and logo data,
 * plus a row kind for a multi-type list adapter. The string `type` drives four lookups,
 * getTypeName, getImageResource, getWalletItemBg and getWalletDetailBg, each matching it against
 * the same twelve key constants and returning a string or drawable resource for that kind of
 * account. The row kind from getItemType is separate from `type`, so a row can be built with only
 * one of them set. Every lookup calls type.equals, so `type` must be set before any of them runs.
 * The class is Serializable, and its instance fields are all primitives or Strings.
 */
package com.calvovo.lib_qccommon.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.io.Serializable;

/**
 * @see 我的钱包 - item 实体
 */

public class BillWalletBean implements MultiItemEntity, Serializable {
    /**
     * Row kinds returned by getItemType for the multi-type adapter; TYPE_CONTENT is also the
     * default of itemType.
     */
    public static int TYPE_CONTENT = 0;
    public static int TYPE_ADD = 1;

    /**
     * Keys that `type` is compared against, case-sensitively, by the four lookup methods; any
     * other value falls to each method's final branch.
     */
    public static final String TYPE_CASH = "cash"; //现金
    public static final String TYPE_CHUXUKA = "debit";//储蓄卡
    public static final String TYPE_XINYONGKA = "credit";//信用卡
    public static final String TYPE_ZHIFUBAO = "alipay";//支付宝
    public static final String TYPE_WEIXIN = "wechat";//微信
    public static final String TYPE_OHTERS = "others";//其他
    public static final String TYPE_HUA_BEI = "huabei";//花呗
    public static final String TYPE_BAI_TIAO = "baitiao";//白条
    public static final String TYPE_BUS_CARD = "bus";//公交卡
    public static final String TYPE_DINING_CARD = "meal";//饭卡
    public static final String TYPE_BORROW = "liabilities";//我的借钱
    public static final String TYPE_LOAN = "claims";//我的债券

    /**
     * Starts at -1 and keeps it until setId is called, so a bean from any constructor has id -1
     * unless assigned.
     */
    private long id = -1;
    private double balance = 0;

    /**
     * cost, quota and totalQuota are stored independently; no method here derives one from another
     * or checks them against balance.
     */
    private double cost = 0;
    private double quota = 0;
    private double totalQuota = 0;//总额度
    /**
     * allIncome and allExpend are public as well as having accessors, so code can change them
     * without going through the setters.
     */
    public double allIncome = 0;
    public double allExpend = 0;
    private String bankCardNo;
    private String bankName;
    private String type;
    private String name;
    private boolean isBankCard;
    private String bankCardId;
    private boolean isChoose;
    private String logo;
    private String logoUrl;
    private boolean haveRecord;
    private String logoWhite;
    private String logoWhiteUrl;
    private int sort;
    private String coverName;
    private boolean isDefault;
    private long mid;
    private String remark;

    /**
     * Int field separate from the string `type`; nothing in this class reads it except its getter.
     */
    private int walletType;

    /**
     * Reads countBalance, which is declared below these accessors and defaults to false until
     * setCountBalance(true) is called.
     */
    public boolean isCountBalance() {
        return countBalance;
    }

    public void setCountBalance(boolean countBalance) {
        this.countBalance = countBalance;
    }

    //是否计入总资产显示：true为计入，false 不计入
    private boolean countBalance;
    /**
     * Defaults to TYPE_CONTENT and has no setter, so only the int constructor can give a row
     * another kind.
     */
    private int itemType = TYPE_CONTENT;

    /**
     * Leaves every field at its default, including a null `type`, so the lookup methods throw
     * NullPointerException until setType is called.
     */
    public BillWalletBean() {
    }

    /**
     * Sets only the row kind; `type` stays null, so a row built this way, for example with
     * TYPE_ADD, must not reach the type lookups.
     */
    public BillWalletBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets only the account kind; itemType stays TYPE_CONTENT and id stays -1.
     */
    public BillWalletBean(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBankCard() {
        return isBankCard;
    }

    public void setBankCard(boolean bankCard) {
        isBankCard = bankCard;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isHaveRecord() {
        return haveRecord;
    }

    public void setHaveRecord(boolean haveRecord) {
        this.haveRecord = haveRecord;
    }

    public String getLogoWhite() {
        return logoWhite;
    }

    public void setLogoWhite(String logoWhite) {
        this.logoWhite = logoWhite;
    }

    public String getLogoWhiteUrl() {
        return logoWhiteUrl;
    }

    public void setLogoWhiteUrl(String logoWhiteUrl) {
        this.logoWhiteUrl = logoWhiteUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getCost() {
        return cost;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getMid() {
        return mid;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public double getQuota() {
        return quota;
    }


    public int getWalletType() {
        return walletType;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public double getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(double totalQuota) {
        this.totalQuota = totalQuota;
    }

    public double getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(double allIncome) {
        this.allIncome = allIncome;
    }

    public double getAllExpend() {
        return allExpend;
    }

    public void setAllExpend(double allExpend) {
        this.allExpend = allExpend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Maps `type` to a localized label through StringUtils.getString. TYPE_OHTERS and any
     * unrecognized key give the same string, so a type of "gift" shows the same label as "others".
     */
    public String getTypeName() {
        // The keys are distinct, so the order of these checks does not change which branch
        // matches.
        if (type.equals(TYPE_CASH)) {
            return StringUtils.getString(R.string.common_cash);
        } else if (type.equals(TYPE_CHUXUKA)) {
            return StringUtils.getString(R.string.common_savings_deposit_card);
        } else if (type.equals(TYPE_XINYONGKA)) {
            return StringUtils.getString(R.string.common_credit_card);
        } else if (type.equals(TYPE_ZHIFUBAO)) {
            return StringUtils.getString(R.string.common_alipay);
        } else if (type.equals(TYPE_WEIXIN)) {
            return StringUtils.getString(R.string.common_wechat);
        } else if (type.equals(TYPE_OHTERS)) {
            return StringUtils.getString(R.string.matterSidebar_defaultSettings_others);
        } else if (type.equals(TYPE_HUA_BEI)) {
            return StringUtils.getString(R.string.common_ant_flower);
        } else if (type.equals(TYPE_BAI_TIAO)) {
            return StringUtils.getString(R.string.common_jingdong_baitiao);
        } else if (type.equals(TYPE_BUS_CARD)) {
            return StringUtils.getString(R.string.common_bus_card);
        } else if (type.equals(TYPE_DINING_CARD)) {
            return StringUtils.getString(R.string.common_meal_card);
        } else if (type.equals(TYPE_BORROW)) {
            return StringUtils.getString(R.string.common_liability_account);
        } else if (type.equals(TYPE_LOAN)) {
            return StringUtils.getString(R.string.common_creditors_rights_account);
        } else {
            return StringUtils.getString(R.string.matterSidebar_defaultSettings_others);
        }
    }

    /**
     * Icon lookup with the same fallback as getTypeName: TYPE_OHTERS and any unrecognized type
     * both return icon_wallet_list_qita.
     */
    public int getImageResource() {
        if (type.equals(TYPE_CASH)) {
            return R.drawable.icon_wallet_list_xianjin;
        } else if (type.equals(TYPE_CHUXUKA)) {
            return R.drawable.icon_wallet_list_chuxuka;
        } else if (type.equals(TYPE_XINYONGKA)) {
            return R.drawable.icon_wallet_list_xinyongka;
        } else if (type.equals(TYPE_ZHIFUBAO)) {
            return R.drawable.icon_wallet_list_zhifubao;
        } else if (type.equals(TYPE_WEIXIN)) {
            return R.drawable.icon_wallet_list_weixin;
        } else if (type.equals(TYPE_OHTERS)) {
            return R.drawable.icon_wallet_list_qita;
        } else if (type.equals(TYPE_HUA_BEI)) {
            return R.drawable.icon_wallet_list_huabei;
        } else if (type.equals(TYPE_BAI_TIAO)) {
            return R.drawable.icon_wallet_list_baitiao;
        } else if (type.equals(TYPE_BUS_CARD)) {
            return R.drawable.icon_wallet_list_gongjiaoka;
        } else if (type.equals(TYPE_DINING_CARD)) {
            return R.drawable.icon_wallet_list_fanka;
        } else if (type.equals(TYPE_BORROW)) {
            return R.drawable.icon_wallet_list_fuzhai;
        } else if (type.equals(TYPE_LOAN)) {
            return R.drawable.icon_wallet_list_zhaiquan;
        } else {
            return R.drawable.icon_wallet_list_qita;
        }
    }

    /**
     * Card background lookup. Its checks run in a different order from the other lookups, but the
     * keys are distinct, so the result is the same.
     */
    public int getWalletItemBg() {
        if (type.equals(TYPE_CHUXUKA)) {
            return R.drawable.img_wallet_chuxuka;
        } else if (type.equals(TYPE_XINYONGKA)) {
            return R.drawable.img_wallet_xinyongka;
        } else if (type.equals(TYPE_ZHIFUBAO)) {
            return R.drawable.img_wallet_zhifubao;
        } else if (type.equals(TYPE_WEIXIN)) {
            return R.drawable.img_wallet_weixin;
        } else if (type.equals(TYPE_CASH)) {
            return R.drawable.img_wallet_xianjin;
        } else if (type.equals(TYPE_OHTERS)) {
            return R.drawable.img_wallet_qita;
        } else if (type.equals(TYPE_HUA_BEI)) {
            return R.drawable.img_wallet_huabei;
        } else if (type.equals(TYPE_BAI_TIAO)) {
            return R.drawable.img_wallet_baitiao;
        } else if (type.equals(TYPE_BUS_CARD)) {
            // Bus cards reuse the TYPE_OHTERS image, and meal cards below reuse the TYPE_CASH
            // image, so these kinds have no card art of their own.
            return R.drawable.img_wallet_qita;
        } else if (type.equals(TYPE_DINING_CARD)) {
            return R.drawable.img_wallet_xianjin;
        } else if (type.equals(TYPE_BORROW)) {
            return R.drawable.img_wallet_fuzhai;
        } else if (type.equals(TYPE_LOAN)) {
            return R.drawable.img_wallet_zhaiquan;
        }
        // Unlike the other lookups, an unrecognized type yields -1 instead of a drawable, so
        // callers must test for -1 before using the result as a resource id.
        return -1;
    }

    /**
     * Detail header background. As in getWalletItemBg, bus cards share the TYPE_OHTERS shape and
     * meal cards share the TYPE_CASH shape.
     */
    public int getWalletDetailBg() {
        if (type.equals(TYPE_CASH)) {
            return R.drawable.shape_wallet_detail_bg_cash;
        } else if (type.equals(TYPE_CHUXUKA)) {
            return R.drawable.shape_wallet_detail_bg_chuxuka;
        } else if (type.equals(TYPE_XINYONGKA)) {
            return R.drawable.shape_wallet_detail_bg_credit_card;
        } else if (type.equals(TYPE_ZHIFUBAO)) {
            return R.drawable.shape_wallet_detail_bg_zhifubao;
        } else if (type.equals(TYPE_WEIXIN)) {
            return R.drawable.shape_wallet_detail_bg_wx;
        } else if (type.equals(TYPE_OHTERS)) {
            return R.drawable.shape_wallet_detail_bg_other;
        } else if (type.equals(TYPE_HUA_BEI)) {
            return R.drawable.shape_wallet_detail_bg_huabei;
        } else if (type.equals(TYPE_BAI_TIAO)) {
            return R.drawable.shape_wallet_detail_bg_baitiao;
        } else if (type.equals(TYPE_BUS_CARD)) {
            return R.drawable.shape_wallet_detail_bg_other;
        } else if (type.equals(TYPE_DINING_CARD)) {
            return R.drawable.shape_wallet_detail_bg_cash;
        } else if (type.equals(TYPE_BORROW)) {
            return R.drawable.shape_wallet_detail_bg_borrow;
        } else if (type.equals(TYPE_LOAN)) {
            return R.drawable.shape_wallet_detail_bg_loan;
        }
        // Unrecognized types fall back to the TYPE_OHTERS shape, so unlike getWalletItemBg this
        // method always returns a drawable id.
        return R.drawable.shape_wallet_detail_bg_other;
    }

    /**
     * Implements MultiItemEntity; returns the row kind fixed at construction, which is independent
     * of `type`.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
