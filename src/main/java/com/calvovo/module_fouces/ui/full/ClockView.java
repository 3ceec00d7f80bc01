/*
 * Counts focus time upward for the full-screen clock by overriding the base layout's hooks. Each
 * step adds one second and the count never finishes on its own. Each value given to notifyTime
 * goes to the listener, if one is set.
 */
package com.calvovo.module_fouces.ui.full;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-screen count-up clock: the seconds focused so far, one more each second.
 */
public class ClockView extends FullClockLayout {

    private OnClockCallbackListener onClockCallbackListener;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setOnClockCallbacklistener(OnClockCallbackListener listener) {
        this.onClockCallbackListener = listener;
    }

    @Override
    protected long step(long seconds) {
        // For example, 59 becomes 60; there is no upper limit here.
        return seconds + 1;
    }

    @Override
    protected boolean finished(long seconds) {
        return false;
    }

    @Override
    protected void notifyTime(long seconds) {
        if (onClockCallbackListener != null) {
            onClockCallbackListener.onClock(seconds);
        }
    }

    public interface OnClockCallbackListener {
        void onClock(long time);
    }
}
