/*
 * Lets the user drag a header-and-content layout vertically so the content slides up over the
 * header, scrolls to keep a focused edit field above the soft keyboard, or pulls the whole layout
 * down to close it. Child 0 is the header and child 1 is a content frame whose first child is a
 * RecyclerView. dispatchTouchEvent turns each vertical move into one of three motions: content
 * translationY between 0 and -(headViewHeight - HEAD_OFFSET_HEIGHT), the content frame's own
 * scrollY for the keyboard, or this layout's negative scrollY for the pull-down. On release, a
 * pull-down springs back or animates off screen and reports closing. Header and content heights
 * are read in a posted runnable, so they stay zero until after the first layout pass.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.utils.EditKeyChangeListenerUtils;

public class PullExtendLayout extends LinearLayout implements EditKeyChangeListenerUtils.OnTextRangeChangeListener{

    /**
     * Dereferenced without a null check in onKeyBoardShow, so it must be set before a positive
     * keyboard offset arrives.
     */
    private IPullExtendLayoutListener mIPullExtendLayoutListener;

    //页面距离头部距离
    private static int HEAD_OFFSET_HEIGHT;

    //编辑键盘软键盘高度
    private int keyboardOffset = 0;

    //键盘高度
    private int keyboardH = 0;

    //编辑文本行高
    private int lineHeight = 0;

    //头部高度
    private int headViewHeight = 0;

    //内容区域高度
    private int contentHeight = 0;

    //touch Y
    private float touchDownY = 0;
    /**
     * Y of the previous event; each move's dy is measured against it.
     */
    private float mLastMotionY = 0;
    //距离 跟随键盘高度滑动
    private ViewGroup frameContentView;

    private RecyclerView mNestedScrollView;

    /**
     * Mirrors the last value a child passed to requestDisallowInterceptTouchEvent.
     */
    boolean disallowIntercept = false;

    /**
     * Screen Y of the latest touch event; onKeyBoardShow uses it to estimate how much room is left
     * below the touch point.
     */
    float rawY;
    public PullExtendLayout(Context context) {
        super(context);
        // Each constructor registers this instance with the shared key listener utility.
        EditKeyChangeListenerUtils.getInstance().setOnKeyListener(this);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditKeyChangeListenerUtils.getInstance().setOnKeyListener(this);
    }

    public PullExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditKeyChangeListenerUtils.getInstance().setOnKeyListener(this);
    }

    @Override
    public void notifyTextRangeChange(int value) {

    }

    /**
     * If the content is not yet slid to its top, it is slid fully up. Otherwise the content frame
     * scrolls just enough to keep the touch point 20dp above the keyboard.
     */
    public void onKeyBoardShow(int offset) {
        keyboardOffset = offset;
        if (offset > 0 && mIPullExtendLayoutListener.hasEditFocus()) {
            if (!isTop(0)) {
                translationView(-(headViewHeight - HEAD_OFFSET_HEIGHT));
            } else {
                // Example: screen height 2000 and rawY 1500 leave h = 500. An 800 px keyboard plus
                // 20dp (60 px at 3x density) gives a scroll of 360, to which |keyboardH| is added.
                float h = getContext().getResources().getDisplayMetrics().heightPixels - rawY;
                float scrollDistance = keyboardOffset - h + dp2px(20);
                if (scrollDistance >0){
                    int a = (int) (scrollDistance + Math.abs(keyboardH));
                    frameContentView.scrollTo(0, a);
                }
            }
        } else {
            // Keyboard hidden or no edit focus: remember the offset as the baseline and undo any
            // keyboard scroll.
            keyboardH = offset;
            frameContentView.scrollTo(0, 0);
        }
    }

    public void resetKeyBoardStatus(){
        keyboardOffset=0;
    }

    //编辑框不被键盘遮挡
    public void scrollToEditText(EditText editText) {
        // Slides the content fully up first, then nudges the list by 50dp so the edit field clears
        // the keyboard.
        if (!isTop(0)) {
            translationView(-(headViewHeight - HEAD_OFFSET_HEIGHT));
        }
        mNestedScrollView.smoothScrollBy(0, DpPxConvertUtil.dip2px(getContext(), 50));
    }


    //归零
    public void reset() {
        translationView(0);
    }

    /**
     * Uses the text size of edt_description in pixels, cached after the first non-zero read.
     */
    private int getEditTextLineHeight() {
        if (lineHeight == 0) {
            lineHeight = (int) ((EditText) findViewById(R.id.edt_description)).getTextSize();
        }
        return lineHeight;
    }

    /**
     * 到底部
     */
    private boolean isBottom(float dy) {
        // True when the translation after dy would be at or below 0, meaning the content is back
        // at its resting position.
        return frameContentView.getTranslationY() + dy >= 0;
    }

    /**
     * 到顶部
     */
    private boolean isTop(float dy) {
        // Example: headViewHeight 600 and HEAD_OFFSET_HEIGHT 255 count as top once |moveY| reaches
        // 345.
        float moveY = frameContentView.getTranslationY() + dy;
        return headViewHeight - Math.abs(moveY) <= HEAD_OFFSET_HEIGHT;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rawY = event.getRawY();
        // The down position is recorded before the pass-through check below, so later deltas stay
        // valid even when the listener takes over.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            touchDownY = event.getY();
            mLastMotionY = event.getY();
        }

        if (mIPullExtendLayoutListener != null) {
            // While the listener asks for pass-through and the layout is not pulled down, events
            // go straight to the children.
            if (mIPullExtendLayoutListener.requestDisallowInterceptTouchEvent()) {
                if (getScrollY() == 0) {
                    return super.dispatchTouchEvent(event);
                }
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                mLastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float scrollY = event.getY();
                float dy = scrollY - mLastMotionY;
                // A zero-delta move changes nothing here and goes to the children.
                if (dy == 0) {
                    return super.dispatchTouchEvent(event);
                }
                mLastMotionY = event.getY();
                float moveY = frameContentView.getTranslationY() + dy;
                float currentMoveY = scrollY - touchDownY;
                if (Math.abs(currentMoveY) > 0) {
                    //防止拦截第一次分发的事件
                    requestParentDisallowInterceptTouchEvent(true);
                    if (dy > 0) { //下滑
                        //调用隐藏键盘
                        if (dy > 20) {
                            if (mIPullExtendLayoutListener != null) {
                                mIPullExtendLayoutListener.hideKeyBoard();
                            }
                        }
                        // Both branches pass events on whenever the RecyclerView is scrolled away
                        // from its top, letting it scroll back first.
                        if (disallowIntercept && canPullDown() &&
                                getScrollY() == 0) {
                            return super.dispatchTouchEvent(event);
                        } else if (canPullDown()) {
                            return super.dispatchTouchEvent(event);
                        } else {
                            // With the content at rest, a downward drag pulls the whole layout
                            // down through a negative scrollY.
                            if (isBottom(dy)) {
                                translationView(0);
                                scrollTo(0, getScrollY() - (int) dy);
                            } else {
                                //移动子view
                                if (frameContentView.getScrollY() > 0) {
                                    if (frameContentView.getScrollY() - dy > 0) {
                                        frameContentView.scrollBy(0, -(int) dy);
                                    } else {
                                        frameContentView.scrollTo(0, 0);
                                    }
                                    return true;
                                } else {
                                    translationView(moveY);
                                    break;
                                }
                            }
                            return true;
                        }
                    } else { // 上滑
                        // With the content fully up, a child holding the gesture, and no
                        // pull-down: if the keyboard is showing, the frame scrolls with the finger
                        // but is capped at keyboardOffset - keyboardH.
                        if (disallowIntercept && (headViewHeight - Math.abs(
                                frameContentView.getTranslationY())) == HEAD_OFFSET_HEIGHT && getScrollY() == 0) {
                            if(keyboardOffset > 0){
                                if(frameContentView.getScrollY() - dy >= keyboardOffset - keyboardH ){
                                    frameContentView.scrollTo(0,keyboardOffset-keyboardH );
                                }else {
                                    frameContentView.scrollBy(0, -(int) dy);
                                    return true;
                                }
                            }
                            return super.dispatchTouchEvent(event);
                        }
                        //回弹
                        else if (getScrollY() < 0) {
                            if (getScrollY() - (int) dy < 0) {
                                scrollTo(0, getScrollY() - (int) dy);
                            } else {
                                scrollTo(0, 0);
                            }
                            return true;
                        } else {
                            // When canPullUp holds, the gesture is left to the children.
                            if (canPullUp()) {
                                return super.dispatchTouchEvent(event);
                            }
                            //当view没有到达顶部
                            if (!isTop(dy)) {

                                translationView(moveY);
                            } else {
                                translationView(-(headViewHeight - HEAD_OFFSET_HEIGHT));
                                break;
                            }
                        }
                        return true;
                    }
                } else {
                    // No movement since down: release the parent and pass the event on.
                    requestParentDisallowInterceptTouchEvent(false);
                    return super.dispatchTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mLastMotionY = event.getY();
                requestParentDisallowInterceptTouchEvent(false);
                // A release pulled 500 px or more animates the page away and closes it; a smaller
                // pull springs back.
                if (getScrollY() != 0) {
                    if (Math.abs(getScrollY()) >= 5 * 100) {
                        closePage();
                    } else {
                        startEndAnimation();
                    }

                }

                break;
        }
        // Events reach the children when the layout is at rest at either translation endpoint with
        // no pull, or when the total drag is at most 20 px; otherwise this layout consumes them.
        int dis = (int) Math.abs(mLastMotionY - touchDownY);
        if ((getScrollY() == 0 && (frameContentView.getTranslationY() ==
                -(headViewHeight - HEAD_OFFSET_HEIGHT) || frameContentView.getTranslationY() == 0))
                || dis <= 20) {

            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    public void setIPullExtendLayoutListener(IPullExtendLayoutListener iPullExtendLayoutListener) {
        this.mIPullExtendLayoutListener = iPullExtendLayoutListener;
    }

    public void scroll(int offset) {

    }





    //RecyclerView下滑到底部
    private boolean canPullUp() {
        // True when the RecyclerView's scroll range equals the measured content frame height.
        int scrollRange = mNestedScrollView.computeVerticalScrollRange();
        return scrollRange - contentHeight == 0;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts require child 1 to be a ViewGroup whose first child is a RecyclerView, or a
        // ClassCastException is thrown.
        HEAD_OFFSET_HEIGHT = (int) dp2px(85);
        frameContentView = (ViewGroup) getChildAt(1);
        mNestedScrollView = (RecyclerView) frameContentView.getChildAt(0);
        init();
    }

    @Override
    public void setVisibility(int visibility) {
        // Heights are re-read each time the view becomes visible, since they may have changed
        // while hidden.
        if (visibility == View.VISIBLE) {
            init();
        }
        super.setVisibility(visibility);
    }

    private void init() {
        // Posted so the values are read after measurement rather than during inflation.
        this.post(() -> {
            contentHeight = frameContentView.getMeasuredHeight();
            headViewHeight = getChildAt(0).getMeasuredHeight();
        });
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Kept so dispatchTouchEvent knows whether a child has claimed the gesture.
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * 通知父容器不要拦截触摸事件
     */
    private void requestParentDisallowInterceptTouchEvent(boolean intercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(intercept);
        }
    }

    private void closePage() {
        // Animates scrollY from its current value to minus the screen height over 200 ms, then
        // notifies onClosePage.
        final ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), -getContext()
                .getResources().getDisplayMetrics().heightPixels);
        animator.setDuration(200);
        animator.setRepeatCount(0);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIPullExtendLayoutListener != null) {
                    mIPullExtendLayoutListener.onClosePage();
                }
            }
        });
        animator.start();
    }


    private void startEndAnimation() {
        // Springs scrollY back to 0 over 200 ms without notifying the listener.
        final ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), 0);
        animator.setDuration(200);
        animator.setRepeatCount(0);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.start();
    }


    //RecyclerView上滑到顶
    private boolean canPullDown() {
        // True when the RecyclerView is scrolled away from its top.
        int scrollDownY = mNestedScrollView.computeVerticalScrollOffset();
        return scrollDownY != 0;
    }

    /**
     * 移动拉伸的view
     */
    private void translationView(float yOff) {
        // The frame's height grows by |yOff| so that sliding it up leaves no gap at the bottom;
        // for example, contentHeight 1200 and yOff -345 give 1545. The new LayoutParams replace
        // any earlier margins or weight.
        frameContentView.setTranslationY(yOff);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,(int)(contentHeight + Math.abs(yOff)));
        frameContentView.setLayoutParams(layoutParams);
    }

    /**
     * When requestDisallowInterceptTouchEvent returns true, dispatchTouchEvent passes events
     * straight through while the layout is not pulled down.
     */
    public interface IPullExtendLayoutListener {
        boolean requestDisallowInterceptTouchEvent();

        void onClosePage();

        boolean hasEditFocus();

        void hideKeyBoard();

        void onViewLocationChange(float y);
    }

    /**
     * Converts dp to pixels using this view's display metrics.
     */
    private float dp2px(int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }
}
