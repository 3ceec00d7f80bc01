package com.calvovo.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list cell that shakes (rotates a little back and forth, repeating) while its list is being
 * edited. Neighbouring cells get different start delays so they do not move in step.
 */
public class ShakeLayout extends FrameLayout {

    private static final float DEGREES = 1.5f;
    private ObjectAnimator animator;
    private int startDelay;

    public ShakeLayout(Context context) {
        super(context);
    }

    public ShakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Delay in ms before the next startShake begins to move. */
    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }

    public void startShake() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, "rotation", -DEGREES, DEGREES);
        animator.setDuration(120);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    public void stopShake() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShake();
        super.onDetachedFromWindow();
    }
}
