package com.calvovo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * The side drawer of the main pages. Its opening by a swipe can be switched off, and the width
 * of the left edge that starts a swipe can be widened.
 */
public class QCDrawerLayout extends DrawerLayout {

    private boolean canScroll = true;

    public QCDrawerLayout(Context context) {
        super(context);
    }

    public QCDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether swipes open and close the drawer (it still opens from code). */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        setDrawerLockMode(canScroll ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll && !isDrawerOpen(android.view.Gravity.START)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Lets a swipe from the left part of the screen (the fraction of its width) open the drawer,
     * not just one from the thin edge.
     */
    public static void setCustomLeftEdgeSize(DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (drawerLayout == null) {
            return;
        }
        try {
            Field draggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            draggerField.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);
            Field edgeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeField.setAccessible(true);
            int edge = edgeField.getInt(dragger);
            int width = drawerLayout.getResources().getDisplayMetrics().widthPixels;
            edgeField.setInt(dragger, Math.max(edge, (int) (width * displayWidthPercentage)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("QCDrawerLayout", "edge size unchanged", e);
        }
    }
}
