package com.calvovo.widget.drawmark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The completion mark of a schedule or record row: a ring in the unfinished colour, a sector of
 * the finished colour for the percent done, and when done (percent 100 and above) a disc in the
 * finished colour with the finish image (or a drawn hook) on it. Sub-items draw a rounded square
 * in place of the circle.
 */
public class DrawMarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path hookPath = new Path();
    private int finishColor = Color.TRANSPARENT;
    private int unfinishColor = Color.TRANSPARENT;
    private int percent;
    private Drawable finishImg;
    private boolean square;
    private boolean hidden;
    /** Scale of the done disc, animated from 0 to 1 when a mark becomes done. */
    private float doneScale = 1f;
    private ValueAnimator animator;

    public DrawMarkView(Context context) {
        super(context);
    }

    public DrawMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the mark for percent done; when animate is set and the mark turns done, the disc grows
     * in. finishImg is a drawable resource shown on the done disc.
     */
    public void setCurrentStateAndColor(int finishColor, int unfinishColor, boolean animate, int percent, int finishImg) {
        this.finishImg = finishImg > 0 ? ContextCompat.getDrawable(getContext(), finishImg) : null;
        apply(finishColor, unfinishColor, animate, percent, false);
    }

    /** As above without an image: the done mark draws a hook; square draws a sub-item's square. */
    public void setCurrentStateAndColor(int finishColor, int unfinishColor, boolean animate, int percent, boolean square) {
        this.finishImg = null;
        apply(finishColor, unfinishColor, animate, percent, square);
    }

    /** A state (-1 hidden, 0 not done, 1 done) in one colour given as a colour resource. */
    public void setCurrentStateAndColor(int state, int colorRes) {
        int color = colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(getContext(), colorRes);
        setState(state, color);
    }

    /** A state (-1 hidden, 0 not done, 1 done) in one colour given as text (#RRGGBB). */
    public void setCurrentStateAndColor(int state, String color) {
        setState(state, Color.parseColor(color));
    }

    /** The colours of the done and not-done parts, keeping the current percent. */
    public void setColor(int finishColor, int unfinishColor) {
        this.finishColor = finishColor;
        this.unfinishColor = unfinishColor;
        invalidate();
    }

    private void setState(int state, int color) {
        finishImg = null;
        apply(color, color, false, state == 1 ? 100 : 0, false);
        hidden = state < 0;
        invalidate();
    }

    private void apply(int finishColor, int unfinishColor, boolean animate, int percent, boolean square) {
        boolean wasDone = this.percent >= 100;
        this.finishColor = finishColor;
        this.unfinishColor = unfinishColor;
        this.percent = percent;
        this.square = square;
        this.hidden = false;
        if (animator != null) {
            animator.cancel();
        }
        doneScale = 1f;
        if (animate && !wasDone && percent >= 100 && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                doneScale = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hidden) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(1f, size / 12f);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = size / 2f - stroke;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        float corner = r / 3f;

        if (percent >= 100) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(finishColor);
            float s = r * doneScale;
            RectF done = new RectF(cx - s, cy - s, cx + s, cy + s);
            if (square) {
                canvas.drawRoundRect(done, corner, corner, paint);
            } else {
                canvas.drawCircle(cx, cy, s, paint);
            }
            if (doneScale < 1f) {
                return;
            }
            if (finishImg != null) {
                int half = (int) (r * 0.7f);
                finishImg.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                finishImg.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke * 1.2f);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(Color.WHITE);
                hookPath.reset();
                hookPath.moveTo(cx - r * 0.45f, cy);
                hookPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
                hookPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
                canvas.drawPath(hookPath, paint);
            }
            return;
        }
        if (percent > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(finishColor);
            canvas.drawArc(rect, -90, 360f * percent / 100f, true, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(unfinishColor);
        if (square) {
            canvas.drawRoundRect(rect, corner, corner, paint);
        } else {
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
