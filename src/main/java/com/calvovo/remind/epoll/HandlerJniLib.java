package com.calvovo.remind.epoll;

import android.util.Log;

public class HandlerJniLib {
    private static final String TAG = HandlerJniLib.class.getSimpleName();

    /**
     * Forwards to Epoller.awoken(). Does nothing if no Epoller instance has been created yet.
     */
    public static void awoken() {
        Log.d(TAG, "awoken");
        if (Epoller.getInstance() != null) {
            Epoller.getInstance().awoken();
        }
    }

    public static native void createProcess();

    public static native void postMessage(long delayMills);

    public static native void wake();

    public static native void releaseEpoll();

    public static native void stopEpoll(int delayMills);
}
