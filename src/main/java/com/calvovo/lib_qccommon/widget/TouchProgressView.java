/*
 * Keeps one progress fraction from 0 to 1 that only touch sets. Down and move events turn the
 * finger's x into the fraction and redraw, and onDraw paints the track, the filled part and the
 * rounded percentage from it. The text colour comes through a helper built with this view and a
 * colour resource id, and applySkin hands each skin change to that helper.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;

/**
 * A bar whose filled part follows the finger, with its percentage written on it; the text colour
 * follows the skin.
 */
public class TouchProgressView extends View implements SkinCompatSupportable {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TouchProgressHelper helper;
    private float progress;

    public TouchProgressView(Context context) {
        this(context, null);
    }

    public TouchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFEEEEEE"));
        progressPaint.setColor(Color.parseColor("#FF2899FB"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Applied once here so the text has its skin colour before the first skin change.
        helper = new TouchProgressHelper(this, R.color.qc_text_color);
        helper.applySkin();
    }

    void setTextColor(int color) {
        textPaint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking over the drag while the finger moves.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Flooring the width at 1 avoids dividing by zero before layout. With width 200, x 150
            // gives 0.75, x -10 gives 0 and x 250 gives 1.
            progress = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
            invalidate();
            return true;
        }
        // Up and cancel are consumed but leave the progress where the last move put it; other
        // actions return false.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, trackPaint);
        canvas.drawRoundRect(0, 0, getWidth() * progress, h, r, r, progressPaint);
        textPaint.setTextSize(h / 2f);
        // The baseline is the centre minus half of ascent plus descent, which centres the text
        // vertically; 0.756 rounds to 76%.
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2f,
                r - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void applySkin() {
        helper.applySkin();
    }
}
