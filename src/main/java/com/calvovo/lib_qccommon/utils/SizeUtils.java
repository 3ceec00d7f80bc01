package com.calvovo.lib_qccommon.utils;

import android.content.res.Resources;

/**
 * Unit conversion for code without a Context, on the screen density of the system.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
