package com.calvovo.lib_qccommon.widget.dragframe;

import android.view.MotionEvent;
import android.view.View;

/**
 * A container that lets a drag helper see its touches first (the helper adds its floating drag
 * and delete views to it and removes them when the drag ends).
 */
public interface DispatchTouchEnable {

    void setOnDispatchTouchListener(OnDispatchTouchListener listener);

    void addView(View child);

    void removeView(View child);

    int getWidth();

    int getHeight();

    /** Offered every touch of the container before its children. */
    interface OnDispatchTouchListener {
        /** True to take the touch: it then goes to onTouchEvent and not to the children. */
        boolean onInterceptTouchEvent(MotionEvent event);

        void onTouchEvent(MotionEvent event);
    }
}
