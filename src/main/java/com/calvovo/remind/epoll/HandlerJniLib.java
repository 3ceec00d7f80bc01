package com.calvovo.remind.epoll;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The reminder timer: one delay at a time on its own thread; when it expires, awoken() is called.
 */
public class HandlerJniLib {
    private static final String TAG = HandlerJniLib.class.getSimpleName();
    private static ScheduledExecutorService timer;
    private static ScheduledFuture<?> pending;

    /**
     * Forwards to Epoller.awoken(). Does nothing if no Epoller instance has been created yet.
     */
    public static void awoken() {
        Log.d(TAG, "awoken");
        if (Epoller.getInstance() != null) {
            Epoller.getInstance().awoken();
        }
    }

    /**
     * Starts the timer thread (postMessage starts it too).
     */
    public static synchronized void createProcess() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "remind-epoll");
                t.setDaemon(true);
                return t;
            });
        }
    }

    /**
     * Calls awoken() after delayMills; replaces the delay set before.
     */
    public static synchronized void postMessage(long delayMills) {
        createProcess();
        cancelPending();
        pending = timer.schedule(HandlerJniLib::awoken, Math.max(0, delayMills), TimeUnit.MILLISECONDS);
    }

    /**
     * Wakes the timer out of its wait: the pending delay is dropped, so a new one can be set.
     */
    public static synchronized void wake() {
        cancelPending();
    }

    /**
     * Stops the timer thread; postMessage starts a new one.
     */
    public static synchronized void releaseEpoll() {
        cancelPending();
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    /**
     * Stops the timer after delayMills unless a new delay is set before.
     */
    public static synchronized void stopEpoll(int delayMills) {
        cancelPending();
        if (delayMills <= 0 || timer == null) {
            releaseEpoll();
        } else {
            pending = timer.schedule(HandlerJniLib::releaseEpoll, delayMills, TimeUnit.MILLISECONDS);
        }
    }

    private static void cancelPending() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
