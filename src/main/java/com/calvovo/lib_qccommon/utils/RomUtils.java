package com.calvovo.lib_qccommon.utils;

import android.os.Build;

/**
 * Which vendor system the app runs on, for its vendor-specific workarounds.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
