/*
 * Ignores the scroll position and sets every page's horizontal scale to 0.999; the stateless
 * INSTANCE can be shared.
 */
package com.calvovo.lib_qccommon.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {

        page.setScaleX(0.999f);
    }
}
