/*
 * Declares the contract for a push-notification provider obtained through ARouter: it reports the
 * push token, returns a pair of strings for the current channel, tells whether that channel is
 * supported, binds a user alias and checks Google Play services.
 */
package com.calvovo.lib_qccommon.impl;

import android.app.Activity;
import android.util.Pair;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushProvider extends IProvider {

    /**
     * Channel names are declared inside an annotation type, which makes them implicit public
     * static final String constants.
     */
    @interface PushChannel {
        String CHANNEL_FCM = "GOOGLE";
        String CHANNEL_HMS = "HUAWEI";
        String CHANNEL_OPPO = "OPPO";
        String CHANNEL_VIVO = "VIVO";
        String CHANNEL_XIAOMI = "XIAOMI";

    }

    /**
     * 上报 pushToken
     */
    void sendPushToken();

    /**
     * 获取当前渠道信息
     */
    Pair<String, String> getPushToken();

    /**
     * 当前渠道是否支持
     */
    boolean isChannelSupport();

    /**
     * 设置推送别名
     *
     * @param alias 当前用户id
     */
    void setAlias(String alias);


    interface MessageCallBack {
        void msg(String token);
    }

    /**
     * Takes a raw Pair, so element types are not checked by the compiler.
     */
    interface PairMessageCallBack{
        void msg(Pair pair);
    }

    /**
     * 检测google Play 服务是否可用
     * @param activity 目标activity
     */
    void onCheckGooglePlayServices(Activity activity);
}
