/*
 * Maps a phone maker's name to one of a fixed set of push channels by upper-casing the name and
 * matching it by prefix against each channel's value.
 */
package com.calvovo.lib_qccommon.model;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 小米 : XIAOMI
 * 华为 : HUAWEI
 * oppo : OPPO
 * vivo : VIVO
 * <p>
 **/
public enum AndroidDirectPushChannel {
    HUAWEI("HUAWEI"),
    HONOR("HONOR"),
    XIAOMI("XIAOMI"),
    REDMI("REDMI"),
    MI("MI"),
    VIVO("VIVO"),
    OPPO("OPPO"),
    REALME("REALME");
    final String value;

    public String getValue() {
        return value;
    }

    AndroidDirectPushChannel(String value) {
        this.value = value;
    }

    /**
     * 安卓手机品牌及支持的渠道的映射字典
     */
    public static final Map<String, AndroidDirectPushChannel> ANDROID_DIRECT_PUSH_CHANNEL_MAP = new HashMap<>();

    static {
        // Filled once when the enum class loads; each key is the channel's own value string.
        for (AndroidDirectPushChannel channel : AndroidDirectPushChannel.values()) {
            ANDROID_DIRECT_PUSH_CHANNEL_MAP.put(String.valueOf(channel.getValue()), channel);
        }
    }

    /**
     * 判断是否为直连的手机品牌，返回对应的渠道，否则返回null
     *
     * @param deviceModel 手机的厂商
     */
    public static AndroidDirectPushChannel getDirectPushChannelByDeviceModel(String deviceModel) {
        // No key is a prefix of another, so at most one key can match and the HashMap's iteration
        // order does not change the result. For example, "Redmi Note" upper-cases to "REDMI NOTE"
        // and returns REDMI, while "Samsung" returns null.
        for (String key : ANDROID_DIRECT_PUSH_CHANNEL_MAP.keySet()) {
            // deviceModel must be non-null, since toUpperCase is called on it directly.
            if (deviceModel.toUpperCase().startsWith(key)) {
                return ANDROID_DIRECT_PUSH_CHANNEL_MAP.get(key);
            }
        }
        return null;
    }

}
