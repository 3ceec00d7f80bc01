package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.ui.pagerandindex.index.simplepagerindex.FlowIndicator;

/**
 * The page dots under a ViewPager: one dot per page of its adapter, the current one marked, kept
 * in step as the user pages.
 */
public class CircleIndicator extends FlowIndicator {

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSeletion(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager (a null pager is ignored); its adapter must be set first. */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        setCount(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        setSeletion(viewPager.getCurrentItem());
    }
}
