/*
 * Records in layoutTop where the parent put the view on each layout, and stores the wanted shift
 * in offsetTop. applyOffset then moves the view by the gap between the two. An offset set before
 * the first layout is held and applied once onLayoutChild has the view.
 */
package com.calvovo.module_schedule.ui.edit.scroll.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Behavior that keeps a vertical offset for its view: the view is laid out as usual, then moved by
 * the offset, and the offset survives later layouts.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int layoutTop;
    private int offsetTop;
    private V view;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // Subclasses may override layoutChild to place the view differently; the top it leaves
        // becomes the base for the offset.
        layoutChild(parent, child, layoutDirection);
        view = child;
        layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    protected void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffset();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }

    private void applyOffset() {
        if (view != null) {
            // Moves by the wanted shift minus the current one: layoutTop 100, offset 30 and a
            // current top of 110 give a move of 20, ending at 130.
            ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        }
    }
}
