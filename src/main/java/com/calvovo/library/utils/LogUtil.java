package com.calvovo.library.utils;

/**
 * Log output of the library layer, written through android.util.Log. Callers use either
 * LogUtil.d(tag, msg) or the LogUtil.Log.d(tag, msg) form.
 */
public class LogUtil {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Same calls as android.util.Log; a null message is printed as "null" instead of failing.
     */
    public static class Log {

        public static void v(String tag, String msg) {
            android.util.Log.v(tag, String.valueOf(msg));
        }

        public static void d(String tag, String msg) {
            android.util.Log.d(tag, String.valueOf(msg));
        }

        public static void i(String tag, String msg) {
            android.util.Log.i(tag, String.valueOf(msg));
        }

        public static void w(String tag, String msg) {
            android.util.Log.w(tag, String.valueOf(msg));
        }

        public static void e(String tag, String msg) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
