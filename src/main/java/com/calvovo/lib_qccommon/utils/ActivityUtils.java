package com.calvovo.lib_qccommon.utils;

import android.app.Activity;

import com.calvovo.library.base.BaseApplication;

/**
 * The app's own activity stack (BaseApplication) seen from code that has no activity at hand.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity opened last that is still on the stack, or null.
     */
    public static Activity getTopActivity() {
        return BaseApplication.getInstance().getCurActivity();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
