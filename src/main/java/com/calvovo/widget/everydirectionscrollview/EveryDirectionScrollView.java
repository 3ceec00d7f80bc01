/*
 * Pans its children on both axes at once. Children are measured unbounded unless given a fixed
 * size, and the scroll range is the farthest child edge less the view's own size. A touch on a
 * child stays with it until it moves past the touch slop; then onInterceptTouchEvent takes the
 * gesture for onTouchEvent. onTouchEvent scrolls by each move and, on release, starts an
 * OverScroller fling that computeScroll plays out frame by frame.
 */
package com.calvovo.widget.everydirectionscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A view that scrolls its content (larger than itself) in every direction: dragged with the
 * finger and flung, kept within the content's bounds.
 */
public class EveryDirectionScrollView extends FrameLayout {

    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    /**
     * Shared by both touch methods: set when a touch passes the slop or lands on a running fling,
     * and cleared on release or cancel.
     */
    private boolean dragging;

    public EveryDirectionScrollView(Context context) {
        this(context, null);
    }

    public EveryDirectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = child.getLayoutParams();   // a set size is kept; only the rest is free
        child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified,
                lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout's own measuring calls this; sending it to measureChild ignores margins and
        // used space, so these children are unbounded too.
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    private int maxScrollX() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width = Math.max(width, getChildAt(i).getRight());
        }
        // Zero with no children or narrow content; a child ending at x 1500 in a view 1080 wide
        // gives 420.
        return Math.max(0, width - getWidth());
    }

    private int maxScrollY() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height = Math.max(height, getChildAt(i).getBottom());
        }
        return Math.max(0, height - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and computeScroll both end here, so drags and flings stop at 0 and the max on
        // each axis.
        super.scrollTo(Math.max(0, Math.min(maxScrollX(), x)), Math.max(0, Math.min(maxScrollY(), y)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // A touch landing on a running fling is taken at once and stops the fling, instead
                // of reaching a child.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    // Resetting the last point here keeps the first scroll step from jumping by
                    // the slop distance.
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                int dy = (int) (lastY - ev.getY());
                scrollBy(dx, dy);
                // Only the whole pixels scrolled are taken off: from lastX 100 to x 98.6, dx is 1
                // and lastX becomes 99, so the 0.4 px carries into the next move.
                lastX -= dx;
                lastY -= dy;
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in px per second, negated because content moves against the finger;
                // the bounds stop the fling at the edges.
                scroller.fling(getScrollX(), getScrollY(), (int) -velocityTracker.getXVelocity(),
                        (int) -velocityTracker.getYVelocity(), 0, maxScrollX(), 0, maxScrollY());
                postInvalidateOnAnimation();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through here; the tracker is recycled and nulled so the next touch
                // obtains a new one.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to its position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
