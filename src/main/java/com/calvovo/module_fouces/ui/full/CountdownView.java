/*
 * Counts the FullClockLayout down by one second per step on digits set up to flip in reverse,
 * stops once the seconds reach zero or below, and passes each new value to the listener if one is
 * set.
 */
package com.calvovo.module_fouces.ui.full;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-screen countdown: the seconds left, one less each second, stopping at zero.
 */
public class CountdownView extends FullClockLayout {

    private OnCountDownListener onCountDownListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setOnCountDownlistenerl(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    @Override
    protected long step(long seconds) {
        return seconds - 1;
    }

    @Override
    protected boolean finished(long seconds) {
        // FullClockLayout checks this before ticking and after each step, so a count set at 0 or
        // below never starts.
        return seconds <= 0;
    }

    @Override
    protected void notifyTime(long seconds) {
        if (onCountDownListener != null) {
            onCountDownListener.onCountDown(seconds);
        }
    }

    public interface OnCountDownListener {
        void onCountDown(long remainTime);
    }
}
