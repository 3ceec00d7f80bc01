/*
 * Throttles repeated clicks using static timestamps shared by every caller in the process: a 500
 * ms gate, a separate 1500 ms gate, per-key gates with a delay the caller chooses, and a
 * double-tap test. isNotFastClick and isDoubleClick share lastClickTime, so calling one shifts the
 * other's window.
 */
package com.calvovo.lib_qccommon.utils;

import android.view.ViewConfiguration;

import com.calvovo.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PreventFastClickUtil {
    private static long lastClickTime;
    private static long longLastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int MIN_CLICK_DELAY_TIME_LONG = 1500;
    private static final int DOUBLE_CLICK_TIME_OUT = ViewConfiguration.getDoubleTapTimeout();
    private static Map<String, Long> timeMap = new HashMap<>();

    public static boolean isNotFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        LogUtil.Log.i("click", "time=" + (currentClickTime - lastClickTime));

        // Example: a click at 1000 ms passes and stores 1000; a click at 1300 is 300 ms later,
        // under 500, so it is rejected and 1000 stays stored; a click at 1600 is 600 ms later and
        // passes. A negative gap also passes and resets the stamp.
        if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME
                && currentClickTime - lastClickTime >= 0) {
            flag = false;
        } else {
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    public static boolean isNotFast(String lastClick, int delay) {
        boolean flag;
        // The first call for a key always passes; after that only calls at least delay ms apart
        // pass, and only a passing call moves the stamp.
        if (timeMap.containsKey(lastClick)) {
            long currentClickTime = System.currentTimeMillis();
            long time = currentClickTime - timeMap.get(lastClick);
            LogUtil.Log.i("click", "time=" + time);
            if (time < delay && time >= 0) {
                flag = false;
            } else {
                flag = true;
                timeMap.put(lastClick, currentClickTime);
            }

        } else {
            flag = true;
            timeMap.put(lastClick, System.currentTimeMillis());
        }
        return flag;
    }

    public static boolean isDoubleClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();

        // Strictly above zero here, so two calls in the same millisecond are not counted as a
        // double click.
        if ((currentClickTime - lastClickTime) < DOUBLE_CLICK_TIME_OUT
                && currentClickTime - lastClickTime > 0) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    public static boolean isNotFastClickLong() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        LogUtil.Log.i("click", "time=" + (currentClickTime - longLastClickTime));

        if ((currentClickTime - longLastClickTime) < MIN_CLICK_DELAY_TIME_LONG
                && currentClickTime - longLastClickTime >= 0) {
            flag = false;
        } else {
            longLastClickTime = currentClickTime;
        }
        return flag;
    }
}
