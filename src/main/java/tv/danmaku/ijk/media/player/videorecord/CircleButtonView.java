/*
 * Draws the shutter button and turns touches into a tap or a hold. A press posts startRecord after
 * the system long-press timeout. A release before it fires cancels it and counts as a tap. A
 * release after it, or the animator reaching its end, calls finishRecord. startRecord, the
 * animator listener and finishRecord share recording, recordStart and progress. onDraw reads
 * recording and progress to shrink the centre circle and sweep the ring.
 */
package tv.danmaku.ijk.media.player.videorecord;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * The shutter button of the recorder: a tap takes a picture; holding it records, a ring filling
 * over the longest recording time; letting go ends the recording (too short a one is reported
 * as such), as does reaching the longest time.
 */
public class CircleButtonView extends View {

    /**
     * This is the length of the ring animation and so the longest hold; reaching it ends the
     * recording.
     */
    private static final int MAX_RECORD_MS = 15000;
    /**
     * A hold shorter than this is reported through onNoMinRecord instead of
     * onRecordFinishedListener.
     */
    private static final int MIN_RECORD_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    private boolean longClickDisabled;
    private boolean recording;
    private long recordStart;
    private float progress;
    private ValueAnimator animator;

    /**
     * Runs on the main-thread handler once a press has lasted the long-press timeout. If holding
     * is disabled or there is no long-click listener, it does nothing and recording stays false,
     * so the release is treated as a tap.
     */
    private final Runnable startRecord = () -> {
        if (longClickDisabled || longClickListener == null) {
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        longClickListener.onLongClick();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MAX_RECORD_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
            // The recording check keeps the hold from being finished twice, since a release may
            // already have ended it.
            if (progress >= 1f && recording) {
                finishRecord();
            }
        });
        animator.start();
    };

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Whether holding the button records (off when only pictures may be taken). */
    public void disableLongClick(boolean disable) {
        this.longClickDisabled = disable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what makes this view receive the later up
                // or cancel.
                handler.postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending start is what makes a short press a tap. If the start
                // already ran, recording is true and the hold ends here.
                handler.removeCallbacks(startRecord);
                if (recording) {
                    finishRecord();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void finishRecord() {
        recording = false;
        if (animator != null) {
            animator.cancel();
        }
        // This is the elapsed time of the hold. For example, a release 900 ms in gives 900, which
        // is below MIN_RECORD_MS, so onNoMinRecord(900) is called. When the animator reaches its
        // 15000 ms end, the time is about 15000, so the recording counts as finished.
        int time = (int) (System.currentTimeMillis() - recordStart);
        progress = 0f;
        invalidate();
        if (longClickListener == null) {
            return;
        }
        if (time < MIN_RECORD_MS) {
            longClickListener.onNoMinRecord(time);
        } else {
            longClickListener.onRecordFinishedListener();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = size / 14f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawCircle(cx, cy, size / 2f, paint);
        paint.setColor(Color.WHITE);
        // While recording, the centre circle shrinks from a third of the size to a quarter.
        canvas.drawCircle(cx, cy, recording ? size / 4f : size / 3f, paint);
        if (progress > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#FF2899FB"));
            // The rect is inset by half the stroke so that the stroked ring stays inside the view.
            // The arc starts at the top (-90 degrees) and sweeps 360 × progress; for example,
            // halfway through the 15 s it sweeps 180 degrees.
            ring.set(cx - size / 2f + stroke / 2f, cy - size / 2f + stroke / 2f, cx + size / 2f - stroke / 2f, cy + size / 2f - stroke / 2f);
            canvas.drawArc(ring, -90, 360 * progress, false, paint);
        }
    }

    /** A tap (take a picture). */
    public interface OnClickListener {
        void onClick();
    }

    /** Recording: started, ended too soon (after currentTime ms), or ended. */
    public interface OnLongClickListener {
        void onLongClick();

        void onNoMinRecord(int currentTime);

        void onRecordFinishedListener();
    }
}
