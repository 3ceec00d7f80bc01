/*
 * Gets a push token for this device, stores it with its channel name in UserInfoPref, and reports
 * the device to the server through deviceActivity. initPushSdk enables Huawei auto-init and then
 * asks Firebase for a token first. If Firebase returns no token, it falls back by phone brand;
 * only Huawei has its own token branch. A write and a server sync happen only when the channel or
 * token differs from what is stored. updateToken is a separate entry point that accepts a new
 * token only for the channel already stored, or when none is stored.
 */
package com.calvovo.module_remind;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UserDevice;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_remind.api.RemindAPIService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

/**
 * ARouter resolves this provider by this exact path string, so callers must use the same text.
 */
@Route(path = "/push/servicec_provider")
public class PushProvider implements IPushProvider {
    /**
     * Preference keys shared by every reader and writer in this class; both default to an empty
     * string when unset.
     */
    public static final String PUSH_CHANNEL = "PUSH_CHANNEL";
    public static final String PUSH_TOKEN = "PUSH_TOKEN";

    /**
     * Turning on HMS auto-init comes before the token request, so Huawei push is enabled whichever
     * channel ends up stored.
     */
    public static void initPushSdk(Context context){
        //	启动华为推送服务
        HmsMessaging.getInstance(context).setAutoInitEnabled(true);
        initToken();
    }

    public static void updateToken(String channel, String token) {
        // A token from another channel is ignored once a channel is stored: with "GOOGLE" stored,
        // updateToken("HUAWEI", t) returns without writing. With nothing stored, any channel's
        // token is kept, but the channel key is left empty.
        String oldChannel = UserInfoPref.getInstance().getString(PUSH_CHANNEL, "");
        if (!TextUtils.isEmpty(oldChannel) && !channel.equals(oldChannel)) {
            return;
        }
        // Unlike updateAndSyncToken, this writes and syncs even when the token has not changed.
        UserInfoPref.getInstance().putString(PUSH_TOKEN, token);
        syncPushToken();
    }

    @Override
    public void setAlias(String value) { }


    @Override
    public Pair<String, String> getPushToken() {
        // Returns empty strings for both values until a token has been stored.
        String channel = UserInfoPref.getInstance().getString(PUSH_CHANNEL, "");
        String token = UserInfoPref.getInstance().getString(PUSH_TOKEN, "");
        return new Pair<>(channel, token);
    }

    @Override
    public boolean isChannelSupport() {
        return true;
    }

    private static void getToken(String channel, MessageCallBack messageCallBack) {
        switch (channel) {
            case "GOOGLE":
                // The Firebase task completes asynchronously; on failure the callback gets an
                // empty string, which initToken treats as "try the brand fallback".
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        messageCallBack.msg(task.getResult());
                    } else {
                        messageCallBack.msg("");
                    }
                });
                break;
            case "HUAWEI":
                //异步获取token
                ThreadUtils.executeByIo(() -> {
                    try {
                        String appid = "YOUR_HUAWEI_APP_ID"; //AppGallery Connect上的appid
                        String pushGetToken = HmsInstanceId.getInstance(BaseApplication.getInstance()).getToken(appid, "HCM");
                        messageCallBack.msg(pushGetToken);
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    private static void initToken() {
        // Firebase comes first; only an empty result leads to the brand checks, and a phone
        // matching no listed brand gets both stored values cleared.
        getToken("GOOGLE", token -> {
            if (TextUtils.isEmpty(token)) {
                if (DeviceUtils.Brand.isBrandVIVO()) { //VIVO
                    getToken("VIVO", vivoToken -> {
                        if (!TextUtils.isEmpty(vivoToken)) {
                            updateAndSyncToken("VIVO", token);
                        }
                    });
                } else if (DeviceUtils.Brand.isBrandOPPO()) { //OPPO
                    getToken("OPPO", oppoToken -> {
                        if (!TextUtils.isEmpty(oppoToken)) {
                            updateAndSyncToken("OPPO", token);
                        }
                    });
                } else if (DeviceUtils.Brand.isBrandXIAOMI()) { //小米
                    getToken("XIAOMI", xmToken -> {
                        if (!TextUtils.isEmpty(xmToken)) {
                            updateAndSyncToken("XIAOMI", token);
                        }
                    });
                } else if (DeviceUtils.Brand.isBrandHUAWEI()) { //华为
                    getToken("HUAWEI", xmToken -> {
                        if (!TextUtils.isEmpty(xmToken)) {
                            updateAndSyncToken("HUAWEI", xmToken);
                        }
                    });
                } else {
                    // Clearing both keys also lets a later updateToken call store a token from any
                    // channel.
                    UserInfoPref.getInstance().putString(PUSH_CHANNEL, "");
                    UserInfoPref.getInstance().putString(PUSH_TOKEN, "");
                }
            } else {
                updateAndSyncToken("GOOGLE", token);
            }
        });
    }

    @Override
    public void sendPushToken() {
        syncPushToken();
    }

    /**
     * Both values must be non-empty. With ("GOOGLE", "abc") stored, the same pair does nothing,
     * while ("GOOGLE", "xyz") or ("HUAWEI", "abc") overwrites both keys and syncs once.
     */
    private static void updateAndSyncToken(String channel, String newToken) {
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(newToken))
            return;
        String oldChannel = UserInfoPref.getInstance().getString(PUSH_CHANNEL, "");
        String oldToken = UserInfoPref.getInstance().getString(PUSH_TOKEN, "");
        if (!channel.equals(oldChannel) || !newToken.equals(oldToken)) {
            UserInfoPref.getInstance().putString(PUSH_CHANNEL, channel);
            UserInfoPref.getInstance().putString(PUSH_TOKEN, newToken);
            syncPushToken();
        }
    }

    private static void syncPushToken() {
        UserInfoPref.getInstance().getString(PUSH_TOKEN, "");
        activityDevice();
    }

    /**
     * Sends the default UserDevice to the server without waiting; the result and any error are
     * ignored, so a failed sync is not retried here.
     */
    private static void activityDevice() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), RemindAPIService.API.class)
                .deviceActivity(UserDevice.getDefaultInstance())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }
                });
    }

    private static void activityPushDirect() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), RemindAPIService.API.class)
                .activitePushDirectRemind(UserDevice.getDefaultInstance())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        UserInfoPref.getInstance().putActivitypushRemindSend(baseResult.isSuccessful());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    @Override
    public void onCheckGooglePlayServices(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Anything other than SUCCESS, such as Play services missing or out of date, makes the
        // library prompt the user to install or update them.
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            googleApiAvailability.makeGooglePlayServicesAvailable(activity);
        }
    }

    @Override
    public void init(Context context) {

    }
}
