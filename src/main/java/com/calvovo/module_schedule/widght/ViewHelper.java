/*
 * Returns a view's transform properties to their defaults: alpha and scale 1, translations and
 * rotations 0, and the pivot at the measured centre.
 */
package com.calvovo.module_schedule.widght;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewHelper {

    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivot comes from the measured size with integer halving, so an unmeasured view gets
        // a pivot of 0, 0.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Also clears the interpolator and start delay left on the view's animator.
        ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);
    }



}
