package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound wave shown while the user speaks: vertical bars whose height follows the last
 * volumes given (0-100), newest in the middle, fading towards the sides.
 */
public class VoiceWaveView extends View {

    private static final int BARS = 15;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] levels = new int[BARS];

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF2899FB"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setVoiceLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Adds the latest volume (0-100). */
    public void setVolume(int volume) {
        System.arraycopy(levels, 1, levels, 0, BARS - 1);
        levels[BARS - 1] = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    /** Back to silence. */
    void clear() {
        java.util.Arrays.fill(levels, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float step = w / (BARS + 1);
        paint.setStrokeWidth(step / 3f);
        float cy = h / 2f;
        for (int i = 0; i < BARS; i++) {
            // The newest level sits in the middle, older ones spread out to both sides.
            int distance = Math.abs(i - BARS / 2);
            int level = levels[BARS - 1 - distance];
            float half = Math.max(step / 6f, h / 2f * level / 100f * (1f - distance / (float) BARS));
            float x = step * (i + 1);
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
    }
}
