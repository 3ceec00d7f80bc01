/*
 * Forwards info and debug lines to Android Log, and String.valueOf prints a null message as
 * "null".
 */
package com.calvovo.widget.timetable.utilits;

import android.util.Log;

/** Log lines of the widget layer. */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
