/*
 * Animates rings without a timer. start() sets running and invalidates. Each onDraw then starts a
 * ring when the interval has passed, draws and ages every live ring, drops finished ones and asks
 * for the next frame. Frames keep coming until stop() clears running and the rings.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripples spreading out from under the finger while voice input is held: rings start at the
 * start radius, grow to the view's edge and fade out; a new ring starts every so often until
 * {@link #stop()}.
 */
public class FingerWaveView extends View {

    private static final long RING_INTERVAL = 500;
    /**
     * With a ring every 500 ms lasting 1500 ms, about three are on screen at once.
     */
    private static final long RING_DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> ringStarts = new ArrayList<>();
    private int startRadius;
    private boolean running;
    private long lastRingStart;

    public FingerWaveView(Context context) {
        this(context, null);
    }

    public FingerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF2899FB"));
    }

    public void setStartRadius(int startRadius) {
        this.startRadius = startRadius;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Zero makes the first frame start a ring at once.
        lastRingStart = 0;
        invalidate();
    }

    public void stop() {
        running = false;
        ringStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastRingStart >= RING_INTERVAL) {
            ringStarts.add(now);
            lastRingStart = now;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Rings grow to half the view's shorter side, or stay at the start radius if that is
        // larger.
        float maxRadius = Math.max(startRadius, Math.min(cx, cy));
        for (int i = ringStarts.size() - 1; i >= 0; i--) {
            float progress = (now - ringStarts.get(i)) / (float) RING_DURATION;
            if (progress >= 1f) {
                ringStarts.remove(i);
                continue;
            }
            // Alpha falls from 127 at birth to 0 at the end; halfway it is 63.
            paint.setAlpha((int) (255 * (1f - progress) * 0.5f));
            canvas.drawCircle(cx, cy, startRadius + (maxRadius - startRadius) * progress, paint);
        }
        postInvalidateOnAnimation();
    }
}
