package com.calvovo.lib_qccommon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The round "+" button of the expanding add bars: it follows their animator (values 0-100) and
 * turns its cross by up to 45 degrees, so an open bar shows an "x". Its background paint also
 * paints the bar behind the items.
 */
public class RotateView extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degrees;

    public RotateView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#FF2899FB"));
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        degrees = (float) animation.getAnimatedValue() / 100f * 45f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        float arm = radius / 2.5f;
        crossPaint.setStrokeWidth(radius / 8f);
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawLine(cx - arm, cy, cx + arm, cy, crossPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, crossPaint);
        canvas.restore();
    }
}
