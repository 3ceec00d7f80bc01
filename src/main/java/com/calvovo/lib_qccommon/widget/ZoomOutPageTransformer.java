/*
 * Scales ViewPager pages between 0.85 and 1.0 by their distance from the centre and nudges pages
 * on either side slightly towards it. Pages more than one page width away are held at 0.85.
 */
package com.calvovo.lib_qccommon.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {

        // Covers pages within one page width of the centre on either side. For
        // example, 0.5 gives 0.925.
        if (position >= -1 && position <= 1) {
            float factor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(factor);
            if (position > 0) {
                // The shift is at most 2px and moves right-hand pages left and left-hand pages
                // right. At position 0 the translation is left unchanged.
                page.setTranslationX(-factor * 2);
            } else if (position < 0) {
                page.setTranslationX(factor * 2);
            }
            page.setScaleY(factor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }

}
