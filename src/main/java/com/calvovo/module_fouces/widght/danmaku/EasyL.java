/*
 * A static switch in front of Android's debug log: d writes only after setEnabled(true), and the
 * switch starts off.
 */
package com.calvovo.module_fouces.widght.danmaku;

import android.util.Log;

/**
 * The danmaku's log, off until enabled.
 */
public class EasyL {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        EasyL.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
