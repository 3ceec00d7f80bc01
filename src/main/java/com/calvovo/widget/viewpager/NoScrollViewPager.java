package com.calvovo.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;

/**
 * A view pager whose swiping can be switched off (pages then change only from code), and that
 * passes skin changes on to a listener of its page.
 */
public class NoScrollViewPager extends ViewPager implements SkinCompatSupportable {

    private boolean scroll = true;
    private SkinCompatSupportable applySkinListener;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the user may swipe between pages. */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setapplySkinListener(SkinCompatSupportable listener) {
        this.applySkinListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public void applySkin() {
        if (applySkinListener != null) {
            applySkinListener.applySkin();
        }
    }
}
