/*
 * Vertical card panel that starts pushed below the screen and slides up when popOpen runs. Child 0
 * is a header and child 1 a content container. The panel moves in two ways: its own scrollY, kept
 * between 0 and the header height to collapse the header, and its translationY, which drags the
 * whole card down. Nested pre-scrolls from a scrolling child and direct drags on the header drive
 * both. On release, a partial scroll snaps to the nearer end through the OverScroller and
 * computeScroll, and a translation either springs back or calls close(). While an open or close
 * animation runs, the two flags make dispatchTouchEvent swallow every event.
 */
package com.calvovo.lib_qccommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.calvovo.library.base.BaseActivity;

/**
 * 弹出界面 类似cardStackView样式
 */
public class PopCardParentView extends LinearLayout implements NestedScrollingParent {

    /**
     * Header view taken from child 0; a down event on it starts a drag.
     */
    private View mTop;
    private OverScroller mScroller;
    /**
     * Cached header height, used as the upper bound for scrollY; it stays 0 until the first size
     * change.
     */
    private int mTopViewHeight;
    /**
     * Set when a down event lands inside the header; ACTION_MOVE translates the card only while
     * this is true.
     */
    private boolean isDragTop = false;
    /**
     * Raw screen Y of the last drag event, used to find the next move's delta.
     */
    private float lastY;
    private View containerView;
    private OnCloseListener onCloseListener;

    /**
     * Set before an animation starts and cleared in its end listener; while either flag is true,
     * every touch is consumed without reaching children.
     */
    private boolean isDoingStartAnim = false;
    private boolean isDoingCloseAnim = false;

    public PopCardParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The starting translation is the full display height, so the card is off-screen until popOpen
     * animates it to 0.
     */
    public PopCardParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        mScroller = new OverScroller(context);

        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);

        setTranslationY(dm.heightPixels);
    }

    public PopCardParentView(Context context) {
        this(context, null);
    }

    /**
     * Handles three cases. When the finger moves down (dy < 0) and the content is unscrolled, the
     * card moves down by -dy. When the finger moves up while the card is translated, the card
     * moves up and is clamped at 0; for example, translation 30 and dy 50 gives 0, and all of dy
     * is still reported as consumed. Otherwise the panel scrolls itself: up to hide the header
     * while scrollY is below its height, or down to reveal it once the target cannot scroll
     * further up.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy < 0 && getScrollY() == 0) {
            setTranslationY(getTranslationY() - dy);
            consumed[1] = dy;
        } else {
            if (dy > 0 && getTranslationY() > 0) {
                if ((getTranslationY() - dy) < 0) {
                    setTranslationY(0);
                } else {
                    setTranslationY(getTranslationY() - dy);
                }
                consumed[1] = dy;
            } else {
                boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
                boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);

                if ((hiddenTop || showTop)) {
                    scrollBy(0, dy);
                    consumed[1] = dy;
                }
            }
        }
    }

    /**
     * Both views are taken by position, so the inflated XML must declare the header first and the
     * container second.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = getChildAt(0);
        containerView = getChildAt(1);
    }

    /**
     * The header's layout height is used directly as pixels, so it must be a fixed size. The
     * panel's height is the available height plus the header height, so once scrolled by the
     * header height the container still fills the visible area.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTop.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mTop.getLayoutParams().height, MeasureSpec.EXACTLY));//顶部悬浮部分的测量
        containerView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mTop.getLayoutParams().height, MeasureSpec.EXACTLY));
    }


    /**
     * The header height is cached here and then bounds every scrollTo.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop.getMeasuredHeight();
    }

    /**
     * scrollBy and the scroller animation both go through this method, so scrollY always stays
     * within 0..mTopViewHeight. Skipping unchanged values avoids redundant scroll updates.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Each frame applies the scroller's current Y through the clamped scrollTo and redraws until
     * the scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {//计算完成判断
            scrollTo(0, mScroller.getCurrY());//滑动指定的位置
            invalidate();//重绘，继续滑动
        }
    }

    /**
     * Accepts every nested scroll on any axis. Only onNestedPreScroll does work, and flings are
     * never consumed.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    /**
     * Release handling runs here, before children see the event, so a gesture that a child
     * scrolled still snaps. With header height 200, scrollY 120 is past half, so the scroll delta
     * is +200 and scrollTo clamps the target 320 to 200; scrollY 80 gives -80 and returns to 0. A
     * translation under half the header height springs back to 0, and this spring-back sets no
     * animation flag. A larger translation closes the card.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("DEBUG", isDoingStartAnim + " - " + isDoingCloseAnim);
        if (isDoingStartAnim || isDoingCloseAnim) {
            return true;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    if (getScrollY() > 0 && getScrollY() < mTop.getHeight()) {
                        int dis;
                        if (getScrollY() > mTop.getHeight() / 2) {//上滑
                            dis = mTop.getHeight();
                        } else {
                            dis = -getScrollY();
                        }
                        mScroller.startScroll(getScrollX(), getScrollY(), getScrollX(), dis, 500);
                        invalidate();
                    } else {
                        if (getTranslationY() == 0) {

                        } else {
                            if (getTranslationY() < (mTopViewHeight / 2)) {
                                animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
                            } else {
                                close();
                            }

                        }
                    }
                    isDragTop = false;
                    lastY = 0;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Handles drags on the card itself. ACTION_DOWN inside the header starts a drag and also hides
     * the soft keyboard when the context is a BaseActivity. The release branch snaps the same way
     * as dispatchTouchEvent, but it leaves the card alone while a close animation runs, and its
     * spring-back sets the start flag so touches are blocked until it ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (getScrollY() > 0 && getScrollY() < mTop.getHeight()) {
                    int dis;
                    if (getScrollY() > mTop.getHeight() / 2) {//上滑
                        dis = mTop.getHeight();
                    } else {
                        dis = -getScrollY();
                    }
                    mScroller.startScroll(getScrollX(), getScrollY(), getScrollX(), dis, 500);
                    invalidate();
                } else {
                    if (getTranslationY() == 0 || isDoingCloseAnim) {

                    } else {
                        if (getTranslationY() < (mTopViewHeight / 2)) {
                            isDoingStartAnim = true;
                            isDoingCloseAnim = false;
                            animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    isDoingStartAnim = false;
                                    animate().setListener(null);
                                }
                            }).start();
                        } else {
                            close();
                        }

                    }
                }
                isDragTop = false;
                lastY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragTop) {
                    // Raw coordinates are used because the translation moves the view under the
                    // finger, which would shift a view-relative Y on every move.
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < mTop.getHeight()) {
                    isDragTop = true;
                    lastY = event.getRawY();
                }
                if (getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getContext();
                    activity.hideSoftInput(activity);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Animates scrollY up by the header height over 500 ms; scrollTo clamps the result, which
     * leaves the header fully collapsed.
     */
    public void pushUp() {
        mScroller.startScroll(getScrollX(), getScrollY(), getScrollX(), mTop.getHeight(), 500);
        invalidate();
    }

    /**
     * The flag is set at once so touches are blocked even before the posted runnable runs. The
     * listener is cleared at the end because the view's animator keeps it across later animate()
     * calls.
     */
    public void popOpen() {
        isDoingStartAnim = true;
        isDoingCloseAnim = false;
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isDoingStartAnim = false;
                        animate().setListener(null);
                    }
                }).start();

            }
        });
    }

    /**
     * The card slides down by the container's height, not the screen height. onCloseStart fires
     * before the animation and onCloseEnd after it, so the listener decides what happens to the
     * view afterwards.
     */
    public void close() {
        if (onCloseListener != null) {
            onCloseListener.onCloseStart();
        }
        isDoingStartAnim = false;
        isDoingCloseAnim = true;
        animate().translationY(containerView.getHeight()).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onCloseListener != null) {
                    onCloseListener.onCloseEnd();
                }
                isDoingCloseAnim = false;
                animate().setListener(null);
            }
        }).start();
    }

    public interface OnCloseListener {
        void onCloseStart();

        void onCloseEnd();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
