/*
 * Draws a count-down hourglass and keeps its clock. startAnimate posts the tick runnable one
 * second later, and each tick adds a second, redraws, reports the count and posts itself again.
 * This goes on until stopAnimate, onDetachedFromWindow or onDestroy clears running and removes the
 * tick. onDraw turns elapsedSeconds and the duration from setduration into a fraction done and
 * shapes both sand heaps from it. The sand is drawn over the bitmap that loadBackground decodes
 * from the path mapped to the background name.
 */
package com.calvovo.lib_funnelview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.lib_funnelview.listener.FunnelTimeCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The hourglass of a count-down focus: the sand runs from the top bulb to the bottom one over the
 * focus's duration, and every second the seconds passed are reported. The background picture
 * ("focus_bg.jpg") can be replaced by a file.
 */
public class FunnelView extends View {

    private static final String BACKGROUND = "focus_bg.jpg";

    /**
     * Bound to the main looper, so tick and its invalidate run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Map<String, String> images = new HashMap<>();
    private long durationMillis;
    /**
     * Not capped at the duration; onDraw caps the fraction at 1 instead.
     */
    private long elapsedSeconds;
    private boolean running;
    private FunnelTimeCallBack callBack;
    private Bitmap background;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            elapsedSeconds++;
            invalidate();
            if (callBack != null) {
                callBack.callback(elapsedSeconds);
            }
            // Checked again because the callback may call stopAnimate; re-posting then would keep
            // the clock running.
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public FunnelView(Context context) {
        this(context, null);
    }

    public FunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glassPaint.setStyle(Paint.Style.STROKE);
        glassPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        glassPaint.setColor(Color.parseColor("#B3FFFFFF"));
        sandPaint.setColor(Color.parseColor("#FFF7D58B"));
    }

    /** The focus's length in ms. */
    public void setduration(long durationMillis) {
        this.durationMillis = durationMillis;
        invalidate();
    }

    /** The seconds of the focus already passed (when a focus is resumed). */
    public void setCurrentTime(long seconds) {
        this.elapsedSeconds = Math.max(0, seconds);
        invalidate();
    }

    public void setFunnelTimeCallBack(FunnelTimeCallBack callBack) {
        this.callBack = callBack;
    }

    /** Files that replace the bundled pictures, by picture name. */
    public void setBunddleImgForAbsoluteHash(HashMap<String, String> absoluteHash) {
        if (absoluteHash != null) {
            images.putAll(absoluteHash);
            loadBackground();
        }
    }

    /** Replaces one bundled picture by a file. */
    public void setReplaceValue(String name, String path) {
        images.put(name, path);
        loadBackground();
    }

    private void loadBackground() {
        String file = images.get(BACKGROUND);
        // Only a path stored under the background name whose file exists replaces the bitmap;
        // otherwise the old one stays. decodeFile gives null for a file it cannot decode, and then
        // no background is drawn.
        if (file != null && new File(file).exists()) {
            background = BitmapFactory.decodeFile(file);
            invalidate();
        }
    }

    public void startAnimate() {
        if (running) {
            return;
        }
        // Set before posting, so a second startAnimate returns early instead of posting a second
        // tick that would count two seconds per second.
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stopAnimate() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopAnimate();
        callBack = null;
        if (background != null && !background.isRecycled()) {
            background.recycle();
        }
        background = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, null, new Rect(0, 0, (int) w, (int) h), null);
        }
        // The glass is 1.6 times as tall as wide and at most 0.64 of the height. For example,
        // 1000x2000 gives glassW 500, glassH 800, top 600, mid 1000, bottom 1400 and neck 30.
        float glassW = Math.min(w * 0.5f, h * 0.4f);
        float glassH = glassW * 1.6f;
        float cx = w / 2f;
        float top = (h - glassH) / 2f;
        float mid = top + glassH / 2f;
        float bottom = top + glassH;
        float neck = glassW * 0.06f;
        // The fraction of sand fallen, or 0 when no duration is set. For example, 60000 ms with 15
        // s passed gives 15000/60000 = 0.25.
        float done = durationMillis <= 0 ? 0 : Math.min(1f, elapsedSeconds * 1000f / durationMillis);
        // Top bulb: sand left, a triangle shrinking towards the neck.
        float topLevel = top + (mid - top) * done;
        // At 0.25 the surface sits a quarter of the way from top to mid, with a half-width of 0.75
        // of glassW/2. At 1 it shrinks to the neck and is not drawn.
        float topHalf = (glassW / 2f) * (1 - done);
        path.reset();
        path.moveTo(cx - topHalf, topLevel);
        path.lineTo(cx + topHalf, topLevel);
        path.lineTo(cx + neck, mid);
        path.lineTo(cx - neck, mid);
        path.close();
        if (done < 1f) {
            canvas.drawPath(path, sandPaint);
        }
        // Bottom bulb: sand fallen, a heap rising from the bottom.
        float heap = (bottom - mid) * done;
        path.reset();
        path.moveTo(cx - glassW / 2f, bottom);
        path.lineTo(cx + glassW / 2f, bottom);
        path.lineTo(cx + glassW / 2f * (1 - done * 0.6f), bottom - heap * 0.4f);
        path.lineTo(cx, bottom - heap);
        path.lineTo(cx - glassW / 2f * (1 - done * 0.6f), bottom - heap * 0.4f);
        path.close();
        if (done > 0f) {
            canvas.drawPath(path, sandPaint);
        }
        // The glass.
        path.reset();
        path.moveTo(cx - glassW / 2f, top);
        path.lineTo(cx + glassW / 2f, top);
        path.lineTo(cx + neck, mid);
        path.lineTo(cx + glassW / 2f, bottom);
        path.lineTo(cx - glassW / 2f, bottom);
        path.lineTo(cx - neck, mid);
        path.close();
        canvas.drawPath(path, glassPaint);
    }
}
