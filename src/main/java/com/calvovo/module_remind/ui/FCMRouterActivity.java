/*
 * Opens from an FCM notification tap. It Base64-decodes the "params" extra into JSON, parses it as
 * a PushEntity and lets PushNoticeUtils route to the matching screen.
 */
package com.calvovo.module_remind.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FCMRouterActivity extends BasePushRouterActivity {
    @Override
    protected void parseData(Intent intent) {
        // Runs on every launch, before any payload is read and whether or not one is present.
        HttpNativeHelper.firstLoadNative();
        if (intent != null && intent.getExtras() != null) {
            String params = intent.getExtras().getString("params");
            if (!TextUtils.isEmpty(params)) {
                try {
                // Bytes are turned back into text with the platform default charset; bad Base64
                // throws and is caught below, so nothing is routed.
                String msgBody = new String(Base64.decode(params.getBytes(), Base64.DEFAULT));
                Type pushType = new TypeToken<PushEntity>() {
                }.getType();
                PushEntity pushEntity = GsonUtils.getInstance().getGson().fromJson(msgBody, pushType);
                if (pushEntity != null) {
                    PushNoticeUtils.distributeActivity(context, pushEntity);
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
