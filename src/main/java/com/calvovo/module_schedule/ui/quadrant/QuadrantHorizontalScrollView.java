/*
 * Horizontal scroll view that hands the touch stream back to its parent once its content sits at
 * either end and the finger keeps pushing outward. A gesture detector records the latest scroll
 * distance, and the edge test runs after each dispatched event.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class QuadrantHorizontalScrollView extends HorizontalScrollView {
    /**
     * Latest onScroll delta, computed as previous minus current x. A finger moving from x=300 to
     * x=280 gives 20, which means scrolling toward the right end.
     */
    private float distanceX;
    private boolean isOnScroll = false;

    public QuadrantHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuadrantHorizontalScrollView(Context context) {
        this(context, null);
    }

    public QuadrantHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            QuadrantHorizontalScrollView.this.distanceX = distanceX;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    });

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The superclass runs first, so the scroll position is up to date before the edge test
        // below.
        boolean handled = super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // isOnScroll is cleared when a pointer lifts or the gesture is cancelled;
                // onScrollChanged sets it again.
                isOnScroll = false;
                break;
            default:
                break;
        }

        // 滑到两端时把触摸事件交还给父控件
        if ((getScrollX() + this.getWidth() == getChildAt(0).getWidth() && distanceX > 0) || (getScrollX() == 0 && distanceX < 0)) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isOnScroll = true;
    }

    private void isOnScroll() {

    }
}
