/*
 * A ViewPager that can refuse drags in one direction, jumps without animation while detached from
 * its parent, and coordinates touch interception with its parent and children. Both touch methods
 * record rawX on DOWN and reject MOVE events in a blocked direction. A DOWN at or above
 * disallowHeight asks the parent not to intercept. When a child releases the disallow flag,
 * isIntercept makes the pager claim the rest of the gesture, and its first event reaches ViewPager
 * rewritten as a DOWN.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class MaxItemViewpager extends ViewPager {

    private boolean isNoScroll = false;//设置Viewpager的滑动状态（是否可以滑动）默认是可以的
    /**
     * When true, drags where the finger moves left (rawX decreasing) are refused.
     */
    private boolean isNoLeftScroll = false;
    private boolean isNoRightScroll = false;//设置Viewpager的滑动状态（是否可以滑动）默认是可以的

    public MaxItemViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxItemViewpager(Context context) {
        this(context, null);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // A jump without animation is done while detached from the parent. The pager is then
        // re-added at its previous position in the parent.
        if (smoothScroll == false && getParent() != null) {
            // The pager is removed and re-added at the same child index so its place among its
            // siblings is kept.
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            parent.removeView(this);
            super.setCurrentItem(item, smoothScroll);
            parent.addView(this, index);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * A pixel offset from the pager's top; it is compared with getY on each DOWN.
     */
    private int disallowHeight = 0;

    /**
     * The raw X at the last DOWN, shared by both touch methods to get the drag direction.
     */
    private float x, y;

    private boolean isFirst = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // For example, a DOWN at rawX 500 then a MOVE at 480 gives -20, so the event is refused
        // when isNoLeftScroll is set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getRawX();
        }
        //通过设置滑动距离来改变Viewpager的状态
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //设置是否可以滑动
            if (ev.getRawX() - x < 0 && isNoLeftScroll)
                return false;
            //设置是否可以滑动
            if (ev.getRawX() - x > 0 && isNoRightScroll)
                return false;
        }
        try {
            if (isFirst && isIntercept) {
                // After a takeover in mid-gesture ViewPager never saw the DOWN, so the first event
                // it gets is rewritten to start the drag cleanly.
                ev.setAction(MotionEvent.ACTION_DOWN);
            }
            isFirst = false;
            boolean handled = super.onTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP://ACTION_POINTER_UP = 6

                    // The gesture is over, so the next gesture's first event can be rewritten
                    // again.
                    isFirst = true;
                    break;
            }
            return handled;
        } catch (Exception ex) {
            ex.printStackTrace();

            return false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getRawX();
        }
        //通过设置滑动距离来改变Viewpager的状态
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //设置是否可以滑动
            if (ev.getRawX() - x < 0 && isNoLeftScroll)
                return false;
            //设置是否可以滑动
            if (ev.getRawX() - x > 0 && isNoRightScroll)
                return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts without a takeover.
            isIntercept = false;
            // A touch starting within the top band keeps the parent from stealing the gesture.
            if (ev.getY() <= disallowHeight) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = super.onInterceptTouchEvent(ev);
        // Once a child has released the disallow flag, the pager claims every later event of the
        // gesture.
        if (isIntercept) {
            return true;
        }
        return handled;
    }


    boolean isIntercept = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // A child giving up exclusive touch handling hands the gesture to this pager, and the
        // pager keeps its own parent from intercepting.
        if (disallowIntercept == false) {
            isIntercept = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setDisallowHeight(int disallowHeight) {
        this.disallowHeight = disallowHeight;
    }

    public void setNoLeftScroll(boolean noScroll) {
        this.isNoLeftScroll = noScroll;
    }

    public void setNoRightScroll(boolean noScroll) {
        this.isNoRightScroll = noScroll;
    }
}
