/*
 * Draws a checkable task marker. When unchecked it shows either a tinted icon bitmap or, in repeat
 * mode, a 9dp track circle with a progress arc swept clockwise from the top; when checked it shows
 * a tinted hook bitmap. Styled attributes fill a TickViewConfig, from which initPaint builds the
 * paints and initAnimatorCounter builds a sequential animator set, and both are rebuilt whenever
 * the config reports that it needs re-applying, which onDraw also checks. The setChecked overloads
 * and toggle change the shared state fields and then call reset, which cancels that set and
 * redraws. Skin changes reload the two bitmaps through SkinHomeTickViewHelper.
 */
package com.calvovo.lib_qccommon.widget.tikerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.lib_skinsupport.widget.SkinDynamicHelper;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;

public class HomeTickViewV2 extends View implements SkinCompatSupportable {
    /**
     * Growth factor for the ring stroke animation, and for the margin that onMeasure adds around
     * the radius.
     */
    private static final int SCALE_TIMES = 6;

    private TickViewConfig mConfig;

    /**
     * Ring sweep, then shrinking circle, then tick with stroke pulse; it is built by
     * initAnimatorCounter, started only by the two-argument setChecked and cancelled by reset.
     */
    private AnimatorSet mFinalAnimatorSet;
    private Paint mPaintBg;
    private Paint mPaintCircle;
    private Paint mPaintRing;
    private Paint mPaintRepeat;
    private Paint mPaintTick;
    private Path mTickPathMeasureDst;
    private PathMeasure mPathMeasure;

    /**
     * Package-visible so that SkinHomeTickViewHelper can write the skinned icons straight into
     * them; onDraw reloads the default drawable if either is null.
     */
    Bitmap currentBitmap;
    Bitmap finishBitmap;

    private int centerX;
    private int centerY;
    private RectF mRectF = new RectF();

    /**
     * reset puts these back to -1 and 0, the same starting values they have here.
     */
    private int circleRadius = -1;
    private int ringProgress = 0;

    private boolean isChecked = false;
    /**
     * Guards repeatStartAnim; it is cleared when that animator ends, when a new run cancels the
     * old one, or when reset runs.
     */
    private boolean isAnimationRunning = false;

    /**
     * When true and unchecked, onDraw draws the progress arc instead of the icon; only the
     * four-argument setChecked can turn it on, and the two-argument one always turns it off.
     */
    private boolean isRepeateMode = false;

    /**
     * Set from the rate attribute in initAttrs before applyConfig can call initAnimatorCounter,
     * which reads them.
     */
    private int mRingAnimatorDuration;
    private int mCircleAnimatorDuration;
    private int mScaleAnimatorDuration;
    private Paint textPaint;
    private int checkedTodo;
    private int totalTodo;
    private ValueAnimator valueAnimator;
    /**
     * Sweep of the repeat arc in degrees, set by the four-argument setChecked or frame by frame
     * from repeatStartAnim.
     */
    private int mProgressValue = 0;
    /**
     * Set by the two-argument setChecked and cleared by the animator set's end listener.
     */
    private boolean needAnime = false;

    public HomeTickViewV2(Context context) {
        this(context, null);
    }

    public HomeTickViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTickViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initAttrs must run first because it creates mConfig and the durations that initPaint and
        // initAnimatorCounter read.
        initAttrs(attrs);
        initPaint();
        initAnimatorCounter();
        mSkinHomeTickViewHelper = new SkinHomeTickViewHelper(this);
        applyDynamicSkin(attrs);
    }

    /**
     * Created lazily by either applyDynamicSkin overload, and only when the skin manager reports
     * dynamic mode.
     */
    private SkinDynamicHelper mSkinDynamicHelper;
    
    /**
     * Reads the TickView attributes into mConfig with fallbacks of a 16.5dp radius, the _5b88ff
     * color for both base colors, a white tick and clickable; the tick radius and offset are
     * always 12dp and 4dp.
     */
    private void initAttrs(AttributeSet attrs) {
        if (mConfig == null) {
            mConfig = new TickViewConfig(getContext());
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TickView);

        //配置自定义属性
        mConfig
                .setUnCheckBaseColor(a.getColor(R.styleable.TickView_uncheck_base_color, getResources().getColor(R.color._5b88ff)))
                .setCheckBaseColor(a.getColor(R.styleable.TickView_check_base_color, getResources().getColor(R.color._5b88ff)))
                .setCheckTickColor(a.getColor(R.styleable.TickView_check_tick_color, getResources().getColor(R.color.white)))
                .setRadius(a.getDimensionPixelOffset(R.styleable.TickView_radius, dp2px(16.5f)))
                .setClickable(a.getBoolean(R.styleable.TickView_clickable, true))
                .setTickRadius(dp2px(12.0f))
                .setTickRadiusOffset(dp2px(4.0f));


        // The rate attribute defaults to 1 and picks all three phase durations through
        // TickRateEnum.
        int rate = a.getInt(R.styleable.TickView_rate, 1);
        TickRateEnum rateEnum = TickRateEnum.getRateEnum(rate);
        mRingAnimatorDuration = rateEnum.getmRingAnimatorDuration();
        mCircleAnimatorDuration = rateEnum.getmCircleAnimatorDuration();
        mScaleAnimatorDuration = rateEnum.getmScaleAnimatorDuration();

        // No attribute may be read from a after this line.
        a.recycle();

        // mConfig is handed to itself here, so paints and animators are rebuilt at this point only
        // if its re-apply flag is already set.
        applyConfig(mConfig);

        setUpEvent();
        if (mTickPathMeasureDst == null) {
            mTickPathMeasureDst = new Path();
        }
        if (mPathMeasure == null) {
            mPathMeasure = new PathMeasure();
        }
        Resources resources = getResources();
        currentBitmap = BitmapFactory.decodeResource(resources, R.drawable.matter_icon_1001_flat);
        finishBitmap = BitmapFactory.decodeResource(resources, R.drawable.matter_icon_hook);
    }

    /**
     * The given config goes to the current config's setConfig; only when the re-apply flag is up
     * are paints and animators rebuilt and the view redrawn, and lowering the flag stops onDraw
     * from doing the same work again.
     */
    private void applyConfig(TickViewConfig config) {
        mConfig.setConfig(config);

        if (mConfig.isNeedToReApply()) {
            initPaint();
            initAnimatorCounter();
            invalidate();
            mConfig.setNeedToReApply(false);
        }
    }

    /**
     * The ring, circle and tick paints are reused once created, while the repeat, background and
     * text paints are new on every call; ring, repeat and tick colors follow isChecked, which is
     * why reset calls this after each state change.
     */
    private void initPaint() {
        // 初始化画笔
        if (mPaintRing == null) {
            mPaintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mPaintRing.setStyle(Paint.Style.STROKE);
        mPaintRing.setColor(isChecked ? mConfig.getUnCheckBaseColor() : mConfig.getCheckBaseColor());
        mPaintRing.setStrokeCap(Paint.Cap.ROUND);
        mPaintRing.setStrokeWidth(dp2px(1.5f));

        // 初始化画笔
        mPaintRepeat = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRepeat.setStyle(Paint.Style.STROKE);
        mPaintRepeat.setColor(isChecked ? mConfig.getUnCheckBaseColor() : mConfig.getCheckBaseColor());
        mPaintRepeat.setStrokeCap(Paint.Cap.ROUND);
        mPaintRepeat.setStrokeWidth(dp2px(2));


        if (mPaintCircle == null) {
            mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mPaintCircle.setColor(mConfig.getCheckBaseColor());

        if (mPaintTick == null) {
            mPaintTick = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mPaintTick.setColor(isChecked ? mConfig.getCheckTickColor() : mConfig.getUnCheckBaseColor());
        mPaintTick.setStyle(Paint.Style.STROKE);
        mPaintTick.setStrokeCap(Paint.Cap.ROUND);
        mPaintTick.setStrokeWidth(dp2px(1.5f));

        // 初始化画笔
        mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBg.setColor(mConfig.getUnCheckBaseColor());
        mPaintBg.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics()));
        textPaint.setColor(mConfig.getRepeatTextColor());
    }

    /**
     * Builds a new mFinalAnimatorSet from the config radius, the current ring stroke width and the
     * three durations, so it must run after initPaint.
     */
    private void initAnimatorCounter() {

        // A null interpolator gives linear timing, so the sweep runs from 0 to 360 at a constant
        // rate.
        final ObjectAnimator ringAnimator = ObjectAnimator.ofInt(this, "ringProgress", 0, 360);
        ringAnimator.setDuration(mRingAnimatorDuration);
        ringAnimator.setInterpolator(null);

        // Shrinks from 5 px inside the configured radius down to 0, slowing toward the end.
        ObjectAnimator circleAnimator = ObjectAnimator.ofInt(this, "circleRadius", mConfig.getRadius() - 5, 0);
        circleAnimator.setInterpolator(new DecelerateInterpolator());
        circleAnimator.setDuration(mCircleAnimatorDuration);

        Animator tickAnim = null;
        // A tick style of 0 fades alpha from 0 to 255 in 200 ms; any other value runs progress
        // from 0 to 1 over 400 ms.
        if (mConfig.getTickAnim() == 0) {
            tickAnim = ObjectAnimator.ofInt(this, "tickAlpha", 0, 255);
            tickAnim.setDuration(200);
        } else {
            tickAnim = ValueAnimator.ofFloat(0, 1);
            tickAnim.setDuration(400L);
            tickAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Before the first frame, progress drops to 0, the path measure moves to its
                    // next contour and the destination path is emptied.
                    setTickProgress(0);
                    mPathMeasure.nextContour();
                    mTickPathMeasureDst.reset();
                }
            });
            ((ValueAnimator) tickAnim).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setTickProgress((Float) animation.getAnimatedValue());
                }
            });

            tickAnim.setInterpolator(new DecelerateInterpolator());
        }

        // Three keyframes: with a 3 px stroke the width goes 3, then 18, then 0.5 px.
        ObjectAnimator ringStrokeWidthAnimator = ObjectAnimator.ofFloat(this, "ringStrokeWidth", mPaintRing.getStrokeWidth(),
                mPaintRing.getStrokeWidth() * SCALE_TIMES, mPaintRing.getStrokeWidth() / SCALE_TIMES);
        ringStrokeWidthAnimator.setInterpolator(null);
        ringStrokeWidthAnimator.setDuration(mScaleAnimatorDuration);

        AnimatorSet tickAndStrokeAnimatorSet = new AnimatorSet();
        tickAndStrokeAnimatorSet.playTogether(tickAnim, ringStrokeWidthAnimator);

        mFinalAnimatorSet = new AnimatorSet();
        // Tick and stroke play together as the third step, after the ring and then the circle have
        // finished.
        mFinalAnimatorSet.playSequentially(ringAnimator, circleAnimator, tickAndStrokeAnimatorSet);

        mFinalAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Clearing needAnime before invalidate lets the next draw show the checked bitmap;
                // the config listener, if any, is told afterwards.
                needAnime = false;
                invalidate();
                if (mConfig.getTickAnimatorListener() != null) {
                    mConfig.getTickAnimatorListener().onAnimationEnd(HomeTickViewV2.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mConfig.getTickAnimatorListener() != null) {
                    mConfig.getTickAnimatorListener().onAnimationStart(HomeTickViewV2.this);
                }
            }
        });
    }

    private void setUpEvent() {
        // A click toggles only when the config allows it; the listener receives the state after
        // the toggle, and v is this view, so the cast holds.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig.isClickable()) {
                    toggle();  //更新状态

                    //监听器更新状态
                    if (mConfig.getOnCheckedChangeListener() != null) {
                        mConfig.getOnCheckedChangeListener().onCheckedChanged((HomeTickViewV2) v, isChecked);
                    }
                }
            }
        });
    }

    /**
     * 计算TickView大小
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both fall back to defaultSize,
        // even when it exceeds an AT_MOST bound.
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                mySize = size;
                break;
            }
            default: {
                mySize = defaultSize;
                break;
            }
        }
        return mySize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mRadius = mConfig.getRadius();
        mConfig.getTickRadius();
        mConfig.getTickRadiusOffset();

        // Leaves room for a stroke grown SCALE_TIMES: with a 33 px radius and dp2px(2.5f)
        // returning 5, each side is (33 + 30) * 2 = 126 px.
        int mySize = (mRadius + (dp2px(2.5f) * SCALE_TIMES)) * 2;
        setMeasuredDimension(getMySize(mySize, widthMeasureSpec), getMySize(mySize, heightMeasureSpec));

        // reset reuses this center, which stays 0 until the first measure.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        mRectF.set(centerX - mRadius, centerY - mRadius, centerX + mRadius, centerY + mRadius);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilds the paints and animators before drawing when the config has been flagged since
        // the last apply.
        if (mConfig.isNeedToReApply()) {
            applyConfig(mConfig);
        }

        super.onDraw(canvas);

        if (!isChecked) { //未选中时显示
            if (isRepeateMode) {
                // The full 9dp track is drawn in the background color first, then the progress arc
                // over it, starting at the top (-90 degrees).
                mPaintRepeat.setColor(mConfig.getCicleColorBg());
                canvas.drawCircle(centerX, centerY, dp2px(9), mPaintRepeat);

                mPaintRepeat.setColor(mConfig.getRepeatCheckColor());
                RectF oval = new RectF(centerX - dp2px(9), centerY - dp2px(9), centerX + dp2px(9), centerY + dp2px(9));

                canvas.drawArc(oval, -90, mProgressValue, false, mPaintRepeat);
            } else {
                // A 24dp square centered on the view, 12dp to each side.
                int REC_WIDTH = DpPxConvertUtil.dip2px(getContext(), 12);
                Rect rect = new Rect(centerX - REC_WIDTH, centerY - REC_WIDTH,
                        centerX + REC_WIDTH, centerY + REC_WIDTH);
                if (currentBitmap == null) {
                    currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.matter_icon_1001_flat);
                }
                // The returned bitmap replaces the field, so each later draw tints the result of
                // the previous one.
                currentBitmap = BitmapUtil.getColorFilterBitmap(currentBitmap, mConfig.getRepeatCheckColor());
                canvas.drawBitmap(currentBitmap, null, rect, mPaintBg);
            }
        } else {
            // With needAnime set, nothing is drawn in the checked state until the animation that
            // the two-argument setChecked starts has ended and cleared it.
            if (!needAnime) {
                int REC_WIDTH = DpPxConvertUtil.dip2px(getContext(), 12);
                Rect rect = new Rect(centerX - REC_WIDTH, centerY - REC_WIDTH,
                        centerX + REC_WIDTH, centerY + REC_WIDTH);
                if (finishBitmap == null) {
                    finishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.matter_icon_hook);
                }
                finishBitmap = BitmapUtil.getColorFilterBitmap(finishBitmap, mConfig.getRepeatCheckColor());
                canvas.drawBitmap(finishBitmap, null, rect, mPaintBg);
            }
        }
    }

    /**
     * 自定义配置
     *
     * @param config
     */
    public void setCustomConfig(TickViewConfig config) {
        // Swaps in the given object itself, unlike setConfig, which hands it to the existing
        // config; a null here makes applyConfig throw NullPointerException.
        mConfig = config;
        applyConfig(config);
        invalidate();
    }

    private int getRingProgress() {
        return ringProgress;
    }

    private void setRingProgress(int ringProgress) {
        // postInvalidate lets the animation setters run off the UI thread.
        this.ringProgress = ringProgress;
        postInvalidate();
    }

    /**
     * Animates the repeat arc from 0 to progress degrees over one second. A previous run still in
     * progress is cancelled without forwarding its end event, and the new animator is started.
     */
    public void repeatStartAnim(int progress, int checkedTodo) {

        // progress is the final sweep in degrees; checkedTodo is only stored.
        this.checkedTodo = checkedTodo;
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            isAnimationRunning = false;
        }
        mProgressValue = 0;
        valueAnimator = ValueAnimator.ofInt(0, progress);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the sweep and redraws, but the arc is visible only while the
                // view is unchecked and in repeat mode.
                mProgressValue = (int) animation.getAnimatedValue();
                LogUtil.Log.i("HomeTiker", "progress=" + mProgressValue);
                invalidate();
            }
        });
        if (isAnimationRunning != true) {
            isAnimationRunning = true;
            valueAnimator.start();
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clears the guard and forwards the end to the config listener, as the checked
                    // animation's set does.
                    isAnimationRunning = false;
                    if (mConfig.getTickAnimatorListener() != null) {
                        mConfig.getTickAnimatorListener().onAnimationEnd(HomeTickViewV2.this);
                    }
                }
            });
        }
    }

    private int getCircleRadius() {
        return circleRadius;
    }

    private void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        postInvalidate();
    }

    private float tickProgress = 0;

    private float getTickProgress() {
        return tickProgress;
    }

    private void setTickProgress(float tickProgress) {
        // Unlike the other setters, this uses invalidate, so it expects the UI thread.
        this.tickProgress = tickProgress;
        Log.i("progress", "setTickProgress: " + tickProgress);
        invalidate();
    }

    private void setTickAlpha(int alpha) {
        mPaintTick.setAlpha(alpha);
        postInvalidate();
    }

    /**
     * The getter and setter act on the ring paint directly, so the animated width lasts until
     * initPaint sets it back to 1.5dp.
     */
    private float getRingStrokeWidth() {
        return mPaintRing.getStrokeWidth();
    }

    private void setRingStrokeWidth(float ringStrokeWidth) {
        mPaintRing.setStrokeWidth(ringStrokeWidth);
        postInvalidate();
    }

    /**
     * 设置是否选中
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        // Does nothing when the state is unchanged; otherwise it switches without animation and
        // leaves repeat mode as it was.
        if (isChecked != checked) {
            isChecked = checked;
            reset();
        }
    }

    public void setChecked(boolean isChecked, boolean needAnime) {
        // Repeat mode is cleared even when the state is unchanged; the animator set starts only on
        // a real change with needAnime true, after reset has cancelled any earlier run.
        isRepeateMode = false;
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked;
            this.needAnime = needAnime;
            isRepeateMode = false;
            reset();
            if (needAnime) {
                mFinalAnimatorSet.start();
            }
        }
    }

    public void setChecked(boolean checked, boolean repeate, int totalTodo, int checkedTodo) {
        // Applies every argument and resets even when the checked state is unchanged.
        this.isChecked = checked;
        // Integer degrees of the repeat arc, truncated: 3 of 8 done gives 135. A totalTodo of 0
        // gives 0.
        mProgressValue = totalTodo == 0 ? 0 : checkedTodo * 360 / totalTodo;
        isRepeateMode = repeate;
        this.totalTodo = totalTodo;
        this.checkedTodo = checkedTodo;
        reset();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void toggle() {
        // Goes through the one-argument setChecked, so a click never animates.
        setChecked(!isChecked);
    }

    private SkinHomeTickViewHelper mSkinHomeTickViewHelper;
    
    public void setCurrentAndFinishBitmap(int current, int finish) {
        // The helper loads both resources at once and again on every applySkin.
        if (mSkinHomeTickViewHelper != null) {
            mSkinHomeTickViewHelper.setCurrentAndFinishBitmap(current, finish);
        }
    }
    
    /**
     * Cancelling a running set fires its end listener, which clears needAnime and notifies the
     * config listener; the rectangle is rebuilt from the last measured center.
     */
    private void reset() {
        initPaint();
        mFinalAnimatorSet.cancel();
        ringProgress = 0;
        circleRadius = -1;
        isAnimationRunning = false;

        final int mRadius = mConfig.getRadius();
        mRectF.set(centerX - mRadius, centerY - mRadius, centerX + mRadius, centerY + mRadius);
        invalidate();
    }

    public TickViewConfig getConfig() {
        return mConfig;
    }

    public void setConfig(TickViewConfig config) {
        // Null is ignored; otherwise the config goes to the current one's setConfig and is
        // re-applied only if flagged.
        if (config == null) {
            return;
        }

        applyConfig(config);
    }


    private int dp2px(float dp) {
        return DisplayUtil.dp2px(getContext(), dp);
    }

    @Override
    public void applySkin() {
        if (mSkinHomeTickViewHelper != null) {
            mSkinHomeTickViewHelper.applySkin();
        }
        applyDynamicSkin();
    }

    private void applyDynamicSkin() {
        if (SkinCompatManager.getInstance().isDynamic()) {
            if (mSkinDynamicHelper == null) {
                mSkinDynamicHelper = new SkinDynamicHelper(getContext(), this);
            }
            mSkinDynamicHelper.applyDynamicSkin();
        }
    }
    
    /**
     * Same as above, but hands the constructor's attribute set to the helper.
     */
    private void applyDynamicSkin(AttributeSet attrs) {
        if (SkinCompatManager.getInstance().isDynamic()) {
            if (mSkinDynamicHelper == null) {
                mSkinDynamicHelper = new SkinDynamicHelper(getContext(), this);
            }
            mSkinDynamicHelper.applyDynamicSkin(attrs);
        }
    }
}
