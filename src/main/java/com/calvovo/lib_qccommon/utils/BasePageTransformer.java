/*
 * ViewPager page transformer base that applies a delegate transformer first, then the subclass's
 * own pageTransform, to each page.
 */
package com.calvovo.lib_qccommon.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /**
     * center position on screen
     */
    public static final float DEFAULT_CENTER = 0.5f;
    /**
     * Delegate run first on each page; defaults to NonPageTransformer.INSTANCE and is skipped when
     * null.
     */
    protected ViewPager.PageTransformer mPageTransformer;

    public BasePageTransformer() {
        this.mPageTransformer = NonPageTransformer.INSTANCE;
    }

    /*===================================================================================*
     *                                transform
     *===================================================================================*/

    @Override
    public void transformPage(View page, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    /**
     * Receives the same page and position after the delegate has run.
     */
    protected abstract void pageTransform(View page, float position);

}
