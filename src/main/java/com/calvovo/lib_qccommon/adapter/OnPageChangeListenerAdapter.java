package com.calvovo.lib_qccommon.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * No-op implementation of the page change callbacks, so subclasses override only the one they
 * need.
 */
public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
