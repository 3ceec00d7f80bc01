/*
 * A CoordinatorLayout that lets an attached dispatch listener take over touch handling before any
 * child sees an event. A registered multi-touch listener gets events with two or more pointers.
 * Everything else goes through the normal CoordinatorLayout dispatch. Any exception thrown during
 * dispatch is printed and the event is reported as not handled.
 */
package com.calvovo.module_accounting.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;

public class DragParentCoordinatorLayout extends CoordinatorLayout implements DispatchTouchEnable {
    private DispatchTouchEnable.OnDispatchTouchListener onDispatchTouchListener;

    public void setOnMultiTouchListener(OnMultiTouchListener onMultiTouchListener) {
        this.onMultiTouchListener = onMultiTouchListener;
    }

    private OnMultiTouchListener onMultiTouchListener;
    public DragParentCoordinatorLayout(Context context) {
        super(context);
    }

    public DragParentCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragParentCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Once the listener intercepts an event, it gets that event and reports it as
            // consumed, so neither children nor the multi-touch listener see it.
            if (onDispatchTouchListener != null && onDispatchTouchListener.onInterceptTouchEvent(ev)) {
                onDispatchTouchListener.onTouchEvent(ev);
                return true;
            }
            // Checked only when the dispatch listener did not intercept; the multi-touch
            // listener's return value becomes the dispatch result.
            if (ev.getPointerCount() >= 2 && onMultiTouchListener != null){
                return onMultiTouchListener.onMultiTouch(ev);
            }

            return super.dispatchTouchEvent(ev);
        }catch (Exception e){
            e.printStackTrace();
        }
       // Reached only after an exception, reporting the event as not handled.
       return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnDispatchTouchListener(DispatchTouchEnable.OnDispatchTouchListener onDispatchTouchListener) {
        this.onDispatchTouchListener = onDispatchTouchListener;
    }

    public interface OnMultiTouchListener {
        boolean onMultiTouch(MotionEvent event);
    }
}
