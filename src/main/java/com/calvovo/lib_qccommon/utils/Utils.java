package com.calvovo.lib_qccommon.utils;

import android.app.Application;

import com.calvovo.library.base.BaseApplication;

/**
 * Holds the Application for the helpers of this package (AppUtils) that have no Context of their own.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    /**
     * Before init has run (it runs on a start-up pool thread) the BaseApplication instance is used.
     */
    public static Application getApp() {
        if (sApp == null) {
            sApp = BaseApplication.getInstance();
        }
        return sApp;
    }
}
