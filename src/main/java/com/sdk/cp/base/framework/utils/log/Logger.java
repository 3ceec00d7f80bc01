package com.sdk.cp.base.framework.utils.log;

import android.util.Log;

/**
 * Framework logger: writes only when the caller's log switch is on.
 */
public class Logger {

    public static void error(String tag, String msg, Boolean enabled) {
        if (enabled != null && enabled && msg != null) {
            Log.e(tag, msg);
        }
    }
}
