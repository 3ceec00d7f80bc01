/*
 * Builds a description of the current device for the rest of the app, and wraps it in a
 * UserDevice. getDefaultInstance is the only place that fills it in. It takes fixed channel
 * values, the stored device tag and oaid from UserInfoPref, and version, model, IP and SDK level
 * from AppUtil. It then adds push support and the push token from an IPushProvider, which it looks
 * up through ARouter. DeviceDTO is a plain mutable holder, and any field the factory does not set
 * stays null.
 */
package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;

/**
 * Thin wrapper around one DeviceDTO, so callers get the device block as a nested "device" object
 * instead of flat fields.
 */
public class UserDevice {


    /* 设备信息实体*/
    private DeviceDTO device;

    public DeviceDTO getDevice() {
        return device;
    }

    /**
     * Builds a fresh object on every call. Preferences are reread and the push provider is looked
     * up again each time, so later changes to the stored tag, oaid or push token show up in the
     * next result. Nothing is cached here.
     */
    public static UserDevice getDefaultInstance() {
        UserDevice instance = new UserDevice();
        DeviceDTO deviceDTO = new DeviceDTO();

        BaseApplication application = BaseApplication.getInstance();
        // The tag is read once and written to both deviceTag and deviceTagApp, so the two fields
        // always hold the same value in instances built here.
        String deviceTag = UserInfoPref.getInstance().getDeviceTag();
        deviceDTO.setAppVersion(AppUtil.getVersionName(application));
        // Fixed literals for the two fields that the DeviceDTO field comments mark as required.
        deviceDTO.setChannelName("android");
        deviceDTO.setChannelType("SGX");
        deviceDTO.setDeviceModel(AppUtil.getMobileType());
        deviceDTO.setDeviceTag(deviceTag);
        deviceDTO.setDeviceTagApp(deviceTag);
        // "1" is the Mobile code in the deviceType table given on the field.
        deviceDTO.setDeviceType("1");
        deviceDTO.setIp(AppUtil.getLocalIpAddress(application));
        // Always false here; the factory runs no root check of its own.
        deviceDTO.setRoot(false);
        deviceDTO.setOaid(UserInfoPref.getInstance().getMyDeviceOaid());
        // Stores the SDK number from AppUtil as a decimal string, for example 30 becomes "30", not
        // a release name.
        deviceDTO.setOsVersion(String.valueOf(AppUtil.getAndroidSDKVersion()));

        // Precondition: this route must resolve to an IPushProvider implementation, because the
        // result is cast and then used straight away with no null check.
        IPushProvider pushProvider = (IPushProvider) ARouter.getInstance().build("/push/servicec_provider").navigation();
        deviceDTO.setSupportPush(pushProvider.isChannelSupport());
        // The pair is split across two fields: first goes to directPushSupplier and second to
        // pushKey. TextUtils.isEmpty is true for both null and "", so an empty half leaves its
        // field null rather than empty. For example, ("", "k1") sets only pushKey to "k1".
        Pair<String, String> pushKeyPair = pushProvider.getPushToken();
        if (!TextUtils.isEmpty(pushKeyPair.first)) {
            deviceDTO.setDirectPushSupplier(pushKeyPair.first);
        }
        if (!TextUtils.isEmpty(pushKeyPair.second)) {
            deviceDTO.setPushKey(pushKeyPair.second);
        }
        instance.setDevice(deviceDTO);

        return instance;
    }

    /**
     * Replaces the held DeviceDTO outright; the argument is stored by reference, not copied.
     */
    public void setDevice(DeviceDTO device) {
        this.device = device;
    }

    /**
     * Mutable holder with one getter and setter per field. isRoot and supportPush are boxed
     * Booleans, so they can be null when unset, unlike primitive booleans.
     */
    public static class DeviceDTO {
        private String address;//地址
        private String appVersion;//app版本
        private String area;//区
        private String callback;//推送回调
        private String channel;//渠道名：华为，小米等
        private String channelName;//渠道名称 必填  android or  ios
        private String channelType;//来源的区分  必填 SGX
        private String channelTypeEnum;//设备渠道分类
        private String city;//城市
        private String deviceIdentifier;//设备唯一码
        private String deviceModel;//设备型号 必填
        private String deviceTag;//设备唯一标识 必填
        private String deviceTagApp;////app设备标识
        private String deviceType;//设备类型(1:Mobile ; 2:Pad  ;3:TV;4:PC)  必填
        private String imei;//手机码
        private String ip;//ip
        private Boolean isRoot;//app root
        private String lat;//纬度
        private String lng;//经度
        private String mac;//mac地址
        private String oaid;//phone码
        private String osVersion;//手机OS版本 必填
        private String province;//省
        private String pushKey;//推送key
        private String remark;//添加描述
        private Boolean supportPush;//设备是否支持push 必填
        private String directPushSupplier;//接收push方 HUAWEI；OPPO；XIAOMI；VIVO；OTHER

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getChannelTypeEnum() {
            return channelTypeEnum;
        }

        public void setChannelTypeEnum(String channelTypeEnum) {
            this.channelTypeEnum = channelTypeEnum;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDeviceIdentifier() {
            return deviceIdentifier;
        }

        public void setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDeviceTag() {
            return deviceTag;
        }

        public void setDeviceTag(String deviceTag) {
            this.deviceTag = deviceTag;
        }

        public String getDeviceTagApp() {
            return deviceTagApp;
        }

        public void setDeviceTagApp(String deviceTagApp) {
            this.deviceTagApp = deviceTagApp;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        /**
         * The field is named isRoot, but its accessors are getRoot/setRoot.
         */
        public Boolean getRoot() {
            return isRoot;
        }

        public void setRoot(Boolean root) {
            isRoot = root;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getPushKey() {
            return pushKey;
        }

        public void setPushKey(String pushKey) {
            this.pushKey = pushKey;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Boolean getSupportPush() {
            return supportPush;
        }

        public void setSupportPush(Boolean supportPush) {
            this.supportPush = supportPush;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getDirectPushSupplier() {
            return directPushSupplier;
        }

        public void setDirectPushSupplier(String directPushSupplier) {
            this.directPushSupplier = directPushSupplier;
        }

        @Override
        public String toString() {
            // Prints every field, with strings in single quotes and Booleans bare, so an unset
            // string shows as 'null'. ip and directPushSupplier come last, out of declaration
            // order.
            return "DeviceDTO{" +
                    "address='" + address + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", area='" + area + '\'' +
                    ", callback='" + callback + '\'' +
                    ", channel='" + channel + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", channelTypeEnum='" + channelTypeEnum + '\'' +
                    ", city='" + city + '\'' +
                    ", deviceIdentifier='" + deviceIdentifier + '\'' +
                    ", deviceModel='" + deviceModel + '\'' +
                    ", deviceTag='" + deviceTag + '\'' +
                    ", deviceTagApp='" + deviceTagApp + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", imei='" + imei + '\'' +
                    ", isRoot=" + isRoot +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", mac='" + mac + '\'' +
                    ", oaid='" + oaid + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", province='" + province + '\'' +
                    ", pushKey='" + pushKey + '\'' +
                    ", remark='" + remark + '\'' +
                    ", supportPush=" + supportPush +
                    ", ip='" + ip + '\'' +
                    ", directPushSupplier='" + directPushSupplier + '\'' +
                    '}';
        }
    }
}
