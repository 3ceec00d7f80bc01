/*
 * Keeps the end time on the elapsedRealtime clock and works out the time left from it on each
 * tick, so delayed ticks do not stretch the countdown. start fills millisLeft from the full time,
 * pause saves what is left, and run and resume set a new end time from millisLeft. Every listener
 * call runs from the main-looper handler.
 */
package com.calvovo.module_fouces.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed: it ticks every interval with the time left (ms)
 * and finishes once that reaches zero. Callbacks run on the main thread.
 */
public class CountDown {
    private long millisInFuture;
    private long countdownInterval = 1000L;
    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;
    private CountDownListener countDownListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tick reads the clock again rather than taking away the interval, so a late tick still
     * reports the true time left.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                millisLeft = 0;
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
                return;
            }
            millisLeft = left;
            if (countDownListener != null) {
                countDownListener.onTick(left);
            }
            // The last wait is cut to the time left: 2500 ms at a 1000 ms interval ticks at about
            // 2500, 1500 and 500, then finishes after 500.
            handler.postDelayed(this, Math.min(countdownInterval, left));
        }
    };

    public CountDown() {
    }

    public CountDown(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountdownInterval(long countdownInterval) {
        this.countdownInterval = countdownInterval;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * Starts over from the full time.
     */
    public void start() {
        // Removing the queued tick first keeps a restart from running two tick loops.
        handler.removeCallbacks(tick);
        millisLeft = millisInFuture;
        if (countDownListener != null) {
            countDownListener.onStart();
        }
        run();
    }

    /**
     * Stops ticking and keeps the time left for resume.
     */
    public void pause() {
        if (running) {
            // Only a running countdown refreshes millisLeft; after a finish it stays 0, and after
            // cancel it keeps the value from the last tick.
            millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        }
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running) {
            return;
        }
        run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void run() {
        running = true;
        // The end time is now plus what is left, so the time spent paused is never counted.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
    }

    public interface CountDownListener {
        void onStart();

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
