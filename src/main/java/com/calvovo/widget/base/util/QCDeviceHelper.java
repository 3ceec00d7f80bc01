/*
 * Tells the device maker from Build.BRAND or Build.MANUFACTURER, and either field matching
 * case-insensitively is enough.
 */
package com.calvovo.widget.base.util;

import android.os.Build;

/**
 * Which maker's system the app runs on.
 */
public class QCDeviceHelper {

    private static boolean brandIs(String name) {
        return name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return brandIs("xiaomi") || brandIs("redmi");
    }

    public static boolean isMeizu() {
        // Also true when the build display string mentions flyme, whatever the brand says.
        return brandIs("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isOppo() {
        return brandIs("oppo");
    }
}
