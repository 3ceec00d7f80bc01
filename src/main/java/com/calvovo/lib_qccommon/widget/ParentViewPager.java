/*
 * A ViewPager that ignores all touches and never intercepts them from its children until
 * setCanToutch(true) is called, after which it pages normally. Nested ViewPagers are always
 * reported as scrollable, so horizontal drags over them go to the child, and exceptions while
 * restoring saved state are swallowed.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParentViewPager extends ViewPager {

    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否处理触摸事件（为false时不响应滑动）
     */
    private boolean canToutch = false;

    public boolean isCanToutch() {
        return canToutch;
    }

    public void setCanToutch(boolean canToutch) {
        this.canToutch = canToutch;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        //并不只拦截不可滚动上下的ViewPager  让子ViewPager自己去处理
        if (v != this && v instanceof ViewPager) {//子ViewPager一律视为可滚动的，交给其自身处理滑动
            // Returning true for any descendant ViewPager makes this pager leave the drag to that
            // child instead of starting its own paging.
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canToutch) {
            return super.onTouchEvent(event);
        }
        // While disabled it neither consumes nor intercepts events, so they reach the children and
        // otherwise return to the parent.
        return canToutch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canToutch) {
            return super.onInterceptTouchEvent(event);
        }
        return canToutch;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            // 忽略恢复状态时的异常
        }
    }
}
