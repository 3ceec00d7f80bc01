/*
 * Draws a square, ring-shaped focus timer: a faint background circle, one arc per tomato with
 * fixed angular gaps between them, and a progress arc on top that fills from the elapsed seconds.
 * A CountDownTimer ticks every 33 ms and adds wall-clock deltas to a millisecond accumulator. Each
 * time a new whole second is reached, it updates the elapsed seconds, redraws and notifies the
 * listener. Start, seek and resume calls set the accumulator, then begin ticking after a
 * one-second delay unless a pause or destroy clears the running flag first. Ticking pauses itself
 * at each tomato boundary and stops after the last tomato.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.SizeUtil;

import org.joda.time.DateTime;

public class TomotoBoard extends View {
    private int tomotoNum = 3;// 总共是多少个番茄数
    private int tomotoMinute = 25;//每个番茄的分钟数
    /**
     * Wall-clock millis of the last tick; null makes the next startAnimate anchor to the current
     * time, so time spent paused is not counted.
     */
    private Long previousTimeStamp;//前一次的时间戳
    /**
     * Elapsed milliseconds accumulated across runs; divided by 1000 it gives the seconds shown on
     * the ring.
     */
    private Long currentTimeStamp;//当前的时间戳
    /**
     * Cleared by pause and destroy so that a delayed start that is still pending sees it and does
     * nothing.
     */
    private boolean isStart = false;//是否开始计时
    private CountDownTimer mCountDownTimer;
    private float mPadding;
    private TomotoBoard.OnCountDownCallBackListener onCountDownCallBackListener;
    private float strokeWidth;
    private Paint mPaint;
    private int mColorBg;
    private int mColorNomal;
    private int mColorProgress;
    /**
     * Gap between neighbouring tomato arcs, used as degrees although it is read as a dimension,
     * with a default of 12.
     */
    private float mSpaceDegree;
    /**
     * Half of the measured side minus horizontal padding; everything is drawn around the centre
     * (mRadius, mRadius).
     */
    private float mRadius;
    /**
     * Whole elapsed seconds last drawn; drives both the progress arcs and the boundary checks in
     * onTick.
     */
    private long secondNum;

    private final static int WHAT_MESSAGE = 0;

    public TomotoBoard(Context context) {
        this(context, null);
    }

    /**
     * Seconds and formatted start time captured when a run begins; onTick uses them to find the
     * tomato the run started in and passes them back in the four-argument callback.
     */
    private long startTemSeconds = 0;
    private long startTemEventTime = 0;

    public TomotoBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init applies strokeWidth to the paint.
        obtainStyledAttrs(attrs);
        init();
    }

    public void setOnCountDownCallBackListener(TomotoBoard.OnCountDownCallBackListener onCountDownCallBackListener) {
        this.onCountDownCallBackListener = onCountDownCallBackListener;
    }

    /**
     * 获取自定义属性值
     *
     * @param attrs
     */
    private void obtainStyledAttrs(AttributeSet attrs) {
        TypedArray ta = null;
        try {
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.TomotoBoard);
            mPadding = ta.getDimension(R.styleable.TomotoBoard_to_padding, DptoPx(0));
            strokeWidth = ta.getDimension(R.styleable.TomotoBoard_to_stroke_width, DptoPx(8));
            mColorBg = ta.getColor(R.styleable.TomotoBoard_to_bg_color, 0x63ffffff);
            mColorNomal = ta.getColor(R.styleable.TomotoBoard_to_nomal_color, 0xffffffff);
            mColorProgress = ta.getColor(R.styleable.TomotoBoard_to_progress_color, 0xff7ab961);
            mSpaceDegree = ta.getDimension(R.styleable.TomotoBoard_to_space_distance, 12);
        } catch (Exception e) {

        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    private float DptoPx(int dp) {
        return SizeUtil.Dp2Px(getContext(), dp);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setDither(true);//防抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);//直线拐角部分改为圆脚
        mPaint.setStyle(Paint.Style.STROKE);//指定结构为无填充的空心矩形，绘制结果是形成顶点组成一个线段
        //宽度
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 判定给定的宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Starts at the screen width, so the side never exceeds it.
        int minHeight = AppUtil.getScreenWidth(getContext());
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        //检测是同时是否定长宽
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED
                && heightModel != MeasureSpec.AT_MOST && heightModel != MeasureSpec.UNSPECIFIED) {
            // Reached only when both specs are EXACTLY; for example 300x400 on a 1080-pixel-wide
            // screen gives a 300x300 view.
            if (widthMode == MeasureSpec.EXACTLY) {
                minHeight = Math.min(width, minHeight);
            }
            if (heightModel == MeasureSpec.EXACTLY) {
                minHeight = Math.min(height, minHeight);
            }
        } else {
            // In any other case the size falls back to the screen width and only a stack trace is
            // printed; no exception escapes.
            try {
                throw new NoDetermineSizeException("width height cannot both wrap_content");
            } catch (NoDetermineSizeException e) {
                e.printStackTrace();
            }
        }
        // Width and height are always equal, which keeps the ring circular.
        setMeasuredDimension(minHeight, minHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer arithmetic, so an odd difference is rounded down before it becomes a float.
        mRadius = (Math.min(w, h) - getPaddingLeft() - getPaddingRight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background first, then all tomato arcs, then progress over them.
        paintCircle(canvas);
        paintNomalCircle(canvas);
        paintProgressCircle(canvas);
    }

    /**
     * 绘制进度圆圈
     *
     * @param canvas
     */
    private void paintProgressCircle(Canvas canvas) {

        mPaint.setColor(mColorProgress);
        // Insetting by half the stroke keeps the stroke inside the 2*mRadius square.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, mRadius * 2 - strokeWidth / 2,
                mRadius * 2 - strokeWidth / 2);

        // Gaps are taken out of 360 before splitting; with 3 tomatoes and 12 degrees, each arc
        // sweeps (360-24)/3 = 112 degrees, starting at -90 (top), 34 and 158.
        float sweeAngleDegree = (360 - ((tomotoNum - 1) * mSpaceDegree)) / tomotoNum;
        // Full tomatoes and leftover seconds; at 25 minutes a tomato is 1500 s, so 1600 s gives
        // one full arc and 100 s into the second.
        int completeNum = (int) (secondNum / (tomotoMinute * 60));
        int numProgress = (int) (secondNum % (tomotoMinute * 60));
        for (int i = 0; i < completeNum; i++) {
            canvas.drawArc(rectF, -90 + i * sweeAngleDegree + i * mSpaceDegree, sweeAngleDegree, false, mPaint);
        }
        // The partial arc starts where the next tomato starts and grows in proportion; 100 of 1500
        // s of a 112-degree arc draws about 7.5 degrees.
        canvas.drawArc(rectF, -90 + completeNum * (sweeAngleDegree + mSpaceDegree), 1.0f * numProgress * sweeAngleDegree / (tomotoMinute * 60), false, mPaint);


    }

    /**
     * 绘制普通圈
     *
     * @param canvas
     */
    private void paintNomalCircle(Canvas canvas) {
        mPaint.setColor(mColorNomal);
        float sweeAngleDegree = (360 - ((tomotoNum - 1) * mSpaceDegree)) / tomotoNum;
        for (int i = 0; i < tomotoNum; i++) {
            RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, mRadius * 2 - strokeWidth / 2, mRadius * 2 - strokeWidth / 2);
            canvas.drawArc(rectF, -90 + i * sweeAngleDegree + i * mSpaceDegree, sweeAngleDegree, false, mPaint);
        }
    }

    /**
     * 画原始底部的圆圈
     *
     * @param canvas
     */
    public void paintCircle(Canvas canvas) {
        mPaint.setColor(mColorBg);
        canvas.drawCircle(mRadius, mRadius, mRadius - strokeWidth / 2, mPaint);
    }

    class NoDetermineSizeException extends Exception {
        public NoDetermineSizeException(String message) {
            super(message);
        }
    }

    public void startCountDown(final int tomotoNum, int m) {
        this.tomotoNum = tomotoNum;
        this.tomotoMinute = m;
        isStart = true;
        // One second ahead of the current count, so the first tick after the delay moves straight
        // to the next second; startAnimate zeroes secondNum, so that first comparison passes.
        currentTimeStamp = (secondNum + 1) * 1000L;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A pause or destroy during the one-second delay cancels this start.
                if (!isStart) {
                    return;
                }
                startTemSeconds = secondNum;
                startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
                startAnimate();
            }
        }, 1000);
    }

    public void resetTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }

    /**
     * 停止计时
     */
    public void stopAnimate() {
        // Clearing the anchor keeps the stopped interval out of the elapsed time when ticking
        // restarts.
        previousTimeStamp = null;
        resetTimer();
    }

    /**
     * 根据当前的数据开始
     */
    public void startAnimate() {
        resetTimer();
        /**
         * 时间戳，实现计时持久效果
         */
        if (null == currentTimeStamp) {
            currentTimeStamp = 0L;
            previousTimeStamp = System.currentTimeMillis();
        } else if (null == previousTimeStamp) {
            previousTimeStamp = System.currentTimeMillis();
        }
        secondNum = 0;
        // Integer.MAX_VALUE ms acts as an endless run; 33 ms ticks give about 30 checks a second,
        // but only whole-second changes lead to any action.
        mCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 33) {
            public void onTick(long millisUntilFinished) {

                Long currentStamp = System.currentTimeMillis();
                // Elapsed time comes from wall-clock differences rather than tick counts, so late
                // ticks lose nothing.
                currentTimeStamp = currentTimeStamp + (currentStamp - previousTimeStamp);
                previousTimeStamp = currentStamp;
                long timeSecondNum = currentTimeStamp / 1000L;
                // All tick handling, including advancing secondNum, runs only while a listener is
                // set.
                if (onCountDownCallBackListener != null) {
                    if (timeSecondNum <= secondNum) {
                        return;
                    }
                    secondNum = timeSecondNum;
                    postInvalidate();
                    // Tomato index at the run's start compared with now; with 1500 s tomatoes, a
                    // run that starts at 1400 s is index 0, and reaching 1500 s makes it 1.
                    int temTomotoNum = (int) ((startTemSeconds) / (tomotoMinute * 60));
                    int tomotoProgress = (int) ((secondNum) / (tomotoMinute * 60));
                    int numProgress = (int) (secondNum % (tomotoMinute * 60));
                    if (temTomotoNum != tomotoProgress) {
                        LogUtil.Log.i("focues", "temTomotoNum=" + temTomotoNum + ",tomotoProgress=" + tomotoProgress);
                        if (onCountDownCallBackListener != null) {
                            onCountDownCallBackListener.onCountDown(temTomotoNum, startTemEventTime, startTemSeconds, (int) secondNum);
                            // Exactly on a boundary the board pauses, and waits for
                            // resumeCountDown to start the next tomato.
                            if (numProgress == 0) {
                                pauseCountDown();
                            }
                        }
                    } else {
                        // Total length is count times period, for example 3 x 1500 = 4500 s;
                        // reaching it stops ticking and reports completion.
                        if (secondNum >= tomotoNum * tomotoMinute * 60) { //最后一轮结束了
                            isStart = false;
                            stopAnimate();
                            if (onCountDownCallBackListener != null) {
                                onCountDownCallBackListener.onAllFinih(true);
                            }
                        } else {
                            if (onCountDownCallBackListener != null) {
                                onCountDownCallBackListener.onCountDown((int) secondNum);
                                // Pauses on an exact boundary; the tomotoProgress > 0 test keeps
                                // second 0 of the first tomato from pausing.
                                if (tomotoProgress > 0 && numProgress == 0) {
                                    pauseCountDown();
                                }
                            }
                        }

                    }
                }
            }

            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    /**
     * 设置多少秒开始
     *
     * @param seconds
     */
    public void seekTo(long seconds) {
        // Draws the new position at once, then resumes ticking from it one second later, as
        // startCountDown does.
        secondNum = seconds;
        isStart = true;
        postInvalidate();
        currentTimeStamp = (secondNum + 1) * 1000L;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isStart) {
                    return;
                }
                startTemSeconds = secondNum;
                startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
                startAnimate();
            }
        }, 1000);
    }

    /**
     * 设置多少秒开始，并且立刻暂停
     *
     * @param seconds
     */
    public void seekToAndPause(long seconds) {
        secondNum = seconds;
        // The accumulator matches the seconds exactly here, not one ahead, since no tick follows
        // until a resume.
        currentTimeStamp = seconds * 1000L;
        LogUtil.Log.i("focues", "secondNum=" + secondNum);
        pauseCountDown();
        postInvalidate();
    }

    /**
     * 更新重绘的时候
     *
     * @param seconds
     */
    public void setCurrentSeconds(int total, int m, int seconds) {
        // Replaces configuration and position and stops ticking, but leaves the running flag and
        // any pending delayed start as they are.
        secondNum = seconds;
        tomotoNum = total;
        tomotoMinute = m;
        currentTimeStamp = seconds * 1000L;
        postInvalidate();
        resetTimer();
    }

    public void onDestroy() {
        isStart = false;
        stopAnimate();
    }


    /**
     * 恢复计时
     */
    public void resumeCountDown() {
        isStart = true;
        // Pre-increments secondNum so the paused second is not counted again; the delayed start
        // then records this value as the run's starting second.
        currentTimeStamp = (++secondNum) * 1000L;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isStart) {
                    return;
                }
                startTemSeconds = secondNum;
                startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
                startAnimate();
            }
        }, 1000);
    }

    /**
     * 暂停计时
     */
    public void pauseCountDown() {
        // Clears the flag first, so a pending delayed start from start, seek or resume returns
        // without restarting.
        isStart = false;
        stopAnimate();
    }

    /**
     * The four-argument onCountDown fires on a tomato-boundary tick, with the index of the tomato
     * the run started in; the one-argument form reports every other new second; onAllFinih(true)
     * fires once the total is reached.
     */
    public interface OnCountDownCallBackListener {
        void onCountDown(int temTomotoNum, long temEventTime, long temSeconds, int seconds);

        void onCountDown(int seconds);

        void onAllFinih(boolean isFinish);

    }

    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //使代码块保持同步性
            synchronized (TomotoBoard.this) {
                handleUiMessage(msg);
            }
        }
    };

    /**
     * 处理接收到的消息
     *
     * @param msg
     */
    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            case WHAT_MESSAGE:
                if (!isStart) {

                }

                break;
        }
    }
}
