/*
 * Shows an overlay of four selectable cards (day, week, month, countdown) that fades in while the
 * cards rotate and slide outward from a shared origin into a fan, and fades out on a background
 * tap or after a pick. show() starts a 300 ms alpha fade together with one AnimatorSet holding
 * twelve rotation and translation animators. hide() runs a 200 ms fade whose end sets the view
 * GONE and clears isShowing. A card tap plays a short push along that card's tilt and highlights
 * it; once the push ends the overlay fades out, and DEFAULT_DURATION ms later type 111–114 goes to
 * the item listener, while the inner listener is told at once. currentIndex holds the picked card,
 * so tapping the card already picked only hides the overlay, and flag lets a programmatic pick
 * skip the delayed callback.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.commontabview.listener.SubNavigationApi;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.ui.common.IBaseViewListener;

/**
 * The root view and every card send their clicks to the single onClick below, which tells them
 * apart by object identity.
 */
public class SectorSelectionView extends FrameLayout implements View.OnClickListener, SubNavigationApi {
    private View mRootView;
    private TextView mQcCardDay;
    private TextView mQcCardWeek;
    private TextView mQcCardMonth;
    private TextView mQcCardCountdown;
    private View mQcFlGuide;
    private ObjectAnimator mDayRotation;
    private ObjectAnimator mWeekRotation;
    private ObjectAnimator mMonthRotation;
    private ObjectAnimator mCountdownRotation;
    /**
     * Used as the fan-out length and as the delay before the item callback; the delay is counted
     * from the start of the 200 ms fade-out, so the callback comes about 100 ms after the view has
     * gone GONE.
     */
    private static final int DEFAULT_DURATION = 300;
    /**
     * The outer cards (day, countdown) tilt by ±20° and the inner cards (week, month) by ±5°, with
     * opposite signs on the left and right of the fan.
     */
    private static final float ROTATION_DEGREE_1 = 20f;
    private static final float ROTATION_DEGREE_2 = 5f;
    private AnimatorSet mAnimatorSet;
    private ObjectAnimator mDayTranslationX;
    private ObjectAnimator mDayTranslationY;
    private ObjectAnimator mWeekTranslationX;
    private ObjectAnimator mWeekTranslationY;
    private ObjectAnimator mMonthTranslationX;
    private ObjectAnimator mMonthTranslationY;
    private ObjectAnimator mCountdownTranslationX;
    private ObjectAnimator mCountdownTranslationY;
    /**
     * Offsets in px, cut to int. The outer pair moves 120 dp sideways and 12 dp up, and the inner
     * pair moves 40 dp sideways and 33.33 dp up, so the inner cards end higher than the outer
     * ones.
     */
    private static final int TRANSLATION_X_1 = (int) DpPxConvertUtil.dip2pxFloat(120.0f);
    private static final int TRANSLATION_X_2 = (int) DpPxConvertUtil.dip2pxFloat(40.0f);
    private static final int TRANSLATION_Y_1 = (int) DpPxConvertUtil.dip2pxFloat(33.33f);
    private static final int TRANSLATION_Y_2 = (int) DpPxConvertUtil.dip2pxFloat(12.0f);
    /**
     * Length of the extra push a card gets when picked, measured along its tilted axis and split
     * into x and y by calcXYbyDistance.
     */
    private final static int UP_DISTANCE = (int) DpPxConvertUtil.dip2pxFloat(16.66f);
    private ObjectAnimator mDayUpAnimatorX;
    private ObjectAnimator mDayUpAnimatorY;
    private ObjectAnimator mCountdownUpAnimatorX;
    private ObjectAnimator mCountdownUpAnimatorY;
    private ObjectAnimator mWeekUpAnimatorX;
    private ObjectAnimator mWeekUpAnimatorY;
    private ObjectAnimator mMonthUpAnimatorX;
    private ObjectAnimator mMonthUpAnimatorY;
    /**
     * 0–3 stand for day, week, month and countdown; -1 means nothing has been picked yet, so the
     * first tap on any card takes the selection path when an item listener is set.
     */
    private int currentIndex = -1;
    private static final int UP_ANIMATION_DURATION = 150;
    /**
     * Set by setCurrentTabByTypeNoCallback to drop the next delayed onItemClick. It is cleared
     * inside that delayed runnable, or at once when no selection was started.
     */
    private boolean flag = false;
    private ObjectAnimator mHideAllAnimator;
    /**
     * True only from the end of the fade-in until the end of the next fade-out, not while either
     * fade is running.
     */
    private boolean isShowing;
    private SVGATabLayout.OnItemClickListener mOnItemClickListener;
    private ObjectAnimator mShowAllAnimator;
    private SVGATabLayout.OnItemClickListenerInner mOnItemClickListenerInner;

    public SectorSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public SectorSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SectorSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this view as parent attaches the layout and returns this FrameLayout
        // itself, so mRootView is this view and its click listener catches taps on the area no
        // child covers.
        mRootView = inflate(context, R.layout.layout_sector_selection, this);
        mQcCardDay = mRootView.findViewById(R.id.qc_card_day);
        mQcCardWeek = mRootView.findViewById(R.id.qc_card_week);
        mQcCardMonth = mRootView.findViewById(R.id.qc_card_month);
        mQcCardCountdown = mRootView.findViewById(R.id.qc_card_countdown);
        mQcFlGuide = mRootView.findViewById(R.id.qc_fl_guide);

        mRootView.setOnClickListener(this);
        mQcCardDay.setOnClickListener(this);
        mQcCardWeek.setOnClickListener(this);
        mQcCardMonth.setOnClickListener(this);
        mQcCardCountdown.setOnClickListener(this);
        // onClick has no branch for the guide, so taps on it are consumed and change nothing.
        mQcFlGuide.setOnClickListener(this);

        // Runs after the card lookups because every animator targets one of those cards.
        initAnimation();
    }

    private void initAnimation(){
        // Each animator is built once; the null guards leave existing ones alone. With the
        // keyframes 0, -20, -20 the card reaches its angle halfway through the animation's
        // progress and holds it. A negative rotation turns counterclockwise, so the day card leans
        // left and the countdown card leans right.
        if (mDayRotation == null){//旋转的标准角度
            mDayRotation = ObjectAnimator.ofFloat(mQcCardDay, "rotation", 0, -ROTATION_DEGREE_1, -ROTATION_DEGREE_1);
            mDayRotation.setDuration(DEFAULT_DURATION);
        }
        if (mWeekRotation == null){//旋转的标准角度
            mWeekRotation = ObjectAnimator.ofFloat(mQcCardWeek, "rotation", 0, -ROTATION_DEGREE_2, -ROTATION_DEGREE_2);
            mWeekRotation.setDuration(DEFAULT_DURATION);
        }
        if (mMonthRotation == null){//旋转的标准角度
            mMonthRotation = ObjectAnimator.ofFloat(mQcCardMonth, "rotation", 0, ROTATION_DEGREE_2, ROTATION_DEGREE_2);
            mMonthRotation.setDuration(DEFAULT_DURATION);
        }
        if (mCountdownRotation == null){//旋转的标准角度
            mCountdownRotation = ObjectAnimator.ofFloat(mQcCardCountdown, "rotation", 0, ROTATION_DEGREE_1, ROTATION_DEGREE_1);
            mCountdownRotation.setDuration(DEFAULT_DURATION);
        }

        // This one set is reused by every show().
        if (mAnimatorSet == null){
            mAnimatorSet = new AnimatorSet();
        }
        // Negative Y is up, so the day card ends 120 dp left and 12 dp up. Countdown mirrors it on
        // X, and week and month mirror each other in the same way.
        if (mDayTranslationX == null){
            mDayTranslationX = ObjectAnimator.ofFloat(mQcCardDay, "translationX", 0,-TRANSLATION_X_1,-TRANSLATION_X_1);
            mDayTranslationX.setDuration(DEFAULT_DURATION);
        }
        if (mDayTranslationY == null){
            mDayTranslationY = ObjectAnimator.ofFloat(mQcCardDay, "translationY", 0,-TRANSLATION_Y_2,-TRANSLATION_Y_2);
            mDayTranslationY.setDuration(DEFAULT_DURATION);
        }
        if (mWeekTranslationX == null){
            mWeekTranslationX = ObjectAnimator.ofFloat(mQcCardWeek, "translationX", 0,-TRANSLATION_X_2,-TRANSLATION_X_2);
            mWeekTranslationX.setDuration(DEFAULT_DURATION);
        }
        if (mWeekTranslationY == null){
            mWeekTranslationY = ObjectAnimator.ofFloat(mQcCardWeek, "translationY", 0,-TRANSLATION_Y_1,-TRANSLATION_Y_1);
            mWeekTranslationY.setDuration(DEFAULT_DURATION);
        }
        if (mMonthTranslationX == null){
            mMonthTranslationX = ObjectAnimator.ofFloat(mQcCardMonth, "translationX", 0,TRANSLATION_X_2,TRANSLATION_X_2);
            mMonthTranslationX.setDuration(DEFAULT_DURATION);
        }
        if (mMonthTranslationY == null){
            mMonthTranslationY = ObjectAnimator.ofFloat(mQcCardMonth, "translationY", 0,-TRANSLATION_Y_1,-TRANSLATION_Y_1);
            mMonthTranslationY.setDuration(DEFAULT_DURATION);
        }
        if (mCountdownTranslationX == null){
            mCountdownTranslationX = ObjectAnimator.ofFloat(mQcCardCountdown, "translationX", 0,TRANSLATION_X_1,TRANSLATION_X_1);
            mCountdownTranslationX.setDuration(DEFAULT_DURATION);
        }
        if (mCountdownTranslationY == null){
            mCountdownTranslationY = ObjectAnimator.ofFloat(mQcCardCountdown, "translationY", 0,-TRANSLATION_Y_2,-TRANSLATION_Y_2);
            mCountdownTranslationY.setDuration(DEFAULT_DURATION);
        }

        // Worked example in dp: for 20° the push is x ≈ 16.66·0.342 ≈ 5.7 and y ≈ 15.66; for 5° it
        // is x ≈ 1.45 and y ≈ 16.6. Each left/right pair shares one result, with the sign of x
        // flipped.
        float[] dayUpXY = calcXYbyDistance(UP_DISTANCE, ROTATION_DEGREE_1);
        float[] weekUpXY = calcXYbyDistance(UP_DISTANCE, ROTATION_DEGREE_2);
        // The push animators start from the fan-out end values, not from the card's current
        // position, so they expect the fan-out to have finished.
        if (mDayUpAnimatorX == null || mDayUpAnimatorY == null){//需要计算X轴Y轴平移的距离
            mDayUpAnimatorX = ObjectAnimator.ofFloat(mQcCardDay, "translationX", -TRANSLATION_X_1,-TRANSLATION_X_1-dayUpXY[0],-TRANSLATION_X_1-dayUpXY[0]);
            mDayUpAnimatorX.setDuration(UP_ANIMATION_DURATION);

            mDayUpAnimatorY = ObjectAnimator.ofFloat(mQcCardDay, "translationY", -TRANSLATION_Y_2,-TRANSLATION_Y_2-dayUpXY[1],-TRANSLATION_Y_2-dayUpXY[1]);
            mDayUpAnimatorY.setDuration(UP_ANIMATION_DURATION);
        }
        if (mCountdownUpAnimatorX == null || mCountdownUpAnimatorY == null){
            mCountdownUpAnimatorX = ObjectAnimator.ofFloat(mQcCardCountdown, "translationX", TRANSLATION_X_1,TRANSLATION_X_1+dayUpXY[0],TRANSLATION_X_1+dayUpXY[0]);
            mCountdownUpAnimatorX.setDuration(UP_ANIMATION_DURATION);

            mCountdownUpAnimatorY = ObjectAnimator.ofFloat(mQcCardCountdown, "translationY", -TRANSLATION_Y_2,-TRANSLATION_Y_2-dayUpXY[1],-TRANSLATION_Y_2-dayUpXY[1]);
            mCountdownUpAnimatorY.setDuration(UP_ANIMATION_DURATION);
        }
        if (mWeekUpAnimatorX == null || mWeekUpAnimatorY == null){
            mWeekUpAnimatorX = ObjectAnimator.ofFloat(mQcCardWeek, "translationX", -TRANSLATION_X_2,-TRANSLATION_X_2-weekUpXY[0],-TRANSLATION_X_2-weekUpXY[0]);
            mWeekUpAnimatorX.setDuration(UP_ANIMATION_DURATION);

            mWeekUpAnimatorY = ObjectAnimator.ofFloat(mQcCardWeek, "translationY", -TRANSLATION_Y_1,-TRANSLATION_Y_1-weekUpXY[1],-TRANSLATION_Y_1-weekUpXY[1]);
            mWeekUpAnimatorY.setDuration(UP_ANIMATION_DURATION);
        }
        if (mMonthUpAnimatorX == null || mMonthUpAnimatorY == null){
            mMonthUpAnimatorX = ObjectAnimator.ofFloat(mQcCardMonth, "translationX", TRANSLATION_X_2,TRANSLATION_X_2+weekUpXY[0],TRANSLATION_X_2+weekUpXY[0]);
            mMonthUpAnimatorX.setDuration(UP_ANIMATION_DURATION);

            mMonthUpAnimatorY = ObjectAnimator.ofFloat(mQcCardMonth, "translationY", -TRANSLATION_Y_1,-TRANSLATION_Y_1-weekUpXY[1],-TRANSLATION_Y_1-weekUpXY[1]);
            mMonthUpAnimatorY.setDuration(UP_ANIMATION_DURATION);
        }

        // The fan-out begins 50 ms after show() starts the alpha fade.
        mAnimatorSet.setStartDelay(50);
        // All twelve run together. Each start replays them from their first value 0, which also
        // undoes the push left by an earlier pick.
        mAnimatorSet.play(mDayRotation).with(mWeekRotation).with(mMonthRotation).with(mCountdownRotation)
                .with(mDayTranslationX).with(mDayTranslationY)
                .with(mWeekTranslationX).with(mWeekTranslationY)
                .with(mMonthTranslationX).with(mMonthTranslationY)
                .with(mCountdownTranslationX).with(mCountdownTranslationY);
    }

    @Override
    public void onClick(View v) {
        if (v == mRootView){
            // Cards are disabled so a tap can't start a pick during the fade-out; show() turns
            // them back on when its fade-in ends.
            setBtnEnable(false);
            hide();
        }else if (v == mQcCardDay){
            // The pick only runs with an item listener set and a card other than the current one.
            // For example, with currentIndex 0 a tap on the day card goes straight to hide() with
            // no item callback.
            if (mOnItemClickListener != null && currentIndex != 0) {
                currentIndex = 0;
                AnimatorSet dayAnimatorSet = new AnimatorSet();
                dayAnimatorSet.play(mDayUpAnimatorX).with(mDayUpAnimatorY);
                // Adding the listener after start still works, because the 150 ms push ends later
                // on this same thread.
                dayAnimatorSet.start();
                // The highlight changes before the push ends, so the picked card is already styled
                // while it moves.
                changeState(mQcCardDay, R.drawable.icon_view_day_sel);
                setBtnEnable(false);
                dayAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {//在动画结束时回调，回调后再调用客户端的callback
                        // The fade-out starts now; the callback below runs DEFAULT_DURATION later,
                        // after the view is GONE.
                        hide();
                        mQcCardDay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!flag) {
                                    // v is the tapped card captured from onClick, and 111 is the
                                    // day type that setCurrentTabByType maps back to this card.
                                    mOnItemClickListener.onItemClick(111, v);
                                }else {
                                    flag = false;
                                }
                            }
                        },DEFAULT_DURATION);
                    }
                });
            }else {
                hide();
            }
            // Fires at once on every day tap, even when the card was already picked, when no item
            // listener is set, or while flag is set.
            if (mOnItemClickListenerInner != null){
                mOnItemClickListenerInner.onItemClickInner(111,v);
            }
        }else if (v == mQcCardWeek){
            // Same flow as the day card, with index 1 and type 112.
            if (mOnItemClickListener != null && currentIndex != 1) {
                currentIndex = 1;
                AnimatorSet weekAnimatorSet = new AnimatorSet();
                weekAnimatorSet.play(mWeekUpAnimatorX).with(mWeekUpAnimatorY);
                weekAnimatorSet.start();
                changeState(mQcCardWeek, R.drawable.icon_view_week_sel);
                setBtnEnable(false);
                weekAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hide();
                        mQcCardWeek.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!flag) {
                                    mOnItemClickListener.onItemClick(112, v);
                                }else {
                                    flag = false;
                                }
                            }
                        },DEFAULT_DURATION);
                    }
                });
            }else {
                hide();
            }

            if (mOnItemClickListenerInner != null){
                mOnItemClickListenerInner.onItemClickInner(112,v);
            }
        }else if (v == mQcCardMonth){
            // Same flow as the day card, with index 2 and type 113.
            if (mOnItemClickListener != null && currentIndex != 2) {
                currentIndex = 2;
                AnimatorSet monthAnimatorSet = new AnimatorSet();
                monthAnimatorSet.play(mMonthUpAnimatorX).with(mMonthUpAnimatorY);
                monthAnimatorSet.start();
                changeState(mQcCardMonth, R.drawable.icon_view_month_sel);
                setBtnEnable(false);
                monthAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hide();
                        mQcCardMonth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!flag) {
                                    mOnItemClickListener.onItemClick(113, v);
                                }else {
                                    flag = false;
                                }
                            }
                        },DEFAULT_DURATION);
                    }
                });
            }else {
                hide();
            }

            if (mOnItemClickListenerInner != null){
                mOnItemClickListenerInner.onItemClickInner(113,v);
            }
        }else if (v == mQcCardCountdown){
            // Same flow as the day card, with index 3 and type 114.
            if (mOnItemClickListener != null && currentIndex != 3) {
                currentIndex = 3;
                AnimatorSet countdownAnimatorSet = new AnimatorSet();
                countdownAnimatorSet.play(mCountdownUpAnimatorX).with(mCountdownUpAnimatorY);
                countdownAnimatorSet.start();
                changeState(mQcCardCountdown, R.drawable.icon_view_reciprocal_sel);
                setBtnEnable(false);
                countdownAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hide();
                        mQcCardCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!flag) {
                                    mOnItemClickListener.onItemClick(114, v);
                                }else {
                                    flag = false;
                                }
                            }
                        },DEFAULT_DURATION);
                    }
                });
            }else {
                hide();
            }

            if (mOnItemClickListenerInner != null){
                mOnItemClickListenerInner.onItemClickInner(114,v);
            }
        }
    }


    /**
     * Splits a distance along a line tilted by rotationDegree from vertical: x = d·sin θ, and y =
     * √(d² − x²), which equals d·cos θ for angles between 0 and 90°. For d = 16.66 and θ = 20 this
     * gives about 5.7 and 15.66.
     */
    private float[] calcXYbyDistance(float distance,float rotationDegree){
        float x = (float) (distance*Math.sin(Math.toRadians(rotationDegree)));
        float y = (float) Math.sqrt(Math.pow(distance,2)-Math.pow(x,2));
        return new float[]{x,y};
    }

    /**
     * Resets all four cards to their default drawable and theme text color, then gives only
     * selectView the picked drawable and color. Colors come from SkinCompatResources so they
     * follow the active skin. It is only called on the pick path, so the highlight changes only
     * when currentIndex does.
     */
    private void changeState(TextView selectView,int selectResId){
        mQcCardDay.setBackgroundResource(R.drawable.icon_view_day_def);
        mQcCardWeek.setBackgroundResource(R.drawable.icon_view_week_def);
        mQcCardMonth.setBackgroundResource(R.drawable.icon_view_month_def);
        mQcCardCountdown.setBackgroundResource(R.drawable.icon_view_reciprocal_def);

        mQcCardDay.setTextColor(SkinCompatResources.getColor(getContext(),R.color.qc_theme_operation_color));
        mQcCardWeek.setTextColor(SkinCompatResources.getColor(getContext(),R.color.qc_theme_operation_color));
        mQcCardMonth.setTextColor(SkinCompatResources.getColor(getContext(),R.color.qc_theme_operation_color));
        mQcCardCountdown.setTextColor(SkinCompatResources.getColor(getContext(),R.color.qc_theme_operation_color));

        selectView.setBackgroundResource(selectResId);
        selectView.setTextColor(SkinCompatResources.getColor(getContext(),R.color.qc_sub_navigation_text_color));
    }

    @Override
    public View getView() {
        // mRootView is this view itself (see initView).
        return mRootView;
    }

    @Override
    public void setCurrentTabByType(int type) {
        switch (type){
            case 111:
                mQcCardDay.performClick();
                break;
            case 112:
                mQcCardWeek.performClick();
                break;
            case 113:
                mQcCardMonth.performClick();
                break;
            case 114:
                mQcCardCountdown.performClick();
                break;
        }
    }

    @Override
    public void setCurrentTabByTypeNoCallback(int type) {
        // Example: with currentIndex 1, type 113 moves the index to 2, and flag stays set until
        // the runnable posted about 450 ms later (150 ms push plus 300 ms delay) eats it. Type 112
        // leaves the index at 1, so no runnable is posted and flag is cleared here. The inner
        // listener is called in both cases.
        int lastIndex = currentIndex;
        flag = true;
        setCurrentTabByType(type);
        if (currentIndex == lastIndex) {
            flag = false;
        }
    }

    @Override
    public void setCurrentTabIndex(int index) {
        switch (index){
            case 0:
                mQcCardDay.performClick();
                break;
            case 1:
                mQcCardWeek.performClick();
                break;
            case 2:
                mQcCardMonth.performClick();
                break;
            case 3:
                mQcCardCountdown.performClick();
                break;
        }
    }
    @Override
    public void setListener(IBaseViewListener listener) {
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Enables or disables the root and the four cards together; the guide view is left as it is.
     */
    private void setBtnEnable(boolean enable){
        mRootView.setEnabled(enable);
        mQcCardDay.setEnabled(enable);
        mQcCardWeek.setEnabled(enable);
        mQcCardMonth.setEnabled(enable);
        mQcCardCountdown.setEnabled(enable);
    }

    private void reverse(){
        mDayRotation.reverse();
        mWeekRotation.reverse();
        mMonthRotation.reverse();
        mCountdownRotation.reverse();

        mDayTranslationX.reverse();
        mDayTranslationY.reverse();
        mWeekTranslationX.reverse();
        mWeekTranslationY.reverse();
        mMonthTranslationX.reverse();
        mMonthTranslationY.reverse();
        mCountdownTranslationX.reverse();
        mCountdownTranslationY.reverse();
    }

    @Override
    public void hide() {
        // Built on first use. The keyframes 1, 0, 0 mean alpha hits 0 halfway through the progress
        // and stays there.
        if (mHideAllAnimator == null){
            mHideAllAnimator = ObjectAnimator.ofFloat(mRootView,"alpha",1f,0f,0f);
            mHideAllAnimator.setDuration(200);
            mHideAllAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Forces full opacity at start so the fade always begins from 1, even if an
                    // earlier fade was cut short.
                    mRootView.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the fade ends, the guide is hidden and recorded as seen, the whole view
                    // goes GONE, and isShowing drops to false.
                    hideGuide();
                    setVisibility(GONE);
                    isShowing = false;
                }
            });
        }
        // Stops a running fade-in so two fades don't fight over alpha.
        if (mShowAllAnimator != null) {
            mShowAllAnimator.cancel();
        }
        mHideAllAnimator.start();
    }

    @Override
    public void show() {
        if (mShowAllAnimator == null){
            // Keyframes 0, 1, 1: full opacity is reached halfway through and held.
            mShowAllAnimator = ObjectAnimator.ofFloat(mRootView,"alpha",0f,1f,1f);
            mShowAllAnimator.setDuration(300);
            mShowAllAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Alpha is set to 0 together with VISIBLE so the view does not flash at full
                    // opacity before the first frame.
                    setVisibility(VISIBLE);
                    mRootView.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isShowing = true;
                    // Re-enables the cards that a background tap or a pick turned off.
                    setBtnEnable(true);
                }
            });
        }
        // Cancelling a running animator also fires its end callback, which sets the view GONE.
        // Because the cancel comes first, the show start callback then sets VISIBLE last.
        if (mHideAllAnimator != null) {
            mHideAllAnimator.cancel();
        }
        mShowAllAnimator.start();
        // Replays the fan-out from the origin on every show.
        mAnimatorSet.start();
        // The guide appears on each show until the preference records it as shown; hideGuide sets
        // that preference at the end of the next fade-out.
        if (!UserInfoPref.getInstance().getBottomTabShow()) {
            mQcFlGuide.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setOnItemClickListenerInner(SVGATabLayout.OnItemClickListenerInner listener) {
        this.mOnItemClickListenerInner = listener;
    }

    @Override
    public void setOnItemClickListener(SVGATabLayout.OnItemClickListener callback) {
        // With a null callback the pick path is skipped, so card taps only hide the overlay and
        // call the inner listener.
        this.mOnItemClickListener = callback;
    }

    private void hideGuide(){
        // The preference is written only when the guide was actually visible, so hiding before the
        // guide ever showed leaves it pending.
        if(mQcFlGuide.getVisibility() == VISIBLE){
            mQcFlGuide.setVisibility(GONE);
            UserInfoPref.getInstance().putBottomTabShow(true);
        }
    }
}
