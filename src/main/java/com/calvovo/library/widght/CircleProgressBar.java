/*
 * Draws a progress ring: a grey full-circle track with a blue arc on top, both stroked 2 dp wide,
 * plus an optional label in the centre. update clamps and stores the angle and the text, then
 * invalidates. onDraw redraws both arcs inside the view's bounds from those two fields.
 */
package com.calvovo.library.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress ring, e.g. of a download: an arc of 0 to 360 degrees from the top, clockwise,
 * with an optional text in the middle.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused in every onDraw, so drawing does not allocate a new RectF.
     */
    private final RectF oval = new RectF();
    private int angle;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#2899FB"));
        textPaint.setColor(Color.parseColor("#2899FB"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void update(int angle, String text) {
        // Clamped to 0..360, so 450 draws a full ring and -10 draws no arc. Null text becomes
        // empty so that onDraw can call isEmpty.
        this.angle = Math.max(0, Math.min(360, angle));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset is half the stroke width, so the stroke, which is centred on the oval's edge,
        // stays inside the view. For example, 2 dp at density 3 is 6 px, giving an inset of 3 px.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A start angle of -90 begins the arc at the top, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, angle, false, arcPaint);
        if (!text.isEmpty()) {
            // Centres the text vertically. ascent is negative, so subtracting half the sum of
            // descent and ascent moves the baseline down until the middle of the glyphs sits at
            // the middle of the view.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
