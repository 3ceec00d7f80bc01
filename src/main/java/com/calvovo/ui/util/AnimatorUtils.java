/*
 * Spins an image view endlessly or stops it, keeping one rotation animator per view in a shared
 * weak-keyed map so repeated calls reuse it.
 */
package com.calvovo.ui.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small view animations.
 */
public class AnimatorUtils {
    private static final Map<View, ObjectAnimator> ROTATIONS = new WeakHashMap<>();

    /** Turns the icon round and round while running (e.g. while uploading), or stops it. */
    public static void rotation(ImageView view, boolean running) {
        ObjectAnimator animator = ROTATIONS.get(view);
        if (running) {
            if (animator == null) {
                // One full turn every 1000 ms at even speed, repeating until cancelled.
                animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                ROTATIONS.put(view, animator);
            }
            // Skips start while already running, so repeated calls don't jump the icon back to 0°.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            if (animator != null) {
                animator.cancel();
            }
            // Cancel leaves the icon at whatever angle it reached, so it is set upright; this also
            // runs for a view that never spun.
            view.setRotation(0f);
        }
    }
}
