// Stand-in for Huawei HMS' HmsMessaging (com.huawei.hms:push). Plain: HMS Core is not on this
// host, so no push service starts and the setting has nothing to act on.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
