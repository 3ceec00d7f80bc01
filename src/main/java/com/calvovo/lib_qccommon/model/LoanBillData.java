/*
 * A repayment bill record, used as a Gson model (the JSON key "remark" fills comment) and as a
 * Serializable, cloneable object. isModify compares an edited copy against another record and
 * reports a change when certain fields differ or are empty. When reminders are on for both
 * records, it also compares the reminder list. clone gives a shallow copy.
 */
package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoanBillData implements Serializable, Cloneable, NotProGuard {

    private String aheadDayNum;
    private int betweenRepaymentDay;
    private String color1;
    private String color2;
    private int delstate;
    private String devicetagapp;
    private long id;
    // 还款类型
    private int loanClassifyId = -1;
    private String loanName;
    private String logo;
    private String logoWhite;
    private int repaymentDay;
    private String type;//卡类型
    //提醒状态
    private boolean pushState;
    //是否启用 账单日
    private boolean billPushState;
    private String remindTime;

    @SerializedName("remark")
    private String comment;
    /**
     * New instances start as default; isExample starts false.
     */
    private boolean isDefault = true;
    private boolean isExample;
    /**
     * Compared entry by entry through getOffset in isDifferent, and only when pushState is true on
     * both records.
     */
    private List<AheadTypeData> aheadTypeList;

    public String getAheadDayNum() {
        return aheadDayNum;
    }

    public void setAheadDayNum(String aheadDayNum) {
        this.aheadDayNum = aheadDayNum;
    }

    public int getBetweenRepaymentDay() {
        return betweenRepaymentDay;
    }

    public void setBetweenRepaymentDay(int betweenRepaymentDay) {
        this.betweenRepaymentDay = betweenRepaymentDay;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public int getDelstate() {
        return delstate;
    }

    public void setDelstate(int delstate) {
        this.delstate = delstate;
    }

    public String getDevicetagapp() {
        return devicetagapp;
    }

    public void setDevicetagapp(String devicetagapp) {
        this.devicetagapp = devicetagapp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLoanClassifyId() {
        return loanClassifyId;
    }

    public void setLoanClassifyId(int loanClassifyId) {
        this.loanClassifyId = loanClassifyId;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(int repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isPushState() {
        return pushState;
    }

    public void setPushState(boolean pushState) {
        this.pushState = pushState;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public List<AheadTypeData> getAheadTypeList() {
        return aheadTypeList;
    }

    public void setAheadTypeList(List<AheadTypeData> aheadTypeList) {
        this.aheadTypeList = aheadTypeList;
    }

    public String getLogoWhite() {
        return logoWhite;
    }

    public void setLogoWhite(String logoWhite) {
        this.logoWhite = logoWhite;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public boolean isBillPushState() {
        return billPushState;
    }

    public void setBillPushState(boolean billPushState) {
        this.billPushState = billPushState;
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here; the catch only satisfies
     * the checked exception. The copy is shallow, so aheadTypeList is the same list object in the
     * clone and the original.
     */
    @Override
    public LoanBillData clone() {
        try {
            return (LoanBillData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns true when any compared field differs, and also when loanName, remindTime or comment
     * on this record is null or empty, even if the other record matches. id, type, colors, logos,
     * aheadDayNum and isDefault are not compared. For the reminder list, a null list on either
     * side, different sizes, or any differing offset counts as modified. For example, [1,3]
     * against [1,2] returns true.
     */
    public boolean isModify(LoanBillData loanBillData) {
        return TextUtils.isEmpty(loanName)
                || !loanName.equals(loanBillData.getLoanName())
                || loanClassifyId != loanBillData.getLoanClassifyId()
                || repaymentDay != loanBillData.getRepaymentDay()
                || TextUtils.isEmpty(remindTime)
                || !remindTime.equals(loanBillData.getRemindTime())
                || TextUtils.isEmpty(comment)
                || !comment.equals(loanBillData.getComment())
                || pushState != loanBillData.isPushState()
                || billPushState != loanBillData.isBillPushState()
                || (pushState == loanBillData.isPushState() && pushState && (aheadTypeList == null
                || loanBillData.getAheadTypeList() == null
                || aheadTypeList.size() != loanBillData.getAheadTypeList().size()
                || isDifferent(loanBillData)
        ));
    }

    /**
     * Runs only after isModify has checked that both lists are non-null and the same size. Offsets
     * are compared by index, so [1,2] against [2,1] counts as different.
     */
    private boolean isDifferent(LoanBillData loanBillData) {
        for (int i = 0; i < aheadTypeList.size(); i++) {
            if (aheadTypeList.get(i).getOffset() != loanBillData.getAheadTypeList().get(i).getOffset()) {
                return true;
            }
        }
        return false;
    }

    /**
     * billPushState is not printed.
     */
    @Override
    public String toString() {
        return "LoanBillData{" +
                "aheadDayNum='" + aheadDayNum + '\'' +
                ", betweenRepaymentDay=" + betweenRepaymentDay +
                ", color1='" + color1 + '\'' +
                ", color2='" + color2 + '\'' +
                ", delstate=" + delstate +
                ", devicetagapp='" + devicetagapp + '\'' +
                ", id=" + id +
                ", loanClassifyId=" + loanClassifyId +
                ", loanName='" + loanName + '\'' +
                ", logo='" + logo + '\'' +
                ", logoWhite='" + logoWhite + '\'' +
                ", repaymentDay=" + repaymentDay +
                ", type='" + type + '\'' +
                ", pushState=" + pushState +
                ", remindTime='" + remindTime + '\'' +
                ", comment='" + comment + '\'' +
                ", isDefault=" + isDefault +
                ", isExample=" + isExample +
                ", aheadTypeList=" + aheadTypeList +
                '}';
    }
}
