/*
 * Closes an open swipe row when a new touch starts outside it. On each ACTION_DOWN,
 * dispatchTouchEvent asks findOpenItem for the first child row that holds an open SwipeLayout. It
 * compares that row with the row under the finger, found by getTouchItem, and closes it with
 * animation if they differ. The event is then passed to normal dispatch either way.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class CustomRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            View view = findOpenItem();
            // A touch on the open row itself leaves it open, so its revealed buttons stay usable.
            // For example, with row 2 open, a tap on row 5 closes row 2, but a tap on row 2 does
            // not. A touch on empty space yields null here, which also closes the row.
            if (view != null && view != getTouchItem(x, y)) {
                SwipeLayout sl = findSwipeItemLayout(view);
                if (sl != null) {
                    sl.close(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit rects are in this view's coordinates, the same space as MotionEvent getX/getY, and
     * children that are not VISIBLE are skipped.
     */
    private View getTouchItem(int x, int y) {
        Rect frame = new Rect();
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    private View findOpenItem() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SwipeLayout sl = findSwipeItemLayout(getChildAt(i));
            if (sl != null && sl.getOpenStatus() == SwipeLayout.Status.Open) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first SwipeLayout in the subtree, counting v itself, or
     * null when none exists.
     */
    private SwipeLayout findSwipeItemLayout(View v) {
        if (v instanceof SwipeLayout) {
            return (SwipeLayout) v;
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                SwipeLayout sl = findSwipeItemLayout(vg.getChildAt(i));
                if (sl != null) {
                    return sl;
                }
            }
        }
        return null;
    }

}
