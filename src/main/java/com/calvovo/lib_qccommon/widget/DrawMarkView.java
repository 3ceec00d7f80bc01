/*
 * Draws a circular task-status marker: an outlined circle when unfinished, a circle with a check
 * mark when finished, and in repeat mode a progress arc over a darker circle. start() plays two
 * chained 300 ms animations that trace first the circle and then the check mark. Each frame copies
 * a growing segment of the path held by mPathMeasure into mDstPath, and onDraw strokes it. The
 * setCurrentStateAndColor-style setters return to static drawing by clearing animate and nulling
 * mDstPath. The side length mRealSize comes from getWidth() in a posted runnable, so the paths are
 * built only after layout.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.widget.timetable.utilits.Utils;

public class DrawMarkView extends View {

    private static final String TAG = DrawMarkView.class.getSimpleName();
    private Paint mPaint;

    private Path mDstPath; // 目标path
    private Path mCirclePath; // 圆形path
    private PathMeasure mPathMeasure; // Path 测量
    private ValueAnimator mValueAnimator; // Path 动画控制
    private ValueAnimator mValueAnimator2; // Path 动画控制
    private float mAnimatorValue; // 动画进度
    private float mPathLength; // 当前path的长度
    private boolean isHasCircle = false;//是否有圆
    private int mStartColor = 0xFFFF0000;//起始颜色
    private int mEndColor = 0xFFFFFF00;//结束颜色
    private int repeateLightColor;//重复性任务浅色
    private int repeateDarkColor;//重复性任务深色
    /**
     * One dp by default; getContext() already works here because field initializers run after the
     * View super constructor.
     */
    private float mStrokeWidth = Utils.dip2px(getContext(), 1);
    private int mRealSize; //内容实际宽度
    /**
     * Shared by all instances and set to 20 dp by every constructor; onMeasure uses it as the
     * wrap_content size and as the minimum side.
     */
    private static int DEFAULT_SIZE;

    /**
     * State codes passed to the setters and compared in onDraw and the animator callbacks.
     */
    public static int stateUnfinished = 0;
    public static int stateFinished = 1;
    private int currentState = stateUnfinished;
    /**
     * True from start() until a setter clears it; while true, onDraw skips the static circle and
     * check and draws only the traced mDstPath.
     */
    private boolean animate =false;
    private boolean isRepeateMode =false;
    private int mProgressValue;//重复性任务的进度
    private Canvas canvas;

    private OnAnimEndListenner onAnimEndListenner;

    public OnAnimEndListenner getOnAnimEndListenner() {
        return onAnimEndListenner;
    }

    public void setOnAnimEndListenner(OnAnimEndListenner onAnimEndListenner) {
        this.onAnimEndListenner = onAnimEndListenner;
    }

    public DrawMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAnimator();
        System.currentTimeMillis();
        // Posted so initCirclePath runs after the first layout, when getWidth() is nonzero; in the
        // constructor it would measure a zero-size circle.
        post(new Runnable() {
            @Override
            public void run() {
                initCirclePath();
                initShader();
            }
        });
        DEFAULT_SIZE = DpPxConvertUtil.dip2px(context,20);
    }

    public void start() {
        // Clearing isHasCircle hides the full circle until the first animation ends. Rebuilding
        // the circle path also resets mPathMeasure, which a previous run left pointing at the
        // check mark.
        isHasCircle = false;
        animate =true;
        initCirclePath();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mStartColor);
        mValueAnimator.start();
    }

    public void setCurrentStateAndColor(int state, int colorInt) {
        // colorInt is a color resource id resolved through getResources(), unlike
        // setCurrentStateAndColorValue, which takes an ARGB value.
        int color = getResources().getColor(colorInt);
        mPaint.setColor(color);
        currentState = state;
        animate=false;
        // With mDstPath null, onDraw returns after the static drawing and draws no traced segment.
        mDstPath=null;
        mStartColor = color;
        mEndColor = color;
        invalidate();
    }
    public void setCurrentStateAndColorValue(int state, int colorInt) {
        mPaint.setColor(colorInt);
        currentState = state;
        animate=false;
        mDstPath=null;
        mStartColor = colorInt;
        mEndColor = colorInt;
        invalidate();
    }
    public void setCurrentStateAndColor(int state, int colorInt,int darkColor,boolean isRepeateMode,int value,int maxProgress) {
        currentState = state;
        animate=false;
        mDstPath=null;
        repeateLightColor = colorInt;
        repeateDarkColor = darkColor;
        this.isRepeateMode = isRepeateMode;
        // Integer math turns progress into a sweep in whole degrees: value 1 of maxProgress 3
        // gives 360*1/3 = 120. maxProgress must be nonzero.
        mProgressValue = 360*value/maxProgress;
        invalidate();
    }
    public void setCurrentStateAndColor(int state, String colorString) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        mPaint.setColor(Color.parseColor(colorString));
        currentState = state;
        animate=false;
        mDstPath=null;
        mStartColor = Color.parseColor(colorString);
        mEndColor = Color.parseColor(colorString);
        // Only the dark color is set, so in repeat mode the light color keeps its earlier value.
        repeateDarkColor = Color.parseColor(colorString);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if(currentState== stateUnfinished&&!animate){
            // Halves use integer division: a side of 60 or 61 gives centre 30, and the radius is
            // two thirds of that, 20.
            float cx = mRealSize/2;
            float cy = mRealSize/2;
            float radius = (mRealSize/2)/3f*2;
            if(isRepeateMode) {
                if(mProgressValue>0){
                    //背景深色圆
                    mPaint.setColor(repeateDarkColor);
                    canvas.drawCircle(cx,cy, radius, mPaint);
                    //前景浅色扇形
                    mPaint.setColor(repeateLightColor);
                    RectF rectF = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
                    // Sweeps mProgressValue degrees clockwise from twelve o'clock over the darker
                    // circle; with the stroke-only paint a sweep of 270 draws a three-quarter arc.
                    canvas.drawArc(rectF, -90, mProgressValue, false, mPaint);

                }else{
                    mPaint.setColor(repeateLightColor);
                    canvas.drawCircle(cx,cy, radius, mPaint);
                }
            }else{
                mPaint.setColor(mStartColor);
                canvas.drawCircle(cx,cy, radius, mPaint);
            }
        }else if(currentState== stateFinished&&!animate){
            float cx = mRealSize/2;
            float cy = mRealSize/2;
            float radius = (mRealSize/2)/3f*2;
            if(isRepeateMode){
                mPaint.setColor(repeateLightColor);
            }else{
                mPaint.setColor(mStartColor);
            }
            canvas.drawCircle(cx,cy, radius, mPaint);
            Path path = new Path();
            // Check mark at fixed fractions of the side: for a side of 60 it runs from (18,30) to
            // (25.8,39.6) to (45,24).
            path.moveTo((float) ((mRealSize)*0.3), (float)( (mRealSize)*0.5));
            path.lineTo((float) ((mRealSize)*0.43),(float)( (mRealSize)*0.66));
            path.lineTo((float) ((mRealSize)*0.75),(float)( (mRealSize)*0.4));
            canvas.drawPath(path, mPaint);
        }
        // Null after any setter and before the posted initCirclePath has run.
        if (mDstPath == null) {
            return;
        }
        if (isHasCircle) {
            canvas.drawPath(mCirclePath, mPaint);
        }
        mDstPath.reset();
        mDstPath.lineTo(0, 0);
        // Draws a fraction of whichever path is measured: a circle of radius 20 has a length of
        // about 125.7, so progress 0.5 draws about 62.8 of it.
        float stop = mPathLength * mAnimatorValue;
        // mDstPath was reset first, so each frame holds only the current segment.
        mPathMeasure.getSegment(0, stop, mDstPath, true);

        canvas.drawPath(mDstPath, mPaint);
    }

    /**
     * Only stored; start() applies it to the paint on its next call.
     */
    public void setStrokeWidth(float mStrokeWidth){
        this.mStrokeWidth = mStrokeWidth;
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    private void initShader() {
    }

    public void setColor(int startColor, int endColor) {
    }

    private void initCirclePath() {
        // The laid-out width replaces the size chosen in onMeasure. The circle, its measured
        // length and a fresh mDstPath are rebuilt together, so onDraw's segment math matches the
        // circle.
        mRealSize = getWidth();
        mCirclePath = new Path();
        mCirclePath.addCircle(mRealSize / 2, mRealSize / 2, (mRealSize / 2) / 3f * 2, Path.Direction.CW);
        mPathMeasure = new PathMeasure();
        mPathMeasure.setPath(mCirclePath, false);
        mPathLength = mPathMeasure.getLength();
        mDstPath = new Path();
    }

    private void initAnimator() {
        // Runs from 0 to 1 as a fraction of mPathLength; each update stores the fraction and
        // redraws.
        mValueAnimator = ValueAnimator.ofFloat(0, 1f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mAnimatorValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.setDuration(300L);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // From here on, the full circle is drawn every frame beneath the segment being
                // traced.
                isHasCircle = true;
                // When started from the finished state, only the circle is traced; the view then
                // reverts to unfinished and reports the end. Otherwise the measure switches to the
                // check mark and the second animation traces it.
                if(currentState== stateFinished) {
                    currentState= stateUnfinished;
                    if(onAnimEndListenner!=null){
                        onAnimEndListenner.onAnimaEnd();
                    }
                }else{
                    initRightMarkPath();
                    mValueAnimator2.start();
                }

            }
        }
        );
        // Same 0 to 1 range and timing, applied to the check-mark length set by initRightMarkPath.
        mValueAnimator2 = ValueAnimator.ofFloat(0, 1f);
        mValueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mAnimatorValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator2.setDuration(300L);
        mValueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // animate stays true, so the traced circle and check keep drawing in place of the
                // static branch until a setter is called.
                currentState = stateFinished;
                if(onAnimEndListenner!=null){
                    onAnimEndListenner.onAnimaEnd();
                }

            }
        }
        );
    }

    /**
     * Needs mPathMeasure from initCirclePath. It only measures the check mark; onDraw copies
     * segments of it into mDstPath.
     */
    private void initRightMarkPath() {
        Path path = new Path();
        path.moveTo((float) ((mRealSize)*0.3), (float)( (mRealSize)*0.5));
        path.lineTo((float) ((mRealSize)*0.43),(float)( (mRealSize)*0.66));
        path.lineTo((float) ((mRealSize)*0.75),(float)( (mRealSize)*0.4));
        //测量path
        mPathMeasure.setPath(path,false);
        mPathLength = mPathMeasure.getLength();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animation when the view leaves its window.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        if (mValueAnimator2 != null && mValueAnimator2.isRunning()) {
            mValueAnimator2.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The view is square. If either side is AT_MOST, it is 20 dp; otherwise it takes the
        // smaller side, at least 20 dp, so an exact 100x40 spec at density 1 gives 40x40.
        mRealSize = Math.min(width,height);

        // wrap_content 的模式
        boolean wrapContent = widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST;
        if (wrapContent) {// 任一方向是wrap_content，则使用默认大小
            mRealSize = DEFAULT_SIZE;
            setMeasuredDimension(DEFAULT_SIZE,DEFAULT_SIZE);
        } else {
            mRealSize = Math.max(mRealSize,DEFAULT_SIZE);
            setMeasuredDimension(mRealSize,mRealSize);
        }
    }

    private void log(String where) {
        Log.d(TAG, " ---> { " + where + " }");
    }


    /**
     * Called once per start() sequence: after the circle alone when started from finished,
     * otherwise after the check mark.
     */
    public interface OnAnimEndListenner{
        void onAnimaEnd();
    }
}
