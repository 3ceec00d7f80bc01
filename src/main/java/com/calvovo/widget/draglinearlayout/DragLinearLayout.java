/*
 * Lets the user reorder children by pressing a registered handle, holding past the long-press
 * timeout, then moving. onInterceptTouchEvent notes a press on a handle, and the first move after
 * the timeout starts the drag there or in onTouchEvent. From then the layout keeps the touch and
 * tells its parent and the registered scroll views not to intercept. The dragged child follows the
 * finger by translation and swaps with a draggable neighbour once it passes that neighbour's
 * middle. The release animates it into its slot and reports the whole move, and dispatchTouchEvent
 * turns a short, still press into a click.
 */
package com.calvovo.widget.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * A row (or column) whose draggable children can be moved by pressing and holding their handle
 * and dragging: a child swaps places with a neighbour once it passes that neighbour's middle.
 * Each swap and the whole move are reported; a press let go without a drag is a click.
 */
public class DragLinearLayout extends LinearLayout {

    /** Told of each swap, and of the whole move when the child is let go. */
    public interface OnViewSwapListener {
        /**
         * firstPosition is the dragged child's index before the swap; secondPosition is the
         * neighbour's old index, which the dragged child now takes.
         */
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);

        /**
         * Indices of the dragged child at drag start and at release; called only when they differ.
         */
        void onLastSwap(int fromIndex, int toIndex);
    }

    /** Told of a child clicked. */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Maps each draggable child to its handle; children missing here are neither picked up nor
     * swapped with.
     */
    private final Map<View, View> handles = new HashMap<>();
    private final int touchSlop;
    private final long longPressTimeout;
    private OnViewSwapListener swapListener;
    private OnItemClickListener itemClickListener;
    private ScrollView containerScrollView;
    private HorizontalScrollView containerHorizontalScrollView;
    /**
     * The child whose handle took the current press; cleared once the finger moves beyond the
     * touch slop before a drag starts.
     */
    private View pressed;
    /**
     * The child being moved, non-null only between startDrag and endDrag.
     */
    private View dragged;
    private int fromIndex;
    private float downX;
    private float downY;
    private long downTime;
    /**
     * Last touch coordinate along the layout's axis; each move applies only the difference from
     * it.
     */
    private float lastTouch;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        this.swapListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Makes child movable by dragging dragHandle (the child itself, or a view in it). */
    public void setViewDraggable(View child, View dragHandle) {
        // A later call for the same child replaces its handle.
        handles.put(child, dragHandle);
    }

    /** The vertical scroll around this layout, held still while a child is dragged. */
    public void setContainerScrollView(ScrollView scrollView) {
        this.containerScrollView = scrollView;
    }

    /** The horizontal scroll around this layout, held still while a child is dragged. */
    public void setContainerHorizontalScrollView(HorizontalScrollView scrollView) {
        this.containerHorizontalScrollView = scrollView;
    }

    /** Reports child as clicked. */
    public void itemClick(View child) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(child);
        }
    }

    /** Whether a drag is going on (the containers must then leave the touch to this layout). */
    public boolean requestDisallowInterceptTouchEvent(MotionEvent event) {
        return dragged != null;
    }

    /**
     * Adds up the offsets of the handle and its ancestors up to child, plus the child's own, so a
     * child at top 100 with its handle at top 10 covers y from 110; a handle that is the child
     * uses the child's box.
     */
    private View draggableChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View handle = handles.get(child);
            if (handle == null) {
                continue;
            }
            float left = child.getLeft();
            float top = child.getTop();
            View v = handle;
            while (v != child && v.getParent() instanceof View) {
                left += v.getLeft();
                top += v.getTop();
                v = (View) v.getParent();
            }
            // The first child in index order whose handle holds the point wins.
            if (x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight()) {
                return child;
            }
        }
        return null;
    }

    private boolean vertical() {
        return getOrientation() == VERTICAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so children still receive it; only the press point
                // and time are noted.
                pressed = draggableChildAt(ev.getX(), ev.getY());
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                return false;
            case MotionEvent.ACTION_MOVE:
                // The drag starts on the first move after the timeout, not when the timeout
                // passes, so a finger held still never starts it.
                if (pressed != null && dragged == null && ev.getEventTime() - downTime >= longPressTimeout) {
                    startDrag(ev);
                    return true;
                }
                // Moving beyond the touch slop before the timeout drops the press, so a scroll
                // does not turn into a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    pressed = null;
                }
                return false;
            default:
                // Other events are taken from the children only while a drag runs.
                return dragged != null;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragged = pressed;
        fromIndex = indexOfChild(dragged);
        lastTouch = vertical() ? ev.getY() : ev.getX();
        dragged.setAlpha(0.8f);
        dragged.setScaleX(1.05f);
        dragged.setScaleY(1.05f);
        requestDisallow(true);
    }

    private void requestDisallow(boolean disallow) {
        // Stops the parent and the registered scroll views from taking the touch stream while a
        // drag runs.
        getParent().requestDisallowInterceptTouchEvent(disallow);
        if (containerScrollView != null) {
            containerScrollView.requestDisallowInterceptTouchEvent(disallow);
        }
        if (containerHorizontalScrollView != null) {
            containerHorizontalScrollView.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child took the event: a late move can still start the drag here, and
        // returning true while a press is pending keeps the events coming.
        if (dragged == null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pressed != null
                    && ev.getEventTime() - downTime >= longPressTimeout) {
                startDrag(ev);
            }
            return pressed != null || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float touch = vertical() ? ev.getY() : ev.getX();
                // E.g. moving from 300 to 312 adds 12 px to the translation.
                float shift = touch - lastTouch;
                if (vertical()) {
                    dragged.setTranslationY(dragged.getTranslationY() + shift);
                } else {
                    dragged.setTranslationX(dragged.getTranslationX() + shift);
                }
                lastTouch = touch;
                swapIfPassed();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag like a release, so the child never stays raised.
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private float middle(View view) {
        // Includes the translation, so the middle is where the child is drawn, not its laid-out
        // slot.
        return vertical() ? view.getTop() + view.getTranslationY() + view.getHeight() / 2f
                : view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
    }

    private void swapIfPassed() {
        int index = indexOfChild(dragged);
        float mid = middle(dragged);
        int target = -1;
        // Only the next or previous draggable neighbour is checked, so one move event swaps at
        // most one place.
        if (index + 1 < getChildCount() && handles.containsKey(getChildAt(index + 1))
                && mid > middle(getChildAt(index + 1))) {
            target = index + 1;
        } else if (index - 1 >= 0 && handles.containsKey(getChildAt(index - 1))
                && mid < middle(getChildAt(index - 1))) {
            target = index - 1;
        }
        if (target < 0) {
            return;
        }
        View other = getChildAt(target);
        // Adding old minus new slot start to the translation keeps the child drawn in place:
        // moving from top 100 to 160 with translation 70 gives 10, still drawn at 170.
        int oldStart = vertical() ? dragged.getTop() : dragged.getLeft();
        removeViewAt(index);
        addView(dragged, target);
        // Keep the dragged child under the finger after the relayout.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
        int newStart = vertical() ? dragged.getTop() : dragged.getLeft();
        if (vertical()) {
            dragged.setTranslationY(dragged.getTranslationY() + oldStart - newStart);
        } else {
            dragged.setTranslationX(dragged.getTranslationX() + oldStart - newStart);
        }
        if (swapListener != null) {
            // Called after the relayout, when the dragged child already sits at target.
            swapListener.onSwap(dragged, index, other, target);
        }
    }

    private void endDrag() {
        View view = dragged;
        // Fields are cleared first, so later events of the gesture go back to normal handling.
        dragged = null;
        pressed = null;
        requestDisallow(false);
        // The order already matches the last swap; the animation only removes the leftover offset
        // and raised look.
        view.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start();
        int toIndex = indexOfChild(view);
        if (toIndex != fromIndex && swapListener != null) {
            swapListener.onLastSwap(fromIndex, toIndex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A release near the press point, before the long-press timeout and with no drag, counts
        // as a click on the pressed child.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragged == null && pressed != null
                && Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop
                && ev.getEventTime() - downTime < longPressTimeout) {
            View clicked = pressed;
            pressed = null;
            // The release still goes to the children first; the click listener is told only when
            // none handles it.
            boolean handled = super.dispatchTouchEvent(ev);
            if (!handled) {
                itemClick(clicked);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
