/*
 * Carries a user's VIP profile as public fields, together with nested types for copy text and ad
 * slots, and three enums that classify ads. The only behaviour is toString, which lists every
 * field. Ad entries reference one constant from each enum for type, source and position.
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing fields changes it.
 */
public class UserVipInfo implements Serializable {

    public int expireDay;
    public String id;
    public boolean resetState;
    public String signature;//个性签名
    public String userImage;
    public String userName;
    public String vipEndTime;
    public String vipId;
    public String vipIdCreatedTime;
    public String vipStartTime;
    public String qq;
    public String qqJumpKey;
    public boolean vipState;
    public boolean everVip;
    public boolean allLifeVip;//全生命周期弹窗是否显示
    public boolean isVip;
    public UserVipIdCopyWriteBean userVipIdCopywriting;//修改用户id的复制文本
    public boolean isPopupAllLifeVip;//true显示全生命周期弹窗/false不显示全生命周期弹窗
    public String allLifeVipImage;//全生命周期banner图地址
    public boolean isShowLimit;//true为弹窗中显示倒计时浮层 ,false不弹
    /**
     * A count in seconds held as a long; it pairs with isShowLimit, which decides whether the
     * countdown layer is shown.
     */
    public long limitSeconds;//限时vip倒计时秒
    public String allLifeVipCornerIcon;//全生命周期右上角图标
    public List<Ad> adList;

    @Override
    public String toString() {
        // Nested values print through their own toString. UserVipIdCopyWriteBean and Ad do not
        // override it, so they appear as class name plus hash, and adList prints in the list's
        // bracket form.
        return "UserVipInfo{" +
                "expireDay=" + expireDay +
                ", id='" + id + '\'' +
                ", resetState=" + resetState +
                ", signature='" + signature + '\'' +
                ", userImage='" + userImage + '\'' +
                ", userName='" + userName + '\'' +
                ", vipEndTime='" + vipEndTime + '\'' +
                ", vipId='" + vipId + '\'' +
                ", vipIdCreatedTime='" + vipIdCreatedTime + '\'' +
                ", vipStartTime='" + vipStartTime + '\'' +
                ", qq='" + qq + '\'' +
                ", qqJumpKey='" + qqJumpKey + '\'' +
                ", vipState=" + vipState +
                ", everVip=" + everVip +
                ", allLifeVip=" + allLifeVip +
                ", isVip=" + isVip +
                ", userVipIdCopywriting=" + userVipIdCopywriting +
                ", isPopupAllLifeVip=" + isPopupAllLifeVip +
                ", allLifeVipImage='" + allLifeVipImage + '\'' +
                ", isShowLimit=" + isShowLimit +
                ", limitSeconds=" + limitSeconds +
                ", allLifeVipCornerIcon='" + allLifeVipCornerIcon + '\'' +
                ", adList=" + adList +
                '}';
    }


    /*修改用户id的复制文本*/
    public static class UserVipIdCopyWriteBean {
        /**
         * Plain public fields with no accessors or logic; the fields hold the content, preview and
         * title strings of the copy text.
         */
        public String content;
        public String preview;
        public String title;
    }
    /*广告位信息*/
    public static  class Ad{

        /*广告id*/
        public String id;
        /*广告渠道id*/
        public String adThirdpartyId;

        /*广告类型*/
        public AdThirdpartyType adThirdpartyType;
        /*广告渠道*/
        public AdThirdpartySource adThirdpartySource;
        /*广告位置*/
        public AdPosition adPosition;
    }

    /*广告类型*/
    public static enum AdThirdpartyType {
        /**
         * Ad type constants that Ad.adThirdpartyType refers to.
         */
        SCREEN,
        PLUG,
        INSPIRE,
        HENGFU,
    }
    /*广告渠道*/
    public static enum AdThirdpartySource {
        /**
         * Ad source constants that Ad.adThirdpartySource refers to.
         */
        TOUTIAO,
        TENCENT,
        ADSCOPE,
    }
    /*广告位置*/
    public static enum AdPosition {
        /**
         * Only two ad positions are defined here, and Ad.adPosition holds one of them.
         */
        STARTUP,
        SIGN,
    }
}
