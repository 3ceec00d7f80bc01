/*
 * Measures the running time on the elapsedRealtime clock. Every TICK ms the ticker adds the time
 * passed to countedMillis and turns the whole seconds into secondNum, which drives both the drawn
 * arc and the callback. startAnimate and stopAnimate open and close a timed span, so time spent
 * paused never enters the total. setCurrentSeconds, seekTo and startCountDown reset the total to
 * whole seconds, while resumeCountDown keeps the milliseconds already counted.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.SizeUtil;

/**
 * Stopwatch dial of the count-up focus: a ring of 60 second marks with the current minute's
 * seconds drawn over it, and a callback with the seconds counted so far. Time is measured on the
 * real clock, so pauses are left out and a slow frame loses no seconds.
 */
public class WatcherBoard extends View {
    /**
     * Polling five times a second keeps the shown second at most about 200 ms late.
     */
    private static final long TICK = 200L;

    /**
     * Whole seconds shown; it only grows while running and is set directly by setCurrentSeconds
     * and seekTo.
     */
    private long secondNum;
    /** Milliseconds counted while running, and the clock reading they were last brought to. */
    private long countedMillis;
    private long previousRealtime = -1L;
    private boolean isStart;
    private OnCountDownCallBackListener onCountDownCallBackListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float strokeWidth;
    private int mColorBg = 0x63ffffff;
    private int mColorMark = 0xffffffff;
    private int mColorProgress = 0xff7ab961;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!isStart) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // The real time since the last reading is added, so a late post adds its full delay
            // rather than a fixed TICK.
            countedMillis += now - previousRealtime;
            previousRealtime = now;
            long seconds = countedMillis / 1000L;
            // Redraws and the callback happen only when a whole second is crossed: going from 4980
            // to 5181 ms calls back once with 5, and a 2.5 s stall jumps several seconds in one
            // call.
            if (seconds > secondNum) {
                secondNum = seconds;
                invalidate();
                if (onCountDownCallBackListener != null) {
                    onCountDownCallBackListener.onCountDown(secondNum);
                }
            }
            postDelayed(this, TICK);
        }
    };

    public WatcherBoard(Context context) {
        this(context, null);
    }

    public WatcherBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WatchBoard);
        // The stroke width is read from the wb_text_size attribute, or 6 dp when it is not set.
        strokeWidth = ta.getDimension(R.styleable.WatchBoard_wb_text_size, SizeUtil.Dp2Px(context, 6));
        ta.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCountDownCallBackListener(OnCountDownCallBackListener onCountDownCallBackListener) {
        this.onCountDownCallBackListener = onCountDownCallBackListener;
    }

    /**
     * Sets the seconds shown without running.
     */
    public void setCurrentSeconds(int seconds) {
        stopAnimate();
        secondNum = seconds;
        // Whole seconds only, so any part-second counted before is dropped.
        countedMillis = seconds * 1000L;
        invalidate();
    }

    /**
     * Counts on from the seconds set.
     */
    public void startCountDown() {
        // Unlike resumeCountDown, this rounds the total down to the shown seconds: a pause at 12.7
        // s counted restarts from 12000 ms.
        countedMillis = secondNum * 1000L;
        startAnimate();
    }

    public void resumeCountDown() {
        startAnimate();
    }

    public void pauseCountDown() {
        stopAnimate();
    }

    /**
     * Shows the given seconds and counts on from them.
     */
    public void seekTo(int seconds) {
        // Stopping first closes the current span, so its time is not added after the new value is
        // set.
        stopAnimate();
        secondNum = seconds;
        countedMillis = seconds * 1000L;
        invalidate();
        startAnimate();
    }

    public void seekToAndPause(int seconds) {
        setCurrentSeconds(seconds);
    }

    public long getCurrentSeconds() {
        return secondNum;
    }

    private void startAnimate() {
        removeCallbacks(ticker);
        isStart = true;
        // Marks the start of a new span; the first tick comes TICK ms later.
        previousRealtime = SystemClock.elapsedRealtime();
        postDelayed(ticker, TICK);
    }

    public void stopAnimate() {
        // Only an open span is added, so calling stop twice counts nothing twice.
        if (isStart) {
            long now = SystemClock.elapsedRealtime();
            countedMillis += now - previousRealtime;
            previousRealtime = now;
        }
        isStart = false;
        removeCallbacks(ticker);
    }

    public void onDestroy() {
        stopAnimate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square as wide as it may be.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A square: as wide as allowed, and no taller than an exact height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = size / 2f;
        // Half the stroke plus the left padding keeps the ring's stroke inside the view; the left
        // padding is used on every side.
        float inset = strokeWidth / 2f + getPaddingLeft();
        mRect.set(inset, inset, size - inset, size - inset);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(mColorBg);
        canvas.drawOval(mRect, mPaint);
        // sixty marks inside the ring, longer every five seconds
        mPaint.setColor(mColorMark);
        // Marks start two stroke widths inside the ring's centre line.
        float outer = half - strokeWidth * 2;
        for (int i = 0; i < 60; i++) {
            // Each mark is 6 degrees apart and shifted by -90, so mark 0 sits at twelve o'clock.
            double angle = Math.toRadians(i * 6 - 90);
            float length = i % 5 == 0 ? strokeWidth * 2 : strokeWidth;
            mPaint.setStrokeWidth(i % 5 == 0 ? strokeWidth / 2 : strokeWidth / 4);
            canvas.drawLine(half + (float) Math.cos(angle) * outer, half + (float) Math.sin(angle) * outer,
                    half + (float) Math.cos(angle) * (outer - length), half + (float) Math.sin(angle) * (outer - length), mPaint);
        }
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(mColorProgress);
        // Only the current minute is drawn: 75 seconds gives 15 × 6 = 90 degrees, a quarter of the
        // ring.
        canvas.drawArc(mRect, -90, (secondNum % 60) * 6f, false, mPaint);
    }

    public interface OnCountDownCallBackListener {
        void onCountDown(long currentTime);
    }
}
