/*
 * Holds the signed-in user's profile, contact, account-binding and session fields. The birth date
 * is three separate ints, while most other values are Strings, including flag-like ones such as
 * qqBind and wxBind. Values such as id, token, type, pushToken, userImage and friendShareCodePath
 * have getters and no setter here, while most profile fields have both. The phone number is spread
 * over three places: mobile is write-only, oldMobile is separate, and the readable number sits in
 * the nested AreaCodeMobile.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import java.io.Serializable;

/**
 * The signed-in user as the login and user-info endpoints return it; also cached as JSON in UserInfoPref.
 */
public class LoginMessage implements Serializable, NotProGuard {

    private AreaCodeMobile areaCodeMobile;
    /**
     * The birth parts default to 0 when they are not filled, so 0 means "not given" rather than a
     * real day, month or year.
     */
    private int birthDay;
    private int birthMonth;
    private int birthYear;
    private String customJob;
    private String email;
    private String friendShareCodePath;
    private String gender;
    private String id;
    private String job;
    /**
     * leapMonth and lunar are Strings stored as given, and nothing here converts the birth date
     * between calendars.
     */
    private String leapMonth;
    private String lunar;
    private String nickName;
    /**
     * oldMobile is independent of mobile and of areaCodeMobile, so setting one leaves the others
     * unchanged.
     */
    private String oldMobile;
    private String pushToken;
    private String qqBind;
    private String qqName;
    private String signature;
    private String subscribeCount;
    /**
     * token has no setter, so replacing it means building a new LoginMessage or writing the field
     * directly.
     */
    private String token;
    private String type;
    private String userImage;
    private String userName;
    private String wxBind;
    private String wxConcerns;
    /**
     * This is a primitive boolean, so an unfilled value reads as false, the same as an account
     * with no password set.
     */
    private boolean setPassword;
    /**
     * mobile has a setter but no getter. Code that reads the number goes through getAreaCodeMobile
     * instead.
     */
    private String mobile;

    /**
     * Returns null when the nested object was never filled, so getAreaCodeMobile().getMobile()
     * needs a null check first.
     */
    public AreaCodeMobile getAreaCodeMobile() {
        return areaCodeMobile;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public String getCustomJob() {
        return customJob;
    }

    public void setCustomJob(String customJob) {
        this.customJob = customJob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFriendShareCodePath() {
        return friendShareCodePath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getQqBind() {
        return qqBind;
    }

    public void setQqBind(String qqBind) {
        this.qqBind = qqBind;
    }

    public String getQqName() {
        return qqName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSubscribeCount() {
        return subscribeCount;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWxBind() {
        return wxBind;
    }

    public void setWxBind(String wxBind) {
        this.wxBind = wxBind;
    }

    public String getWxConcerns() {
        return wxConcerns;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The phone number of the account with its country calling code.
     */
    public static class AreaCodeMobile implements Serializable, NotProGuard {
        /**
         * The calling code and the number are kept apart, and nothing here joins them.
         */
        private String areaCode;
        private String mobile;

        public String getAreaCode() {
            return areaCode;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
