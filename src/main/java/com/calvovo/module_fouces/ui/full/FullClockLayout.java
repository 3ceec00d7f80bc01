package com.calvovo.module_fouces.ui.full;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calvovo.module_fouces.databinding.LayoutFullClockBinding;

/**
 * The full-screen flip clock shared by ClockView and CountdownView: six TabDigits showing
 * hh:mm:ss, and a one-second tick taken from the real clock, so the shown time stays right while
 * the screen is covered (inBackGround) and is caught up when it comes back (inFront).
 */
abstract class FullClockLayout extends FrameLayout {

    private final TabDigit[] digits;
    /** Seconds shown, counted up by ClockView and down by CountdownView. */
    protected long seconds;
    /** elapsedRealtime at which the shown seconds were last true; -1 while stopped. */
    private long baseRealtime = -1L;
    private boolean visibleTicking;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (baseRealtime < 0) {
                return;
            }
            catchUp(true);
            if (baseRealtime >= 0 && visibleTicking) {
                postDelayed(this, 1000L - (SystemClock.elapsedRealtime() - baseRealtime) % 1000L);
            }
        }
    };

    FullClockLayout(Context context, AttributeSet attrs, boolean countDown) {
        super(context, attrs);
        LayoutFullClockBinding binding = LayoutFullClockBinding.inflate(LayoutInflater.from(context), this, true);
        digits = new TabDigit[]{binding.charHighHour, binding.charLowHour, binding.charHighMinute,
                binding.charLowMinute, binding.charHighSecond, binding.charLowSecond};
        char[] highSixty = countDown ? "543210".toCharArray() : "012345".toCharArray();
        char[] ten = countDown ? "9876543210".toCharArray() : "0123456789".toCharArray();
        for (int i = 0; i < digits.length; i++) {
            digits[i].setChars(i == 2 || i == 4 ? highSixty : ten);
            digits[i].setReverseRotation(countDown);
        }
    }

    /**
     * The next value of the shown seconds one second on, and whether the clock has to stop there.
     */
    protected abstract long step(long seconds);

    protected abstract boolean finished(long seconds);

    /**
     * Told of each new value of the shown seconds.
     */
    protected abstract void notifyTime(long seconds);

    /**
     * Shows the time and, unless paused, runs it on.
     */
    public void resume(long time, boolean pause) {
        seconds = time;
        show(false);
        if (pause) {
            stopAnimate();
        } else {
            startAnimate();
        }
    }

    public void startAnimate() {
        if (finished(seconds)) {
            return;
        }
        baseRealtime = SystemClock.elapsedRealtime();
        visibleTicking = true;
        removeCallbacks(ticker);
        postDelayed(ticker, 1000L);
    }

    public void stopAnimate() {
        if (baseRealtime >= 0) {
            catchUp(false);
        }
        baseRealtime = -1L;
        removeCallbacks(ticker);
    }

    /**
     * The screen is covered: no more redraws, but the time keeps running.
     */
    public void inBackGround() {
        visibleTicking = false;
        removeCallbacks(ticker);
    }

    /**
     * The screen shows again: the time catches up, and runs on unless paused.
     */
    public void inFront(boolean pause) {
        visibleTicking = true;
        if (baseRealtime >= 0) {
            catchUp(false);
        }
        if (pause) {
            stopAnimate();
        } else if (baseRealtime < 0) {
            startAnimate();
        } else {
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    public void onDestroy() {
        baseRealtime = -1L;
        removeCallbacks(ticker);
    }

    private void catchUp(boolean animate) {
        long now = SystemClock.elapsedRealtime();
        long passed = (now - baseRealtime) / 1000L;
        if (passed <= 0) {
            return;
        }
        baseRealtime += passed * 1000L;
        for (long i = 0; i < passed && !finished(seconds); i++) {
            seconds = step(seconds);
        }
        show(animate && passed == 1);
        notifyTime(seconds);
        if (finished(seconds)) {
            baseRealtime = -1L;
            removeCallbacks(ticker);
        }
    }

    private void show(boolean animate) {
        long s = Math.max(0, seconds);
        long hour = Math.min(99, s / 3600);
        long minute = s / 60 % 60;
        long second = s % 60;
        int[] values = {(int) (hour / 10), (int) (hour % 10), (int) (minute / 10), (int) (minute % 10),
                (int) (second / 10), (int) (second % 10)};
        for (int i = 0; i < digits.length; i++) {
            char[] chars = digits[i].getChars();
            int index = indexOf(chars, (char) ('0' + values[i]));
            if (digits[i].getCharIndex() == index) {
                continue;
            }
            if (animate && (digits[i].getCharIndex() + 1) % chars.length == index) {
                digits[i].start();
            } else {
                digits[i].setChar(index);
            }
        }
    }

    private static int indexOf(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return 0;
    }
}
