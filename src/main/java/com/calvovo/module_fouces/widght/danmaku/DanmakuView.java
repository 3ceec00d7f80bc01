/*
 * A single-line text view that carries one danmaku tip across a FrameLayout. show sets the text,
 * colour and size, adds the view at the given top margin and measures it, then starts a linear
 * translationX animation from the container's right edge to just past its left edge. When that
 * animation ends, exit detaches the view and tells the exit listener. stop cancels the running
 * animator; Android's cancel also delivers onAnimationEnd, so a stopped tip leaves through the
 * same exit path.
 */
package com.calvovo.module_fouces.widght.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view of one scrolling tip: it enters at the right edge of its container, crosses it in the
 * tip's duration and removes itself at the left.
 */
public class DanmakuView extends AppCompatTextView {

    private ObjectAnimator animator;
    private OnExitListener onExitListener;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * Shows the tip in the container, with its line's top at y and the given line height.
     */
    public void show(Danmaku danmaku, FrameLayout parent, int y, int lineHeight) {
        setText(danmaku.text);
        try {
            // A colour string that Color.parseColor cannot read falls back to white instead of
            // failing the whole tip.
            setTextColor(Color.parseColor(danmaku.color));
        } catch (IllegalArgumentException e) {
            setTextColor(Color.WHITE);
        }
        // The text is 60% of the line height in pixels, e.g. a 50 px line gives 30 px text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lineHeight * 0.6f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lineHeight);
        lp.topMargin = y;
        parent.addView(this, lp);
        // The view is measured by hand right after being added, so getMeasuredWidth is known
        // before layout; the unspecified width lets the single line take its full length.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));
        // A container that has not been laid out yet reports width 0, so the screen width is used
        // instead.
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : ScreenUtil.getScreenWidth();
        // The tip runs from its left edge at the container's right edge until its right edge
        // reaches 0; e.g. a 1080 px container and a 300 px tip give 1080 to -300, 1380 px in the
        // tip's duration.
        animator = ObjectAnimator.ofFloat(this, "translationX", parentWidth, -getMeasuredWidth());
        animator.setDuration(danmaku.duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                exit();
            }
        });
        animator.start();
    }

    private void exit() {
        // The parent is checked because the view may already be detached when the animation ends.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onExitListener != null) {
            onExitListener.onExit(this);
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnExitListener {
        void onExit(DanmakuView view);
    }
}
