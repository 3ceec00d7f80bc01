/*
 * Stores the progress as an angle clamped to one turn and draws it as an arc from twelve o'clock
 * over a full ring. setCurProcess sets the angle from code, with an optional 200 ms animation and
 * no callback. Touch sets it straight from the finger's position and reports every change to the
 * listener. A touch cancels any animation that is running.
 */
package com.calvovo.module_fouces.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvovo.module_fouces.util.SizeUtil;

/**
 * A round dial whose progress is an angle (radians, 0 at twelve o'clock, clockwise); dragging
 * the thumb sets it and reports the new angle.
 */
public class CircleSeekBar extends View {
    private static final double FULL = Math.PI * 2;

    private float curProcess;
    private ValueAnimator mAnimator;
    private boolean touchEnabled = true;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float strokeWidth;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the ring stroke, and onDraw also uses it as the inset so the stroke stays inside
        // the view.
        strokeWidth = SizeUtil.Dp2Px(context, 8);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeWidth);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Sets the progress angle in radians, kept within one turn; animate turns the dial there
     * over a short time instead of at once. Only a drag tells the listener.
     */
    public void setCurProcess(float radians, boolean animate) {
        // Values outside 0 to 2π are clamped: 7 gives a full turn, -1 gives 0.
        float target = (float) Math.max(0, Math.min(FULL, radians));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation only runs while attached, since a detached view would not redraw;
        // otherwise the value is set at once.
        if (animate && isAttachedToWindow()) {
            ValueAnimator animator = ValueAnimator.ofFloat(curProcess, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                curProcess = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator = animator;
            animator.start();
        } else {
            curProcess = target;
            invalidate();
        }
    }

    public float getCurProcess() {
        return curProcess;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch go to the parent.
        if (!touchEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                double dx = event.getX() - getWidth() / 2f;
                double dy = event.getY() - getHeight() / 2f;
                // Screen y grows downward, so with -dy as the second argument 0 points up and
                // angles grow clockwise: a touch right of centre gives π/2.
                double angle = Math.atan2(dx, -dy);
                // atan2 returns -π to π, so negative angles get one turn added: a touch left of
                // centre gives -π/2 and becomes 3π/2.
                curProcess = (float) (angle < 0 ? angle + FULL : angle);
                invalidate();
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onChanged(this, curProcess);
                }
                return true;
            default:
                // Every action is consumed so the view keeps getting the moves after ACTION_DOWN.
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always square, with the side taken from the width spec only.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(0x63ffffff);
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(0xffffffff);
        // The sweep starts at -90 degrees, twelve o'clock, and turns the radians into degrees, so
        // π gives a half circle.
        canvas.drawArc(mRect, -90, (float) Math.toDegrees(curProcess), false, mPaint);
    }

    public interface OnSeekBarChangeListener {
        void onChanged(CircleSeekBar seekbar, float currentAngle);
    }
}
