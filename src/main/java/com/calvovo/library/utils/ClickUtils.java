package com.calvovo.library.utils;

/**
 * Guards against double taps.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * False when called again within 500 ms of the last valid click.
     */
    public static synchronized boolean isClickValid() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
