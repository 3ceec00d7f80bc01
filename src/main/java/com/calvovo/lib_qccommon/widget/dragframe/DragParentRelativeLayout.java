/*
 * RelativeLayout whose touch dispatch is routed through two optional listeners before its children
 * are considered. The dispatch listener, installed through DispatchTouchEnable, is asked first and
 * consumes any event it intercepts. Events with at least two pointers then go to the multi-touch
 * listener when one is set. Everything else is dispatched as a plain RelativeLayout would.
 */
package com.calvovo.lib_qccommon.widget.dragframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DragParentRelativeLayout extends RelativeLayout implements DispatchTouchEnable {
    private OnDispatchTouchListener onDispatchTouchListener;
    private OnMultiTouchListener onMultiTouchListener;
    public DragParentRelativeLayout(Context context) {
        super(context);
    }

    public DragParentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragParentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMultiTouchListener(OnMultiTouchListener onMultiTouchListener) {
        this.onMultiTouchListener = onMultiTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The order matters: an intercepting dispatch listener wins even over multi-pointer
            // events, because the pointer count is checked only after it declines.
            if (onDispatchTouchListener != null) {
                if (onDispatchTouchListener.onInterceptTouchEvent(ev)) {
                    onDispatchTouchListener.onTouchEvent(ev);
                    return true;
                }
            }
            // With no multi-touch listener, multi-pointer events fall through to normal dispatch.
            if (ev.getPointerCount() >= 2 && onMultiTouchListener != null) {
                return onMultiTouchListener.onMultiTouch(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void setOnDispatchTouchListener(OnDispatchTouchListener l) {
        this.onDispatchTouchListener = l;
    }

    public interface OnMultiTouchListener {
        /**
         * 多指操作
         *
         * @param event
         * @return
         */
        boolean onMultiTouch(MotionEvent event);
    }
}
