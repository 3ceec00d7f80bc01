/*
 * Turns raw touches into tap, long-press and release callbacks and, when dragging is enabled,
 * moves the layout by translation. ACTION_DOWN records the start point and arms a delayed
 * long-press runnable. Moving past the touch slop cancels that runnable and starts a drag only if
 * canDrag is set. ACTION_UP reports a tap only when there was no drag, no long press and no net
 * movement. The dragging and longPressed flags carry state from one event to the next.
 */
package com.calvovo.lib_qccommon.widget.cuseventlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating button area that tells a tap from a long press and, when allowed, lets the user drag
 * it around inside its parent. It takes every touch of its children.
 */
public class CusEventLayout extends FrameLayout {

    /**
     * Distance in pixels a finger may wander before the gesture counts as movement.
     */
    private final int touchSlop;
    private boolean canDrag;
    private IClickEventCallback clickEventCallback;
    private float downRawX;
    private float downRawY;
    /**
     * Translation at ACTION_DOWN; each move adds the total offset from the down point to it,
     * rather than summing small steps.
     */
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;
    private boolean longPressed;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (clickEventCallback != null) {
                clickEventCallback.onLongClickCallback();
            }
        }
    };

    public CusEventLayout(Context context) {
        this(context, null);
    }

    public CusEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setClickEventCallback(IClickEventCallback clickEventCallback) {
        this.clickEventCallback = clickEventCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, so they never get their own
        // clicks; all gestures are handled here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                longPressed = false;
                // Fires after the system long-press timeout unless a move past the slop, an up or
                // a cancel removes it first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once a long press has fired, moving no longer starts a drag. Example: slop 8 px
                // and a move of (6, 6) gives about 8.5 px, past the slop, so the long press is
                // cancelled.
                if (!dragging && !longPressed && Math.hypot(dx, dy) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    // With canDrag false the long press is still cancelled but no drag starts, and
                    // later moves check this branch again.
                    dragging = canDrag;
                }
                if (dragging) {
                    moveBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                // Uses the net distance at release: a finger that went 20 px out and came back,
                // with canDrag false, ends near 0 and still counts as a tap.
                boolean moved = Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop;
                if (clickEventCallback != null) {
                    if (!dragging && !longPressed && !moved) {
                        clickEventCallback.onShortClickCallback();
                    }
                    // Sent after any release, including after a long press; it is valid only if
                    // the finger lifted inside the bounds and no drag happened.
                    clickEventCallback.onUserUpCallback(inside && !dragging);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                dragging = false;
                if (clickEventCallback != null) {
                    // A cancelled gesture reports no tap and is never valid.
                    clickEventCallback.onUserUpCallback(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the layout with the finger, kept inside its parent. */
    private void moveBy(float dx, float dy) {
        float tx = downTranslationX + dx;
        float ty = downTranslationY + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Keeps the view's edges inside the parent: with left 100, right 200 and parent width
            // 300, tx is clamped to the range -100 to 100.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
