package com.calvovo.lib_qccommon.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Time-outs on the main thread, each under an id; cancelTimeOut drops what is pending under an id.
 */
public class TimeOutManager {

    public static final TimeOutManager INSTANCE = new TimeOutManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimeOutManager() {
    }

    public void cancelTimeOut(int id) {
        handler.removeCallbacksAndMessages(id);
    }
}
