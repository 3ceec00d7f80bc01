/*
 * A FrameLayout that lets an attached listener take over touch events before its children see
 * them.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;

public class DispatchTouchLinearLayout extends FrameLayout implements DispatchTouchEnable {

    private OnDispatchTouchListener onDispatchTouchListener;

    public DispatchTouchLinearLayout(Context context) {
        super(context);
    }

    public DispatchTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        this.onDispatchTouchListener = onDispatchTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event is offered to the listener separately, so it can claim a gesture partway
        // through. When the listener claims an event, it goes to the listener's onTouchEvent, is
        // reported as consumed, and children never get it. With no listener, or a false answer,
        // normal dispatch runs.
        if (onDispatchTouchListener != null && onDispatchTouchListener.onInterceptTouchEvent(ev)) {
            onDispatchTouchListener.onTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
