package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider ("/user/service_provider") of user services.
 */
public interface IUserServiceProvider extends IProvider {

    /**
     * Brings the timezone stored on the server and the device's together.
     */
    void syncUserTimezone(Context context);

    void syncUserTimezone(Context context, TimezoneSyncCallback callback);

    /**
     * Called once when the timezone sync has finished.
     */
    interface TimezoneSyncCallback {
        void done();
    }
}
