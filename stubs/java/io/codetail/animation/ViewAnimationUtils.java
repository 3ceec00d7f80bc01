/*
 * Stand-in for ozodrukh CircularReveal (not served here): hands on to the platform's
 * android.view.ViewAnimationUtils.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    /** A circle centred at (centerX, centerY) in view's coordinates growing or shrinking between the radii. */
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
