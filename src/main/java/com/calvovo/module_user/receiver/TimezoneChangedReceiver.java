/*
 * On each broadcast it receives, looks up the user service by its ARouter path and syncs the
 * timezone. Because the sync callback runs on every outcome, including request errors, the app
 * then exits.
 */
package com.calvovo.module_user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IUserServiceProvider;
import com.calvovo.library.base.BaseApplication;

public class TimezoneChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取用户服务提供者
        IUserServiceProvider provider = (IUserServiceProvider) ARouter.getInstance().build("/user/service_provider").navigation();
        // 时区变化，检查同步时区
        provider.syncUserTimezone(context, () -> BaseApplication.getInstance().exitAPP());
    }
}
