/*
 * Follows the same routing as the FCM router, but the Base64 payload comes from the "push_data"
 * string extra. A decoded body that is empty is skipped before Gson parsing.
 */
package com.calvovo.module_remind.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HWRouterActivity extends BasePushRouterActivity {
    @Override
    protected void parseData(Intent intent) {
        // Runs on every launch, before any payload is read.
        HttpNativeHelper.firstLoadNative();
        LogUtil.Log.e("PushRouter", "parseData");
            if (intent != null) {
                // getStringExtra returns null when the extra is absent, which TextUtils.isEmpty
                // treats as empty.
                String pushMsg = intent.getStringExtra("push_data");
                if (!TextUtils.isEmpty(pushMsg)) {
                    try {
                    String msgBody = new String(Base64.decode(pushMsg.getBytes(), Base64.DEFAULT));
                    if (!TextUtils.isEmpty(msgBody)) {
                        Type pushType = new TypeToken<PushEntity>() {
                        }.getType();
                        PushEntity pushEntity = GsonUtils.getInstance().getGson().fromJson(msgBody, pushType);
                        if (pushEntity != null) {
                            PushNoticeUtils.distributeActivity(context, pushEntity);
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
    }
}
