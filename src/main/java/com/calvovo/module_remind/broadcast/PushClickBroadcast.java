/*
 * Handles a broadcast that carries a push. It silences any reminder audio that is playing, pulls
 * the PushEntity from the intent's "push_data" extra and hands it to
 * PushNoticeUtils.searchPushEntity.
 */
package com.calvovo.module_remind.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_remind.util.PushNoticeUtils;

public class PushClickBroadcast extends BroadcastReceiver {
    public static final String PUSHCANCLEACTION = "com.selvanor.manager.cancle.push";
    public static final String PUSHCLICKACTION = "com.selvanor.manager.click.push";
    public static final String PUSHCLICKCATEGORY = "com.selvanor.manager";

    public void onReceive(Context context, Intent intent) {
        // Playback stops before the extras are checked, so even an intent with no extras silences
        // the audio.
        AudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        // The extra is cast straight to PushEntity: a Serializable of another type would throw
        // ClassCastException, while a missing key gives null and is skipped.
        PushEntity pushEntity = (PushEntity) data.getSerializable("push_data");
        if (pushEntity != null) {
            // A tap opens what the push names, so it is never posted as a notification again.
            PushNoticeUtils.searchPushEntity(pushEntity, false);
        }
    }

    private Intent getIntent(Context context, String action) {
        Intent intent = new Intent();
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context a receiver gets is not an Activity.
     */
    private void JumpToAlarmActivity(Context context, PushEntity pushEntity) {
        ARouter.getInstance()
                .build("/remind/schedule_remind")
                .withSerializable("push_data", pushEntity)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }
}
