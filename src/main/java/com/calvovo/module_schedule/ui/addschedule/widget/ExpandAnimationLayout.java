/*
 * Scales its measured height by a fraction between 0 and 1, which expand and collapse move either
 * at once or through a 300 ms ValueAnimator. Each new fraction requests a layout, and onMeasure
 * applies it to the height the normal measure pass produced.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose height opens from 0 to its content's height (expand) and back (collapse). It starts
 * collapsed; the children are clipped to the height reached so far.
 */
public class ExpandAnimationLayout extends FrameLayout {
    private static final long DURATION = 300;
    private boolean expanded;
    /**
     * Starts at 0, which is why a new layout begins closed.
     */
    private float fraction;
    private ValueAnimator animator;

    public ExpandAnimationLayout(Context context) {
        this(context, null);
    }

    public ExpandAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // The flag changes at once, before any animation ends.
        expanded = expand;
        if (animator != null) {
            // Cancels a running animation so that two animators never fight over fraction.
            animator.cancel();
            animator = null;
        }
        float target = expand ? 1f : 0f;
        if (!animate) {
            setFraction(target);
            return;
        }
        // Starts from the current fraction, so reversing halfway continues from the height already
        // reached instead of jumping.
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setFraction((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setFraction(float fraction) {
        this.fraction = fraction;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content 200px tall at fraction 0.5 measures 100px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
