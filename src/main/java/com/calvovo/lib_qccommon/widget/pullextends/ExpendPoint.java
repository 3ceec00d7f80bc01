/*
 * Draws a white, anti-aliased pull indicator driven by one progress value. setPercent stores the
 * value and redraws only when it changes. onDraw turns the value into either one growing dot, or a
 * shrinking centre dot flanked by two dots that move apart.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ExpendPoint extends View {

    float maxRadius = 15.0f;
    float maxDist = 60.0f;
    float percent;
    Paint mPaint;

    public ExpendPoint(Context context) {
        this(context, null);
    }

    public ExpendPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMaxDist(float maxDist) {
        this.maxDist = maxDist;
    }


    public void setPercent(float percent) {
        if (percent != this.percent) {
            this.percent = percent;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is taken from the view height on every draw, so a height of 30 gives 15.
        maxRadius = getHeight() / 2.0f;
        float centX = getWidth() / 2.0f;
        float centY = getHeight() / 2.0f;
        // In the first half a single dot grows from nothing; with radius 15, percent 0.25 draws
        // radius 7.5.
        if (percent <= 0.5f) {
            mPaint.setAlpha(255);
            canvas.drawCircle(centX, centY, maxRadius * percent * 2, mPaint);
        } else {
            // The second half is rescaled to 0..1. Percent 0.75 gives 0.5, so the centre dot
            // shrinks to 11.25 and the 7.5-radius side dots sit 30 either side with the default
            // spread of 60.
            float currentPercent = (percent - 0.5f) / 0.5f;
            canvas.drawCircle(centX, centY, maxRadius - maxRadius / 2 * currentPercent, mPaint);
            canvas.drawCircle(centX - maxDist * currentPercent, centY, maxRadius / 2, mPaint);
            canvas.drawCircle(centX + maxDist * currentPercent, centY, maxRadius / 2, mPaint);
        }
    }
}
