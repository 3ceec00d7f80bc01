package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar in steps (the app's text size: five steps, the second the normal size), drawn as a
 * line with a tick at each step under the thumb.
 */
public class ScaleSeekBar extends AppCompatSeekBar {

    private static final int DEFAULT_STEPS = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleSeekBar(Context context) {
        this(context, null);
    }

    public ScaleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public ScaleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "max") == null) {
            setMax(DEFAULT_STEPS);
        }
        // The line and ticks stand in for the platform's track.
        setProgressDrawable(null);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        canvas.drawLine(left, cy, right, cy, linePaint);
        int steps = Math.max(1, getMax());
        float tick = linePaint.getStrokeWidth() * 3;
        for (int i = 0; i <= steps; i++) {
            float x = left + (right - left) * i / steps;
            canvas.drawLine(x, cy - tick, x, cy + tick, linePaint);
        }
        super.onDraw(canvas);
    }
}
