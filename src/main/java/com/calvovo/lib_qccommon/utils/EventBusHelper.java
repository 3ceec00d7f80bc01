/*
 * Wraps the default EventBus so that registering twice or unregistering an unknown subscriber does
 * nothing, and routes posts to the main thread when asked.
 */
package com.calvovo.lib_qccommon.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus calls with the checks every caller would repeat.
 */
public final class EventBusHelper {

    /**
     * One handler on the main looper, made when the class loads, serves every postOnMain call from
     * a background thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts from the main thread, so POSTING subscribers run there too.
     */
    public static void postOnMain(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post(event);
        } else {
            // From any other thread the post is queued, so it runs after postOnMain has returned.
            MAIN.post(() -> post(event));
        }
    }
}
