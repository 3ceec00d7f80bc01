/*
 * Builds a horizontal add button that expands into a row of item views. Child 0 is the RotateView
 * button created in init, and views from setmChildViewList follow as the other children. isLeft
 * places the items to the left of the button, which then sits at the right end, or to its right.
 * toggle() runs a 0-to-100 animator whose updates go to the button and also grow or shrink mRect,
 * a rounded background drawn behind every child with the button's background paint. A second,
 * 0-to-1 animator scales and fades the items: on opening it starts after the first animation ends,
 * on closing at the same time. isOpen flips as toggle() starts, and the listeners read it to
 * choose the direction.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.List;

public class ExpandAddView extends ViewGroup implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Both sizes are in dp and converted to pixels by dip2px in the constructor.
     */
    private static final int DEFAULT_BTN_SIZE = 55;
    private static final int DEFAULT_PADDING = 20;
    private int mChildHeight;// 子控件的高度
    private int mInnerPadding;// 控件间的间距
    private RotateView mAddView;// 加号按钮
    private ValueAnimator mAddViewAnimation;// 加号按钮旋转动画
    private ValueAnimator mScaleAnimator;// 子控件缩放动画
    private List<View> mChildViewList;

    private int ANIMATOR_DURATION = 300;//展开关闭的动画时间
    private RectF mRect = new RectF(); // 加号展开状态的矩形范围
    private int mAddButtonSize; // 加号按钮的大小
    private boolean isOpen;
    private boolean isLeft = true;

    public ExpandAddView(Context context) {
        this(context, null);
    }

    public ExpandAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInnerPadding = dip2px(context, DEFAULT_PADDING);
        mAddButtonSize = dip2px(context, DEFAULT_BTN_SIZE);
        // Items are measured to at most this height: the button size minus the vertical padding
        // known at construction.
        mChildHeight = mAddButtonSize - getPaddingBottom() - getPaddingTop();
        init();
    }

    private void init() {
        mAddView = new RotateView(getContext());
        mAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
        // Added before any item, so the button is always child 0; the measure, layout and scale
        // loops start at 1 to skip it.
        addView(mAddView, new ViewGroup.LayoutParams(mAddButtonSize, mAddButtonSize));

        initRotateAnimator();
        initScaleAnimator();
    }

    private void initRotateAnimator() {
        if (mAddViewAnimation == null) {
            // Values run from 0 to 100; onAnimationUpdate divides by 100 to get the fraction used
            // for the background.
            mAddViewAnimation = ValueAnimator.ofFloat(0, 100);
            mAddViewAnimation.setDuration(ANIMATOR_DURATION);// 设置动画执行时间
            mAddViewAnimation.addUpdateListener(this);// 设置动画值改变监听事件
            if (mAddView != null) {
                // The button is registered as a second update listener and receives the same 0 to
                // 100 values.
                mAddViewAnimation.addUpdateListener(mAddView);
            }
            mAddViewAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mAddViewAnimation.addListener(this);// 设置动画执行监听事件
        }
    }

    private void initScaleAnimator() {
        if (mScaleAnimator == null) {
            mScaleAnimator = ValueAnimator.ofFloat(0, 1f);
            mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Every item gets the same value as both scale and alpha, so all items grow
                    // and fade in together.
                    for (int i = 1; i < getChildCount(); i++) {
                        View childView = getChildAt(i);
                        setViewScale(childView, (float) valueAnimator.getAnimatedValue());//缩放子控件
                        childView.setAlpha((float) valueAnimator.getAnimatedValue());//渐渐隐藏（显示）
                    }
                }
            });
            mScaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // In normal runs the visibility already matches the direction here, so the
                    // guard in showItems or hideItems returns without restarting.
                    if (isOpen) {
                        showItems();
                    } else {
                        hideItems();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mScaleAnimator.setDuration(ANIMATOR_DURATION);// 设置动画执行时间
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // At density 2 the button is 110 px and the spacing 40 px; two 80 px items with no padding
        // give 110 + 3*40 + 160 = 390, which matches the spacing onLayout puts before, between and
        // after the items.
        int childNum = getChildCount() - 1;// 去掉加号按钮
        // 自身的宽度 = 所有控件间的间距之和 + 孩子的宽度之和
        int selfWidth = mAddButtonSize + (childNum + 1) * mInnerPadding;
        // 根据子控件的高度 得出高度模式
        int heightMode = MeasureSpec.makeMeasureSpec(mChildHeight, MeasureSpec.AT_MOST);
        // 测量每一个孩子的宽度和高度, 并累加总宽度
        for (int i = 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMode);
            selfWidth += childView.getMeasuredWidth();
        }
        // The button is forced to an exact square whatever the parent's spec.
        mAddView.measure(
                MeasureSpec.makeMeasureSpec(mAddButtonSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mAddButtonSize, MeasureSpec.EXACTLY));
        selfWidth += getPaddingLeft() + getPaddingRight();
        // 设置自身尺寸
        setMeasuredDimension(selfWidth, mAddButtonSize);

        // 加号按钮 半圆的矩形范围
        if (mRect.left == 0) {
            // A left edge of 0 marks an unset or collapsed background. It starts as a zero-width
            // rect at the button's centre x, which draws nothing.
            mRect.set((getMeasuredWidth() - mAddButtonSize / 2), getPaddingTop(),
                    (getMeasuredWidth() - mAddButtonSize / 2), (getMeasuredHeight() - getPaddingBottom()));
        }
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (isLeft) {
            int childTop, childRight, childBottom;
            // Items begin one spacing in from the left padding; after the loop currentLeft is
            // where the button goes, at the right end.
            int currentLeft = getPaddingLeft() + mInnerPadding;
            for (int child = 1; child < getChildCount(); child++) {
                View childView = getChildAt(child);
                // Centred in the height left between the top and bottom padding.
                childTop = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - childView.getMeasuredHeight()) / 2;
                childBottom = childTop + childView.getMeasuredHeight();
                childView.layout(currentLeft, childTop, currentLeft + childView.getMeasuredWidth(), childBottom);
                currentLeft += childView.getMeasuredWidth() + mInnerPadding;
            }

            // The button fills the full height between the vertical paddings.
            childTop = getPaddingTop();
            childRight = currentLeft + mAddView.getMeasuredWidth();
            childBottom = getMeasuredHeight() - getPaddingBottom();
            mAddView.layout(currentLeft, childTop, childRight, childBottom);
        } else {
            // Mirrored order: button at the left edge, then each item after one spacing.
            int currentLeft = getPaddingLeft();
            int childTop = getPaddingTop();
            int childRight = currentLeft + mAddView.getMeasuredWidth();
            int childBottom = getMeasuredHeight() - getPaddingBottom();
            mAddView.layout(currentLeft, childTop, childRight, childBottom);
            currentLeft = currentLeft + mAddView.getMeasuredWidth() + mInnerPadding;
            for (int child = 1; child < getChildCount(); child++) {
                View childView = getChildAt(child);
                childTop =  getPaddingTop()+(getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - childView.getMeasuredHeight()) / 2;
                childBottom = childTop + childView.getMeasuredHeight();
                childView.layout(currentLeft, childTop, currentLeft + childView.getMeasuredWidth(), childBottom);
                currentLeft += childView.getMeasuredWidth() + mInnerPadding;
            }
        }
    }

    /**
     * 隐藏子按钮
     */
    private void hideItems() {
        // The first item's visibility stands for the whole list; an empty list has nothing to hide.
        if (mChildViewList == null || mChildViewList.isEmpty() || (mChildViewList.get(0).getVisibility() == View.GONE)) {
            return;
        }
        mScaleAnimator.setFloatValues(1, 0);// 从完全显示变为完全隐藏
        mScaleAnimator.start();
    }

    /**
     * 显示子按钮
     */
    private void showItems() {
        // Skipped when the items already show, which also keeps the scale end listener from
        // restarting the animation.
        if (mChildViewList == null || mChildViewList.isEmpty() || (mChildViewList.get(0).getVisibility() == View.VISIBLE)) {
            return;
        }
        mScaleAnimator.setFloatValues(0, 1);  // 从完全隐藏变为完全显示
        mScaleAnimator.start();
    }


    /**
     * 设置view 缩放比例
     *
     * @param view  需要缩放的 view
     * @param scale 缩放因子 取值为 0-1
     */
    private void setViewScale(View view, float scale) {
        // A zero scale makes the item GONE, which is what hideItems checks to skip a second run.
        if (scale == 0) {
            view.setVisibility(View.GONE);
        } else if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // 设置view 缩放中心点
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight() / 2);

        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public void setmChildViewList(List<View> mChildViewList) {
        // Each call adds the given views after the existing children; removeLayout later removes
        // only views in the current list.
        this.mChildViewList = mChildViewList;
        fillLayout();//填充本类布局
    }
    private void fillLayout() {
        // Views are added GONE at wrap_content size until showItems reveals them. mChildViewList
        // must be set first, since this method and removeLayout iterate it without a null check.
        for (View childView : mChildViewList) {
            childView.setVisibility(GONE);
            addView(childView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 开启／关闭动画
     */
    public void toggle() {
        // Calls made while either animation runs are ignored, so a toggle cannot reverse an
        // expansion halfway.
        if (mAddViewAnimation.isRunning() || mScaleAnimator.isRunning()) { // 动画进行中，调用无效
            return;
        }
        if (isOpen) {
            mAddViewAnimation.setFloatValues(100, 0);
        } else {
            mAddViewAnimation.setFloatValues(0, 100);
        }
        // Flipped before start() so onAnimationStart and the update listeners already see the new
        // direction.
        isOpen = !isOpen;
        mAddViewAnimation.start();
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 55 dp at density 2.75 is 151.25, which
        // gives 151.
        return (int) (dipValue * scale + 0.5f);
    }

    //Animator.AnimatorListener
    @Override
    public void onAnimationStart(Animator animator) {
        // On closing, the items shrink while the background collapses.
        if (!isOpen) {
            hideItems();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // On opening, the items appear only after the background has fully expanded.
        if (isOpen) {
            showItems();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    //ValueAnimator.AnimatorUpdateListener
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue() / 100;
        if (isLeft) {
            setLeftAnimateRect(scale);
        } else {
            setRightAnimationRect(scale);
        }
        // 重绘加号按钮背景
        invalidate();
    }

    private void setRightAnimationRect(float scale) {
        float top = getPaddingTop();
        float bottom = getMeasuredHeight() - getPaddingBottom();
        // The background spans x 10 to width*scale. For width 390 and a 110 px button, scale 0.2
        // gives 78, which does not pass the button, so it stays collapsed; scale 0.5 gives 10 to
        // 195.
        float nowLength = getMeasuredWidth()*scale;
        if (nowLength<=mAddButtonSize){
            mRect.set(0,top,0,bottom);//收起状态
        }else{
            mRect.set(10,top,nowLength,bottom);
        }
    }

    private void setLeftAnimateRect(float scale) {
        float top = getPaddingTop();
        float right = getMeasuredWidth();
        float bottom = getMeasuredHeight() - getPaddingBottom();
        // The left edge starts at the button's centre and moves left toward x 10. Width 390 and a
        // 110 px button give a start of 335 and a travel of 325, so scale 0.5 puts the edge at
        // 172.5. The rect stays collapsed until the edge passes 280, about scale 0.17.
        float left = (getMeasuredWidth() - mAddButtonSize / 2);
        float animationLength = getMeasuredWidth() - mAddButtonSize / 2 - 10;
        float scaleNum = animationLength * scale;
        float leftScale = left - scaleNum;
        if (scale == 0 || leftScale >= right - mAddButtonSize) {
            mRect.set(0,top,0,bottom);//收起状态
        } else {
            mRect.set(leftScale, top, right, bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制背景
        if (mRect != null) {
            // Drawn before super.dispatchDraw, so it sits behind the button and items. A corner
            // radius of the button size is at least half the height, so both ends are fully round.
            canvas.drawRoundRect(mRect, mAddButtonSize, mAddButtonSize, mAddView.getBackgroundPaint());
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 刷新布局
     * @param isLeft
     */
    public void refreshLayout(boolean isLeft) {
        // Items are removed and re-added GONE so the next layout places them on the new side.
        removeLayout();
        this.isLeft = isLeft;
        fillLayout();
        this.requestLayout();
    }

    /**
     * 重置布局，卸载子控件列表中的view
     */
    public void resetLayout() {
        // Removes only the listed items; the button stays as child 0.
        removeLayout();
        this.requestLayout();
    }

    private void removeLayout() {
        for (View childView : mChildViewList) {
            removeView(childView);
        }
    }
}
