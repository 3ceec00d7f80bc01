package com.calvovo.library.utils;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start-up and work timing: startTime(tag) marks a start, the other calls log the milliseconds
 * passed since that mark under the tag.
 */
public class TraceTimeUtil {

    private static final String TAG = "TraceTimeUtil";

    private static final Map<String, Long> START_TIMES = new ConcurrentHashMap<>();

    public static void startTime(String tag) {
        START_TIMES.put(tag, SystemClock.elapsedRealtime());
    }

    /**
     * Logs the time since startTime(tag) and forgets the mark.
     */
    public static void stopTime(String tag) {
        stopTime(tag, "", true);
    }

    /**
     * Forgets the mark of tag; logs the time since it, with msg, when print is true.
     */
    public static void stopTime(String tag, String msg, boolean print) {
        Long start = START_TIMES.remove(tag);
        if (print && start != null) {
            LogUtil.Log.d(TAG, tag + " " + msg + " cost:" + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    /**
     * Logs the time since startTime(tag), keeping the mark.
     */
    public static void computeTimeFromStartTime(String tag, String msg) {
        Long start = START_TIMES.get(tag);
        if (start != null) {
            LogUtil.Log.d(TAG, tag + " " + msg + " from start:" + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    /**
     * Logs the time since the last mark of tag, then moves the mark to now, so a run of calls logs
     * each step.
     */
    public static void computeTimeFromStartTimeAndUpdate(String tag, String msg) {
        long now = SystemClock.elapsedRealtime();
        Long start = START_TIMES.put(tag, now);
        if (start != null) {
            LogUtil.Log.d(TAG, tag + " " + msg + " step:" + (now - start) + "ms");
        }
    }
}
