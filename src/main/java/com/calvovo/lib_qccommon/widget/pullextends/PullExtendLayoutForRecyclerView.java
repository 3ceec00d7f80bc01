/*
 * Wraps a content view, usually a RecyclerView, between optional ExtendLayout header and footer
 * views in a vertical LinearLayout. Negative padding hides the header and footer, and this layout
 * scrolls itself to reveal them: a negative scrollY shows the header and a positive one shows the
 * footer. dispatchTouchEvent follows vertical drags, asks isReadyForPullDown and isReadyForPullUp
 * whether the content is at an edge, and scrolls by the finger delta divided by offsetRadio. On
 * release, the reset methods animate to rest or to the list height through SmoothScrollRunnable,
 * and OnScrollListener is told each new scrollY. Pulling is off until setCanPullDown(true), and
 * pull-down detection needs setRecyclerView or setScrollView.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;

public class PullExtendLayoutForRecyclerView extends LinearLayout implements IPullToExtend {

    /**
     * Content view placed between header and footer, chosen in onFinishInflate;
     * refreshRefreshableViewSize sets its height to the full height of this layout.
     */
    ViewGroup mRootView;

    /**
     * 滑动阻尼
     */
    private float offsetRadio = 1f;


    /**
     * 上次触摸屏幕的坐标
     */
    private float mLastMotionY = -1;

    /**
     * With endX, y1 and y2, compares horizontal and vertical travel since ACTION_DOWN to decide
     * whether a drag is vertical.
     */
    private float startX;

    private float endX;

    /**
     * 是否被责任链下级被拦截
     */
    boolean disallowIntercept;

    /**
     * 是否处理了touch事件
     */
    boolean handled;
    /**
     * 手指滑动有效距离
     */
    private int mTouchSlop;
    /**
     * 头部布局
     */
    private ExtendLayout mHeaderLayout;
    /**
     * 底部布局
     */
    private ExtendLayout mFooterLayout;
    /**
     * 头部布局高度
     */
    private int mHeaderHeight;
    /**
     * 尾部布局高度
     */
    private int mFooterHeight;
    /**
     * 头部刷新boolean
     */
    private boolean mPullRefreshEnabled = true;
    /**
     * 加载更多开关
     */
    private boolean mPullLoadEnabled = false;
    /**
     * Default bounce animation length in milliseconds, used by doPullRefreshing and
     * getSmoothScrollDuration.
     */
    private static final int SCROLL_DURATION = 200;




    /**
     * List size reported by the header; crossing it switches the header to arrivedListHeight, and
     * resetHeaderLayout settles there when the pull passed mHeaderHeight.
     */
    private int headerListHeight;
    private int footerListHeight;

    /**
     * 回弹动画
     */
    private PullExtendLayoutForRecyclerView.SmoothScrollRunnable mSmoothScrollRunnable;
    private InterceptTouchEventListener interceptTouchEventListener;
    private OnScrollListener onScrollListener;

    public PullExtendLayoutForRecyclerView(Context context) {
        this(context, null);
    }
    public PullExtendLayoutForRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullExtendLayoutForRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // Two children mean header plus content when the first is an ExtendLayout, and content
        // plus footer otherwise; three children mean an optional header, then content, then
        // footer.
        if (childCount == 2) {
            if (getChildAt(0) instanceof ExtendLayout) {
                mHeaderLayout = (ExtendLayout) getChildAt(0);
                mRootView = (ViewGroup) getChildAt(1);
            } else {
                mRootView = (RecyclerView) getChildAt(0);
                mFooterLayout = (ExtendLayout) getChildAt(1);
            }
        } else if (childCount == 3) {
            if (getChildAt(0) instanceof ExtendLayout) {
                mHeaderLayout = (ExtendLayout) getChildAt(0);
            }
            mRootView = (RecyclerView) getChildAt(1);
            mFooterLayout = (ExtendLayout) getChildAt(2);
        } else {
            // Any other child count is rejected at inflation time.
            throw new IllegalStateException(StringUtils.getString(R.string.common_abnormal_layout_up_to_three));
        }
        if (mRootView == null) {
            throw new IllegalStateException(StringUtils.getString(R.string.common_if_the_layout_is_abnormal));
        }
        // Turns off the content's own edge effect.
        mRootView.setOverScrollMode(OVER_SCROLL_NEVER);
        init(getContext());
    }

    /**
     * Returns the view itself if it is a RecyclerView, else the first direct child that is one,
     * else null.
     */
    private RecyclerView getNestedScrollingChild(View view) {
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            } else {
                ViewGroup vp = (ViewGroup) view;
                int count = vp.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = vp.getChildAt(i);
                    if (v instanceof RecyclerView) {
                        return (RecyclerView) v;
                    }
                    getNestedScrollingChild(vp.getChildAt(i));
                }
            }
        } else {
            if (view instanceof RecyclerView)
                return (RecyclerView) view;
        }
        return null;
    }

    /**
     * 阻尼系数
     */
    public void setOffsetRadio(float offsetRadio) {
        this.offsetRadio = offsetRadio;
    }

    /**
     * The touch slop is scaled for the device; the layout listener runs refreshLoadingViewsSize
     * once, after the first layout has measured the header and footer, and then removes itself.
     */
    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //先设置较小的内容高度，首次布局完成后再刷新扩展布局尺寸
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        params.height = 10;
        mRootView.setLayoutParams(params);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLoadingViewsSize();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });



    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 需要刷新扩展布局高度
     */
    private void refreshLoadingViewsSize() {
        // Reads sizes from the header and footer, clamps them at zero, and hides both views with
        // negative padding equal to their measured heights; with a header measured at 120, the top
        // padding becomes -120 and a scrollY of -120 shows the whole header.
        int headerHeight = 0;
        int footerHeight = 0;
        if (mHeaderLayout != null) {
            headerHeight = mHeaderLayout.getContentSize();
            headerListHeight = mHeaderLayout.getListSize();
        }
        if (mFooterLayout != null) {
            footerHeight = mFooterLayout.getContentSize();
            footerListHeight = mFooterLayout.getListSize();
        }

        if (headerHeight < 0) {
            headerHeight = 0;
        }
        if (footerHeight < 0) {
            footerHeight = 0;
        }
        mHeaderHeight = headerHeight;
        mFooterHeight = footerHeight;

        int pLeft = getPaddingLeft();
        int pTop = mHeaderLayout != null ? mHeaderLayout.getMeasuredHeight() : 0;
        int pRight = getPaddingRight();
        int pBottom = mFooterLayout != null ? mFooterLayout.getMeasuredHeight() : 0;
        setPadding(pLeft, -pTop, pRight, -pBottom);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes are recomputed, and the content is stretched to the new height so it fills the
        // visible area while the header and footer stay off screen; the posted requestLayout runs
        // after the current pass.
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);
        // 尺寸变化后重新布局
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    protected void refreshRefreshableViewSize(int w, int h) {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        // The content's layout params are only changed when the height differs, which avoids
        // redundant layout requests.
        if (params.height != h) {
            params.height = h;
            mRootView.requestLayout();
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Records the request so dispatchTouchEvent can leave the gesture to the child.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    public void setInterceptTouchEventListener(InterceptTouchEventListener interceptTouchEventListener) {
        this.interceptTouchEventListener = interceptTouchEventListener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public boolean getCanPullDown() {
        return canPullDown;
    }

    private float y1 = 0;
    private float y2 = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // canPullDown starts false, so until it is enabled every event goes straight to super.
        if (canPullDown) {
            //如果被外层消费事件的时候，则直接把touch传递给下级控件；
            if (interceptTouchEventListener != null && interceptTouchEventListener.requestDisallowInterceptTouchEvent(ev)) {
                return super.dispatchTouchEvent(ev);
            }

            // A child has claimed the gesture, so only start coordinates are recorded here; the
            // flag is dropped at the end of the gesture.
            if (disallowIntercept) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        handled = false;
                        mLastMotionY = ev.getY();
                        y1 = ev.getY();
                        startX = ev.getX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        y2 = ev.getY();
                        endX = ev.getX();
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        disallowIntercept = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        disallowIntercept = false;
                        break;
                    }
                }
                return super.dispatchTouchEvent(ev);
            }

            handled = false;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    handled = false;
                    mLastMotionY = ev.getY();
                    y1 = ev.getY();
                    startX = ev.getX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    y2 = ev.getY();
                    endX = ev.getX();
                    // The drag is treated as vertical when vertical travel exceeds horizontal
                    // travel; for example, 40 px down and 10 px across gives 30 > 0, and the
                    // parent is then asked not to intercept.
                    if (Math.abs(y2 - y1) - Math.abs(endX - startX) > 0) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        float deltaY = ev.getY() - mLastMotionY;
                        float absDiff = Math.abs(deltaY);
                        if (null != onScrollListener) {
                            // The listener gets the scroll before this move is applied.
                            onScrollListener.onScrollYCallBack(getScrollY(), headerListHeight);
                        }
                        // Moves are applied only while the touch Y is larger than the magnitude of
                        // the current offset.
                        if (ev.getY() > Math.abs(getScrollYValue())) {
                            // When the scroll is exactly at headerListHeight, a move must exceed
                            // the touch slop before it is applied; otherwise every move is
                            // accepted and becomes the new reference Y.
                            if (Math.abs(getScrollYValue()) != headerListHeight || (Math.abs(getScrollYValue()) == headerListHeight && absDiff > mTouchSlop)) {
                                mLastMotionY = ev.getY();
                                // 第一次会移动大于系统给的距离，后面都是小于系统给的距离
                                if (isPullRefreshEnabled()
                                        && isReadyForPullDown(deltaY)) {
                                    pullHeaderLayout(deltaY / offsetRadio);
                                    handled = true;
                                    // The opposite extension is reset so only one side shows a
                                    // pulled state.
                                    if (mFooterLayout != null && mFooterHeight != 0) {
                                        mFooterLayout.setState(IExtendLayout.State.RESET);
                                    }
                                } else if (isPullLoadEnabled()
                                        && isReadyForPullUp(deltaY)) {
                                    pullFooterLayout(deltaY / offsetRadio);
                                    handled = true;
                                    if (mHeaderLayout != null && mHeaderHeight != 0) {
                                        mHeaderLayout.setState(IExtendLayout.State.RESET);
                                    }
                                }
                            }
                        }
                    } else {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);

                        }
                        // A mostly horizontal drag goes back to the parent and children without
                        // pulling.
                        return super.dispatchTouchEvent(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // On release with an offset, a negative scroll makes isReadyForPullDown(0)
                    // true and the header settles; a positive scroll makes isReadyForPullUp(0)
                    // true and the footer settles.
                    if (Math.abs(getScrollYValue()) > 0) {
                        if (isReadyForPullDown(0)) {
                            resetHeaderLayout();
                        } else if (isReadyForPullUp(0)) {
                            resetFooterLayout();
                        }
                    }
                    handled = false;
                    // Logs the offset 220 ms after release, just past the default 200 ms
                    // animation.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.Log.i("pullup", "getScrollYValue=" + getScrollYValue());
                        }
                    }, 220);
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts when the current move scrolled an extension; otherwise the normal
        // LinearLayout decision applies.
        return handled || super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.Log.d("bbb--",getScrollYValue()+"");
        // When nothing is revealed, the event is also handed straight to the content view.
        if(getScrollYValue()==0){
            mRootView.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        // Both flags also require the matching ExtendLayout to be present.
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && mFooterLayout != null;
    }

    @Override
    public ExtendLayout getHeaderExtendLayout() {
        return mHeaderLayout;
    }

    @Override
    public ExtendLayout getFooterExtendLayout() {
        return mFooterLayout;
    }

    /**
     * Scrolls to -mHeaderHeight to show the full header after the delay, animated over
     * SCROLL_DURATION or as a jump.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                final int newScrollValue = -mHeaderHeight;
                final int duration = smoothScroll ? SCROLL_DURATION : 0;
                smoothScrollTo(newScrollValue, duration, 0);
            }
        }, delayMillis);
    }

    /**
     * Returns true once the header is already partly shown. Otherwise it needs scrollY == 0 and a
     * downward delta; with a RecyclerView, an empty list passes, a first visible item at adapter
     * position 0 passes when its top is not above the RecyclerView's top, and any other first item
     * fails; with a ScrollView, it needs scrollY 0. Example: scrollY 0, deltaY +12, item 0 at top
     * 0 gives true.
     */
    protected boolean isReadyForPullDown(float deltaY) {
        if (getScrollYValue() < 0) {//向上滑动的距离>0
            return true;
        }
        if (mRecyclerView != null) {
            View v = mRecyclerView.getChildAt(0);
            if (v == null) {
                return true;
            }
            if (mRecyclerView.getChildAdapterPosition(v) == 0) {
                return getScrollYValue() >= 0
                        && !(getScrollYValue() == 0 && (deltaY > 0))
                        ? false : v.getTop() < mRecyclerView.getTop() ? false : true;
            }
        } else if (mScrollView != null) {
            return getScrollYValue() >= 0
                    && !(getScrollYValue() == 0 && (deltaY > 0))
                    ? false : mScrollView.getScrollY() > 0 ? false : true;
        }
        return false;
    }

    private ScrollView mScrollView;

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * True when the footer is already shown, or when at rest and the finger moves up (negative
     * delta).
     */
    protected boolean isReadyForPullUp(float deltaY) {
        return getScrollYValue() > 0 || (getScrollYValue() == 0) && (deltaY < 0);
    }

    /**
     * 下拉头部时触发
     */
    protected void pullHeaderLayout(float delta) {
        // Moving up past the rest position clamps at 0 and resets the header; for example, scrollY
        // -20 with delta -30 gives 10 >= 0, so it clamps. Otherwise the scroll moves by -delta, so
        // delta +15 from -20 gives -35.
        int oldScrollY = getScrollYValue();
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            setScrollTo(0, 0);
            if (mHeaderLayout != null && mHeaderHeight != 0) {
                mHeaderLayout.setState(IExtendLayout.State.RESET);
                mHeaderLayout.onPull(0);
            }
            return;
        } else {
            setScrollBy(0, -(int) delta);
        }
        int scrollY = Math.abs(getScrollYValue());

        // mHeaderHeight==0表示没有可下拉的头部
        if (mHeaderLayout != null && mHeaderHeight != 0) {
            // Past the list height the header enters arrivedListHeight and damping rises to 3;
            // below it, damping is 2.
            if (scrollY >= headerListHeight) {
                mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
                setOffsetRadio(3);
            } else {
                setOffsetRadio(2);
            }
            mHeaderLayout.onPull(scrollY);
        }
    }

    /**
     * 刷新顶部头部状态
     */
    public void pullHeaderLayout() {
        // After one second, marks the header as arrived and jumps (duration 0) to one and a half
        // header heights; a header of 100 gives a scroll of -150, which is also reported to the
        // listener.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
                smoothScrollTo((-mHeaderHeight * 3) / 2, 0, 0);
                if (null != onScrollListener) {
                    onScrollListener.onScrollYCallBack((-mHeaderHeight * 3) / 2, headerListHeight);
                }
            }
        }, 1000);
    }

    /**
     * 上拉底部时触发
     */
    protected void pullFooterLayout(float delta) {
        // Mirror of the header case: a downward move that would take the scroll to 0 or below
        // clamps there; for example, scrollY 20 with delta 30 gives -10, so it clamps.
        int oldScrollY = getScrollYValue();
        //滑动到顶部
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            setScrollTo(0, 0);
            if (mFooterLayout != null && mFooterHeight != 0) {
                mFooterLayout.setState(IExtendLayout.State.RESET);
                mFooterLayout.onPull(0);
            }
            return;
        } else {
            setScrollBy(0, -(int) (delta));
        }

        int scrollY = Math.abs(getScrollYValue());
        if (mFooterLayout != null && mFooterHeight != 0) {
            // Past footerListHeight, damping rises to 3; below it, damping is 1.
            if (scrollY >= footerListHeight) {
                mFooterLayout.setState(IExtendLayout.State.arrivedListHeight);
                setOffsetRadio(3);

            } else {
                setOffsetRadio(1);
            }
            mFooterLayout.onPull(Math.abs(getScrollYValue()));
        }
    }

    /**
     * 复位回弹头部布局的状态
     */
    public void resetHeaderLayout() {
        // A release short of the header height closes the header; otherwise it settles at the list
        // height. With mHeaderHeight 100 and headerListHeight 300, a release at 140 animates to
        // -300.
        int scrollY = Math.abs(getScrollYValue());
        if (scrollY < mHeaderHeight) {
            smoothScrollTo(0);
        } else if (scrollY >= mHeaderHeight) {
            smoothScrollTo(-headerListHeight);
        }
    }

    /**
     * Jumps closed through a zero-duration runnable and calls onReset right away, before that
     * runnable runs.
     */
    public void hideHeaderLayout() {
        smoothScrollTo(0, 0, 0);
        if (mHeaderLayout != null)
            mHeaderLayout.onReset();
    }

    public void showHeaderLayout() {
        smoothScrollTo(-mHeaderHeight, 0, 0);
    }

    /**
     * 复位回弹尾部布局
     */
    protected void resetFooterLayout() {
        // Same rule as resetHeaderLayout, but the target is positive because the footer sits below
        // the content.
        int scrollY = Math.abs(getScrollYValue());
        if (scrollY < mFooterHeight) {
            smoothScrollTo(0);
        } else if (scrollY >= mFooterHeight) {
            smoothScrollTo(footerListHeight);
        }
    }

    /**
     * 外部关闭开展头部和尾部
     */
    public void closeExtendHeadAndFooter() {
        // The animation reaching 0 is what sets the RESET state on both extensions.
        smoothScrollTo(0);
    }


    /**
     * 自定义setScrollTo
     */
    private void setScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    /**
     * 自定义setScrollBy
     */
    private void setScrollBy(int x, int y) {
        scrollBy(x, y);
    }


    /**
     * Negative values mean the header is revealed, positive values mean the footer is revealed.
     */
    private int getScrollYValue() {
        return getScrollY();
    }

    /**
     * 回弹动画执行
     */
    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration(), 0);
    }

    /**
     * 回弹动画执行
     */
    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        // Any running animation stops first; a new one is posted only when the target differs, so
        // asking for the current position just stops the animation.
        if (null != mSmoothScrollRunnable) {
            mSmoothScrollRunnable.stop();
        }
        final int oldScrollValue = getScrollYValue();
        final boolean post = oldScrollValue != newScrollValue;
        if (post) {
            mSmoothScrollRunnable = new PullExtendLayoutForRecyclerView.SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
        }
        if (post) {
            if (delayMillis > 0) {
                postDelayed(mSmoothScrollRunnable, delayMillis);
            } else {
                post(mSmoothScrollRunnable);
            }
        }
    }

    /**
     * 回弹动画核心设计
     */
    final class SmoothScrollRunnable implements Runnable {
        /**
         * Each instance animates once, from mScrollFromY to mScrollToY, on the UI thread by
         * re-posting itself.
         */
        private final Interpolator mInterpolator;
        private final int mScrollToY;
        private final int mScrollFromY;
        private final long mDuration;

        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;

        public SmoothScrollRunnable(int fromY, int toY, long duration) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            mDuration = duration;
            mInterpolator = new DecelerateInterpolator();
        }

        @Override
        public void run() {
            // A zero or negative duration jumps straight to the target, with no onPull, state
            // change or onReleaseHeader.
            if (mDuration <= 0) {
                setScrollTo(0, mScrollToY);
                if (null != onScrollListener) {
                    onScrollListener.onScrollYCallBack(getScrollY(), headerListHeight);
                }
                return;
            }
            /**
             * Only set mStartTime if this is the first time we're starting,
             * else actually calculate the Y delta
             */
            if (mStartTime == -1) {
                // The first run only records the start time; mCurrentY stays -1, so the runnable
                // is normally re-posted.
                mStartTime = System.currentTimeMillis();
            } else {
                /**
                 * Elapsed time is normalized in long to the range 0..1000
                 */
                long oneSecond = 1000;
                // Elapsed time maps to 0..1000 and is clamped. With a 200 ms duration, 100 ms
                // gives 500, or 0.5, which the decelerate curve turns into 0.75; from -300 to 0,
                // deltaY = round(-300 * 0.75) = -225, so mCurrentY = -75.
                long normalizedTime = (oneSecond * (System.currentTimeMillis() - mStartTime)) / mDuration;
                normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);
                final int deltaY = Math.round((mScrollFromY - mScrollToY)
                        * mInterpolator.getInterpolation(normalizedTime / (float) oneSecond));
                mCurrentY = mScrollFromY - deltaY;
                setScrollTo(0, mCurrentY);
                if (null != onScrollListener) {
                    onScrollListener.onScrollYCallBack(getScrollY(), headerListHeight);
                }
                // Each extension with a nonzero height gets the same magnitude through onPull, and
                // its state is set when the scroll reaches 0 or its list height.
                if (mHeaderLayout != null && mHeaderHeight != 0) {
                    mHeaderLayout.onPull(Math.abs(mCurrentY));
                    if (0 == mCurrentY) {
                        mHeaderLayout.setState(IExtendLayout.State.RESET);
                    }
                    if (Math.abs(mCurrentY) == headerListHeight) {
                        mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
                    }
                }
                if (mFooterLayout != null && mFooterHeight != 0) {
                    mFooterLayout.onPull(Math.abs(mCurrentY));
                    if (0 == mCurrentY) {
                        mFooterLayout.setState(IExtendLayout.State.RESET);
                    }
                    if (Math.abs(mCurrentY) == footerListHeight) {
                        mFooterLayout.setState(IExtendLayout.State.arrivedListHeight);
                    }
                }
            }
            /**
             * If we're not at the target Y, keep going...
             */
            if (mContinueRunning && mScrollToY != mCurrentY) {
                PullExtendLayoutForRecyclerView.this.postDelayed(this, 16);
            } else if (mScrollToY == mCurrentY) {
                if (null != mHeaderLayout) {
                    mHeaderLayout.onReleaseHeader(mCurrentY);
                }
            }
        }

        /**
         * Stopping also removes any pending post of this runnable.
         */
        public void stop() {
            mContinueRunning = false;
            PullExtendLayoutForRecyclerView.this.removeCallbacks(this);
        }
    }


    /**
     * 获取回弹动画的过程时间
     */
    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    /**
     * Used only for edge detection in isReadyForPullDown; it may differ from mRootView.
     */
    private RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Defaults to false, which disables all pull handling in dispatchTouchEvent.
     */
    private boolean canPullDown;

    /**
     * 获取滑动的y轴
     */
    public interface OnScrollListener {
        /**
         * currentY is this layout's scrollY, negative while the header is shown.
         */
        void onScrollYCallBack(int currentY, int headerListHeight);
    }

    /**
     * Returning true for an event makes dispatchTouchEvent pass it to children without any pull
     * handling.
     */
    public interface InterceptTouchEventListener {
        boolean requestDisallowInterceptTouchEvent(MotionEvent event);
    }
}
