/*
 * Stand-in for daimajia AndroidSwipeLayout (not served here): a FrameLayout whose last child (the
 * surface) can be dragged to the left to uncover its first child (the bottom view, kept at the
 * right edge), then settles open or closed. Listeners hear when it starts to open or close, moves,
 * is let go, and comes to rest open or closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewDragHelper captures only the surface, pins it to the top padding and clamps its left edge
 * between minus the bottom view's measured width and zero. Each move records surfaceLeft, which
 * onLayout reapplies so that a relayout keeps an open row open. dispatchSwipeEvent compares the
 * new status with lastStatus and turns the change into listener calls. The library's SwipeLayout
 * reads XML attributes and offers drag edges on all four sides, show modes and open(). This stub
 * ignores attrs, drags toward the left only and has no open().
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final float minFlingVelocity;
    /** Where the surface's left edge rests: 0 closed, minus the bottom view's width open. */
    private int surfaceLeft;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return isEnabled() && child == getSurfaceView() && dragRange() > 0;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return dragRange();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-dragRange(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return getPaddingTop();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                surfaceLeft = left - getPaddingLeft();
                dispatchSwipeEvent();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                boolean open;
                if (xvel < -minFlingVelocity) {
                    open = true;
                } else if (xvel > minFlingVelocity) {
                    open = false;
                } else {
                    open = surfaceLeft < -dragRange() / 2;
                }
                dragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? -dragRange() : 0), getPaddingTop());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    /** The view that slides: the last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The view uncovered on the right: the first child when there are two or more. */
    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int r = getWidth() - getPaddingRight();
            bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null) {
            surfaceLeft = Math.max(-dragRange(), Math.min(0, surfaceLeft));
            int l = getPaddingLeft() + surfaceLeft;
            surface.layout(l, surface.getTop(), l + surface.getMeasuredWidth(), surface.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = isEnabled() && dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft() - getPaddingLeft();
        if (left == 0) {
            return Status.Close;
        }
        return left == -dragRange() ? Status.Open : Status.Middle;
    }

    public void close() {
        close(true);
    }

    /** Slides (smooth) or puts the surface back over the bottom view. */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), getPaddingTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            surface.offsetLeftAndRight(getPaddingLeft() - surface.getLeft());
            surfaceLeft = 0;
            dispatchSwipeEvent();
        }
    }

    private void dispatchSwipeEvent() {
        Status status = getOpenStatus();
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        for (SwipeListener listener : listeners) {
            if (status == Status.Middle && lastStatus == Status.Close) {
                listener.onStartOpen(this);
            } else if (status == Status.Middle && lastStatus == Status.Open) {
                listener.onStartClose(this);
            } else if (status == Status.Open && lastStatus != Status.Open) {
                listener.onOpen(this);
            } else if (status == Status.Close && lastStatus != Status.Close) {
                listener.onClose(this);
            }
            listener.onUpdate(this, surfaceLeft, 0);
        }
        lastStatus = status;
        invalidate();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }
}
