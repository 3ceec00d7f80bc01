/*
 * Lets this list take over a drag that is at least as vertical as it is horizontal, even when the
 * parent would intercept it or nothing below consumes it. Every event goes first to a
 * GestureDetector, whose `onScroll` asks the parent not to intercept and sets `isNeedTouchEvent`.
 * `dispatchTouchEvent` clears that flag on up or cancel, and while it is set, routes events no
 * child consumed to `onTouchEvent` directly. It always reports the event as handled. Top and left
 * fading edges are turned off.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.widget.base.recyclerview.QcRecyclerView;

public class HomeRecyclerView extends QcRecyclerView {

    private GestureDetector gestureDetector;
    private boolean isNeedTouchEvent = false;

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //当垂直移动距离不小于水平移动距离的时候，请求父布局不要拦截touch事件
                //并且需要把touch事件传给当前View，以遍长按的时候也能触发
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                    // The tie counts as vertical, so distanceX 3 and distanceY 3 still disallow
                    // interception; ViewGroup clears this request when the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isNeedTouchEvent = true;
                }
                // The result is ignored at the call site anyway; the listener only records state.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event, including ACTION_DOWN, must reach the detector or `onScroll` has no start
        // point to measure from.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset before dispatch, so the UP or CANCEL event itself never takes the direct
                // route to `onTouchEvent`.
                isNeedTouchEvent = false;
                break;
        }
        // When neither a child nor the normal path consumed the event during a vertical drag, it
        // goes straight to `onTouchEvent` so long-press and scrolling still see it.
        if (!super.dispatchTouchEvent(ev) && isNeedTouchEvent) {
            onTouchEvent(ev);
        }
        // Returning true even when nothing consumed ACTION_DOWN keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Zero strength hides the top fading edge; bottom and right keep the default.
        return 0f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0f;
    }
}
