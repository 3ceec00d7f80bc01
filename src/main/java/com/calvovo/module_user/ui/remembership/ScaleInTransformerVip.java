/*
 * Shrinks ViewPager pages as they move away from the centre. pageTransform maps a page's offset to
 * a scale between mMinScale and 1. It also moves the horizontal pivot so that each side page
 * shrinks toward the centred page. The only state this class sets is mMinScale, fixed at
 * construction; a PageTransformer passed to a constructor goes into the inherited mPageTransformer
 * field.
 */
package com.calvovo.module_user.ui.remembership;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.utils.BasePageTransformer;
import com.calvovo.lib_qccommon.utils.NonPageTransformer;

/**
 * @Description :ViewPager背景图片缩放
 */
public class ScaleInTransformerVip extends BasePageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.8f;
    /**
     * Scale used at offset ±1 and beyond; a value of 1 would turn shrinking off.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformerVip() {
    }

    public ScaleInTransformerVip(float minScale, ViewPager.PageTransformer mPageTransformer) {
        this.mMinScale = minScale;
        this.mPageTransformer = mPageTransformer;
    }

    public ScaleInTransformerVip(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformerVip(ViewPager.PageTransformer mPageTransformer) {
        this(DEFAULT_MIN_SCALE, mPageTransformer);
    }

    @Override
    public void pageTransform(View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            // Right-edge pivot matches the pivot the left branch reaches at -1, so the page does
            // not jump when it crosses that offset.
            page.setPivotX(pageWidth);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Rises linearly from mMinScale at -1 to 1 at 0; with mMinScale 0.8 and position
                // -0.5 this gives 0.5*0.2+0.8 = 0.9.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Pivot slides from the centre (0.5 of the width) at 0 to the right edge at -1; at
                // -0.5 it sits at 0.75 of the width.
                page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));

            } else {
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Mirror of the left case: the pivot moves from the centre at 0 to the left edge
                // at 1, e.g. 0.25 of the width at position 0.5.
                page.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }

}
