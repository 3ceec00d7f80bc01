/*
 * Draws a progress bar as three pieces in a row: a reached line, the percentage text, and a
 * thinner unreached line, all centred vertically. setMax and setProgress redraw on a change.
 * onMeasure takes the full offered width and asks for a height that fits the text or the 2 dp bar,
 * whichever is taller, plus padding.
 */
package com.calvovo.lib_qccommon.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal progress bar with the percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used for the bar thickness and the gaps around the text.
     */
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        int reached = Color.parseColor("#FF2899FB");
        reachedPaint.setColor(reached);
        unreachedPaint.setColor(Color.parseColor("#FFCCCCCC"));
        textPaint.setColor(reached);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, so onDraw never divides by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /** Values outside 0..max are ignored. */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (Math.max(textPaint.descent() - textPaint.ascent(), 2 * density)
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percent, rounded down: progress 1 of max 3 gives 33%.
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 3 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float barHalf = density;
        // The text width and both gaps are taken out of the track so the label still fits at full
        // progress. Width 300, text 30, gap 6 at density 2: reachedEnd = left + 258 * progress /
        // max.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * progress / max;
        if (reachedEnd > left) {
            canvas.drawRect(left, cy - barHalf, reachedEnd, cy + barHalf, reachedPaint);
        }
        // At zero progress the label starts at the left edge with no gap before it.
        float textStart = progress > 0 ? reachedEnd + gap : left;
        // Shifting the baseline by half the sum of ascent and descent centres the text on cy.
        canvas.drawText(text, textStart, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < right) {
            // The unreached line is half as thick as the reached one: 1 dp against 2 dp.
            canvas.drawRect(unreachedStart, cy - barHalf / 2f, right, cy + barHalf / 2f, unreachedPaint);
        }
    }
}
