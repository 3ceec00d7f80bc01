/*
 * ScrollView with no over-scroll effect, no vertical scrollbar and no top fading edge. It
 * intercepts a drag only while the vertical movement summed since ACTION_DOWN is at least the
 * summed horizontal movement, so horizontally scrolling children keep mostly-sideways drags.
 */
package com.calvovo.lib_qccommon.widget.config.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class HomeWidgetScrollView extends ScrollView {
    public HomeWidgetScrollView(Context context) {
        this(context,null);
    }

    public HomeWidgetScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeWidgetScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Absolute movement summed since the last ACTION_DOWN, plus the previous pointer position.
     */
    private float xDistance, yDistance, xLast, yLast;
    private void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture restarts the totals at zero.
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();

                // Example: moves of (10, 3) and then (2, 6) give xDistance 12 and yDistance 9, so
                // the gesture is left to the child.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // 横向滑动为主时不拦截，交给子控件处理
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
    @Override
    protected float getTopFadingEdgeStrength() {
        // Returning 0 removes the fade at the top edge.
        return 0.0f;
    }
}
