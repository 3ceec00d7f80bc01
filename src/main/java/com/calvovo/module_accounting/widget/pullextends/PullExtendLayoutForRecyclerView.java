/*
 * Hosts a header ExtendLayout, a content view and a footer ExtendLayout in a vertical column, and
 * hides header and footer behind negative padding. It reveals them by scrolling the whole layout:
 * a negative scrollY shows the header and a positive one shows the footer. dispatchTouchEvent
 * measures each vertical drag and asks isReadyForPullDown or isReadyForPullUp whether the
 * RecyclerView or ScrollView set from outside is at its edge. If so, it moves the layout by a
 * damped amount through pullHeaderLayout or pullFooterLayout, and onInterceptTouchEvent then takes
 * the gesture from the content. On release, resetHeaderLayout or resetFooterLayout starts a
 * SmoothScrollRunnable that animates scrollY to a rest position and keeps the ExtendLayouts and
 * the OnScrollListener informed.
 */
package com.calvovo.module_accounting.widget.pullextends;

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

import com.calvovo.library.utils.LogUtil;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendLayout;
import com.calvovo.lib_qccommon.widget.pullextends.IExtendLayout;
import com.calvovo.lib_qccommon.widget.pullextends.IPullToExtend;

/**
 * 下拉回弹控件
 */

public class PullExtendLayoutForRecyclerView extends LinearLayout implements IPullToExtend {

    /**
     * Divisors for finger movement while pulling: K (3) once the header or footer is past its list
     * height, N (2) for the header below that point, and P (1) for the footer below it. Each pull
     * stores the chosen value in offsetRadio, so it damps the next move event rather than the
     * current one.
     */
    static final float REFRESH_OFFSET_RADIO_K=3f;
    static final float REFRESH_OFFSET_RADIO_N=2f;
    static final float REFRESH_OFFSET_RADIO_P=1f;

    /**
     * 偏移量(下拉回弹的数值)
     */
    private float offsetRadio = 1.0f;
    /**
     * 上一次手指移动y坐标
     */
    private float mLastMotionY = -1;
    /**
     * 是否支持下拉
     */
    private boolean mPullRefreshEnabled = true;
    /**
     * 是否支持上啦
     */
    private boolean mPullLoadEnabled = false;

    /**
     * y1 holds the ACTION_DOWN y and y2 the latest move y; with startX and endX they give the
     * total displacement since touch-down that decides whether the gesture is vertical.
     */
    private float y1 = 0, y2 = 0;
    /**
     * Reset to false at the start of every event that is not passed straight through, and set true
     * only on a move that actually scrolled this layout; onInterceptTouchEvent returns it to take
     * the gesture from the content.
     */
    boolean handled = false;


    private ExtendLayout mHeaderLayout;
    /**
     * Header content height from getContentSize, clamped to zero; releasing below it hides the
     * header, while doPullRefreshing and showHeaderLayout scroll exactly this far.
     */
    private int mHeaderHeight;
    /**
     * Pulling past this distance marks the header arrivedListHeight and raises damping, and a
     * release at or beyond mHeaderHeight settles scrollY at minus this value.
     */
    private int headerListHeight;
    /**
     * Footer counterparts of mHeaderHeight and headerListHeight, used the same way but with
     * positive scroll values.
     */
    private int mFooterHeight;
    private int footerListHeight;

    private ExtendLayout mFooterLayout;

    /**
     * Settle animation length in milliseconds, returned by getSmoothScrollDuration and used by
     * doPullRefreshing when smoothScroll is true.
     */
    private static final int SCROLL_DURATION = 200;

    private OnScrollListener onScrollListener;

    /**
     * Running settle animation; smoothScrollTo stops it before starting another, so two animations
     * never write scrollY at once.
     */
    private SmoothScrollRunnable mSmoothScrollRunnable;
    private int mTouchSlop;


    /**
     * Checked before mScrollView in isReadyForPullDown; if neither is set, a header pull can only
     * continue an existing negative scroll, never start from rest.
     */
    private RecyclerView mRecyclerView;

    private ScrollView mScrollView;

    private float endX, startX;

    public void setInterceptTouchEventListener(InterceptTouchEventListener interceptTouchEventListener) {
        this.interceptTouchEventListener = interceptTouchEventListener;
    }

    private InterceptTouchEventListener interceptTouchEventListener;

    /**
     * Consulted first by dispatchTouchEvent; returning true sends that one event straight to the
     * children with no pull handling.
     */
    public interface InterceptTouchEventListener {
        boolean requestDisallowInterceptTouchEvent(MotionEvent motionEvent);
    }

    public PullExtendLayoutForRecyclerView(Context context) {
        this(context, null);
    }


    public PullExtendLayoutForRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullExtendLayoutForRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical order places header above and footer below the content, which the negative top
        // and bottom padding in refreshLoadingViewsSize depends on.
        setOrientation(LinearLayout.VERTICAL);
    }


    ViewGroup mRootView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are recognised by count and position. With two children, a leading ExtendLayout
        // means header plus content; otherwise the second child is cast to the footer. With three,
        // the middle child is the content and the last is the footer, with a header only if the
        // first is an ExtendLayout. Any other count throws.
        final int childCount = getChildCount();
        if (childCount == 2) {
            if (getChildAt(0) instanceof ExtendLayout) {
                mHeaderLayout = (ExtendLayout) getChildAt(0);
                mRootView = (ViewGroup) getChildAt(1);
            } else {
                mRootView = (ViewGroup) getChildAt(0);
                mFooterLayout = (ExtendLayout) getChildAt(1);
            }
        } else if (childCount == 3) {
            if (getChildAt(0) instanceof ExtendLayout) {
                mHeaderLayout = (ExtendLayout) getChildAt(0);
            }
            mRootView = (ViewGroup) getChildAt(1);
            mFooterLayout = (ExtendLayout) getChildAt(2);
        } else {
            throw new IllegalStateException("布局异常，最多三个，最少一个");
        }
        if (null == mRootView) {
            throw new IllegalStateException("布局异常，一定要有内容布局");
        } else {
            // Disables the content's own edge over-scroll so only this layout's pull shows at the
            // ends.
            mRootView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        init(getContext());
    }

    private RecyclerView getNestedScrollingChild(View view) {
        if (view instanceof ViewGroup) {// 判断是否是ViewGroup
            if (view instanceof RecyclerView) {// 判断是否是RecyclerView
                return (RecyclerView) view;
            } else {
                ViewGroup viewGroup = ((ViewGroup) view);
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof RecyclerView) {
                        return ((RecyclerView) childAt);
                    }
                    getNestedScrollingChild(viewGroup.getChildAt(i));
                }
            }
        } else {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    public void setOffsetRadio(float radio) {
        offsetRadio = radio;
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Temporary height; onSizeChanged later replaces it with this layout's full height through
        // refreshRefreshableViewSize.
        layoutParams.height = 10;
        mRootView.setLayoutParams(layoutParams);
        // Header and footer sizes are readable only after measurement, so they are taken on the
        // first global layout, and the listener removes itself so it runs once.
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

    public interface OnScrollListener {
        void onScrollYCallBack(int scrollY, int listHeight);
    }

    /**
     * 刷新头/尾的大小
     */
    private void refreshLoadingViewsSize() {
        final int pLeft = getPaddingLeft();
        final int pRight = getPaddingRight();
        int headerContentHeight = mHeaderLayout != null ? mHeaderLayout.getContentSize() : 0;
        headerListHeight = mHeaderLayout != null ? mHeaderLayout.getListSize() : 0;
        int footerContentHeight = mFooterLayout != null ? mFooterLayout.getContentSize() : 0;
        footerListHeight = mFooterLayout != null ? mFooterLayout.getListSize() : 0;
        if (headerContentHeight < 0) {
            headerContentHeight = 0;
        }
        if (footerContentHeight < 0) {
            footerContentHeight = 0;
        }
        mHeaderHeight = headerContentHeight;
        mFooterHeight = footerContentHeight;
        int maxHeaderHeight = mHeaderLayout != null ? mHeaderLayout.getMeasuredHeight() : 0;
        int maxFooterHeight = mFooterLayout != null ? mFooterLayout.getMeasuredHeight() : 0;
        // Negative padding equal to the measured heights pushes the header above the top edge and
        // the footer below the bottom. For example, a 600 px header gets top padding -600, so it
        // is fully hidden until scrollY reaches -600.
        setPadding(pLeft, -maxHeaderHeight, pRight, -maxFooterHeight);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);
        // The content's new height is applied through a posted requestLayout, which runs after the
        // current size-change pass instead of inside it.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    protected void refreshRefreshableViewSize(int width, int height) {
        ViewGroup.LayoutParams refreshableViewLp = mRootView.getLayoutParams();
        // Only a real change requests layout, so repeated size callbacks with the same height
        // cause no further passes.
        if (refreshableViewLp.height != height) {
            refreshableViewLp.height = height;
            mRootView.requestLayout();
        }
    }

    /**
     * Set when a descendant asks ancestors not to intercept; dispatchTouchEvent then skips all
     * pull handling until the gesture ends with UP, POINTER_UP or CANCEL.
     */
    boolean disallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    public void setPullDownOrUpIntercept(PullDownOrUpIntercept pullDownOrUpIntercept) {
        mPullDownOrUpIntercept = pullDownOrUpIntercept;
    }

    /**
     * Optional veto checked after a pull direction is chosen; returning false lets the event reach
     * the children without moving the layout.
     */
    public PullDownOrUpIntercept mPullDownOrUpIntercept = null;

    public interface PullDownOrUpIntercept {
        boolean canPullDown();

        boolean canPullUp();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (interceptTouchEventListener != null && interceptTouchEventListener.requestDisallowInterceptTouchEvent(e)) {
            return super.dispatchTouchEvent(e);
        } else if (disallowIntercept) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    disallowIntercept = false;
                    break;
            }
            return super.dispatchTouchEvent(e);
        } else {
            // Cleared on every handled event, so interception only happens for the move that just
            // scrolled the layout.
            handled = false;
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handled = false;
                    mLastMotionY = e.getY();
                    y1 = e.getY();
                    startX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The gesture is over, so the parent may intercept again. If the layout is
                    // displaced, isReadyForPullDown(0) is true only for a negative scroll and
                    // isReadyForPullUp(0) only for a positive one, which picks the side to settle.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (Math.abs(getScrollYValue()) > 0) {
                        if (isReadyForPullDown(0)) {
                            resetHeaderLayout();
                        } else if (isReadyForPullUp(0)) {
                            resetFooterLayout();
                        }
                    }
                    handled = false;
                    // Logs the scroll value shortly after the 200 ms settle animation should have
                    // finished.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.Log.i("pullup", "getScrollYValue=" + getScrollYValue());
                        }
                    }, 220L);
                    return super.dispatchTouchEvent(e);
                case MotionEvent.ACTION_MOVE:
                    y2 = e.getY();
                    endX = e.getX();
                    // Vertical if total y travel beats x travel since touch-down. For example, 40
                    // px down and 10 px across keeps the parent from intercepting, while 10 down
                    // and 40 across hands the move back to normal dispatch.
                    if (Math.abs(y2 - y1) - Math.abs(endX - startX) > 0) {
                        if (null != getParent()) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (null != getParent()) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return super.dispatchTouchEvent(e);
                    }
                    // Measured from mLastMotionY, which advances only when the check below passes,
                    // so small movements keep adding up until they exceed the touch slop.
                    final float deltaY = e.getY() - mLastMotionY;
                    final float absDiff = Math.abs(deltaY);
                    LogUtil.Log.i("pull", "getScrollYValue=" + getScrollYValue());
                    if (null != onScrollListener) {
                        // Reports the raw scrollY, negative while the header shows, on every
                        // vertical move whether or not the layout is pulled.
                        onScrollListener.onScrollYCallBack(getScrollY(), headerListHeight);
                    }
                    // The finger must lie below the revealed distance. When scrollY rests exactly
                    // at the header list height, the move must also exceed the touch slop, so a
                    // tap on the opened header does not nudge it.
                    if (e.getY() > Math.abs(getScrollYValue()) &&
                            ((Math.abs(getScrollYValue()) != headerListHeight) || (Math.abs(getScrollYValue()) == headerListHeight && absDiff > mTouchSlop))) {
                        mLastMotionY = e.getY();
                        // Pull-down is tried before pull-up, and pull-up needs footer loading
                        // enabled, which is off by default.
                        if (isPullRefreshEnabled() && isReadyForPullDown(deltaY)) {
                            if (null != mPullDownOrUpIntercept && !mPullDownOrUpIntercept.canPullDown()) {
                                return super.dispatchTouchEvent(e);
                            }
                            LogUtil.Log.i("pull", "deltaY=" + deltaY);
                            LogUtil.Log.i("pull", "deltaY / offsetRadio=" + deltaY / offsetRadio);
                            LogUtil.Log.i("pull", "headerListHeight=" + headerListHeight);
                            // Damped movement: a 30 px finger move with offsetRadio 2 scrolls the
                            // header by 15 px.
                            pullHeaderLayout(deltaY / offsetRadio);
                            handled = true;
                        } else if (isPullLoadEnabled() && isReadyForPullUp(deltaY)) {
                            if (null != mPullDownOrUpIntercept && !mPullDownOrUpIntercept.canPullUp()) {
                                return super.dispatchTouchEvent(e);
                            }
                            pullFooterLayout(deltaY / offsetRadio);
                            handled = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once a move has scrolled the layout, the content gets a cancel and the rest of the
        // gesture arrives at onTouchEvent here.
        return handled || super.onInterceptTouchEvent(e);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the layout is at rest, intercepted events are also fed to the content, so it can
        // keep scrolling after a pull is undone mid-gesture.
        if (getScrollYValue() == 0) {
            mRootView.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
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
        // Header pulling requires both the flag and a header child found in onFinishInflate.
        return mPullRefreshEnabled && null != mHeaderLayout;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && null != mFooterLayout;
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
     * Allows Extend developer to pull Extend PullExtendLayoutForRecyclerView to refresh externally
     *
     * @param smoothScroll - Whether the pull PullExtendLayoutForRecyclerView should scroll nicely to top.
     * @param delayMillis  - How long to delay before starting the pull
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens the header to exactly its content height; with smoothScroll false the
                // duration is zero, so the runnable jumps there.
                final int newScrollValue = -mHeaderHeight;
                final int newDuration = smoothScroll ? SCROLL_DURATION : 0;
                smoothScrollTo(newScrollValue, newDuration, 0);
            }
        }, delayMillis);
    }

    /**
     * 是否能下拉刷新
     */
    protected boolean isReadyForPullDown(float deltaY) {
        // A negative scroll means the header is already out, so pulling continues regardless of
        // the content.
        int scrollYValue = getScrollYValue();
        if (scrollYValue < 0) {
            return true;
        }
        if (null != mRecyclerView) {
            final View firstChild = mRecyclerView.getChildAt(0);
            RecyclerView recyclerView = mRecyclerView;
            final int position = recyclerView.getChildAdapterPosition(firstChild);
            if (position == 0) {
                // A RecyclerView counts as at its top when its first attached child is adapter
                // position 0 and sits at or below the top padding, with the finger moving down
                // from rest.
                if ((getScrollYValue() < 0 || (getScrollYValue() == 0 && deltaY > 0)) && firstChild.getTop() >= recyclerView.getPaddingTop()) {
                    return true;
                }
            }
        } else if (null != mScrollView) {
            if ((getScrollYValue() < 0 || (getScrollYValue() == 0 && deltaY > 0)) && mScrollView.getScrollY() <= 0) {
                return true;
            }
        }
        return false;
    }


    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * 是否能上拉加载更多
     */
    protected boolean isReadyForPullUp(float deltaY) {
        // Only the scroll state and the direction are checked, not whether the content has reached
        // its bottom: true for any positive scroll, or at rest with the finger moving up.
        return getScrollYValue() > 0 ? true
                : getScrollYValue() == 0 && deltaY < 0 ? true
                : false;
    }

    /**
     * 设置headView的滚动距离
     */
    protected void pullHeaderLayout(float deltaY) {
        int scrollY = getScrollYValue();
        // Clamps at rest when an upward move would overshoot. For example, scrollY -20 with deltaY
        // -25 gives 5, which is at least 0, so the layout snaps to 0 and the header resets.
        if (deltaY < 0 && (scrollY - deltaY) >= 0) {
            setScrollTo(0, 0);
            if (mHeaderLayout != null && mHeaderHeight != 0) {
                mHeaderLayout.setState(IExtendLayout.State.RESET);
                mHeaderLayout.onPull(0);
            }
            return;
        }
        // A downward finger move (positive deltaY) makes scrollY more negative, revealing more
        // header.
        setScrollBy(0, -(int) deltaY);
        int absScrollYValue = Math.abs(getScrollYValue());
        if (mHeaderLayout != null && mHeaderHeight != 0) {
            if (absScrollYValue >= headerListHeight) {
                mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
                setOffsetRadio(REFRESH_OFFSET_RADIO_K);
            } else {
                setOffsetRadio(REFRESH_OFFSET_RADIO_N);
            }
            mHeaderLayout.onPull(absScrollYValue);
        }
    }

    public void pullHeaderLayout() {
        // After one second, jumps the header open to one and a half times its content height. For
        // example, mHeaderHeight 200 gives scrollY -300. The listener hears it both here and from
        // the zero-duration runnable, and the header child must exist.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
                smoothScrollTo(-mHeaderHeight * 3 / 2, 0L, 0);
                if (null != onScrollListener) {
                    onScrollListener.onScrollYCallBack(-mHeaderHeight * 3 / 2, headerListHeight);
                }
            }
        }, 1000);
    }

    /**
     * 设置footer的滚动距离
     */
    protected void pullFooterLayout(float deltaY) {
        int scrollY = getScrollYValue();
        // Mirror of the header clamp. For example, scrollY 10 with deltaY 15 gives -5, which is at
        // most 0, so the footer snaps shut.
        if (deltaY > 0 && (scrollY - deltaY) <= 0) {
            setScrollTo(0, 0);
            if (mFooterLayout != null && mFooterHeight != 0) {
                mFooterLayout.setState(IExtendLayout.State.RESET);
                mFooterLayout.onPull(0);
            }
            return;
        }

        setScrollBy(0, -(int) deltaY);
        int absScrollYValue = Math.abs(getScrollYValue());
        if (mFooterLayout != null && mFooterHeight != 0) {
            if (absScrollYValue >= footerListHeight) {
                mFooterLayout.setState(IExtendLayout.State.arrivedListHeight);
                setOffsetRadio(REFRESH_OFFSET_RADIO_K);
            } else {
                setOffsetRadio(REFRESH_OFFSET_RADIO_P);
            }
            mFooterLayout.onPull(Math.abs(getScrollYValue()));
        }
    }

    /**
     * 重置Header
     */
    public void resetHeaderLayout() {
        // Below the content height the header closes; otherwise it settles at the list height.
        final int scrollY = Math.abs(getScrollYValue());
        if (scrollY < mHeaderHeight) {
            smoothScrollTo(0);
        } else if (scrollY >= mHeaderHeight) {
            smoothScrollTo(-headerListHeight);
        }
    }

    public void hideHeaderLayout() {
        // The zero-duration scroll is posted, so onReset runs before the layout actually returns
        // to 0.
        smoothScrollTo(0, 0, 0);
        if (mHeaderLayout != null) {
            mHeaderLayout.onReset();
        }
    }

    public void hideFooterLayout() {
        smoothScrollTo(0, 0, 0);
        if (mFooterLayout != null) {
            mFooterLayout.onReset();
        }
    }

    public void showHeaderLayout() {
        smoothScrollTo(-mHeaderHeight, 0, 0);
    }

    /**
     * 重置Footer
     */
    protected void resetFooterLayout() {
        int scrollY = Math.abs(getScrollYValue());
        if (scrollY < mFooterHeight) {
            smoothScrollTo(0);
        } else if (scrollY >= mFooterHeight) {
            // Positive target, because the footer is revealed by scrolling down past the content.
            smoothScrollTo(footerListHeight);
        }
    }

    public void closeExtendHeadAndFooter() {
        smoothScrollTo(0);
    }

    private void setScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    private void setScrollBy(int x, int y) {
        scrollBy(x, y);
    }

    private int getScrollYValue() {
        return getScrollY();
    }

    private void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, getSmoothScrollDuration(), 0);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        // Any running animation is stopped first. If the target equals the current scroll, nothing
        // is posted, so the stop alone leaves the layout where it is.
        if (null != mSmoothScrollRunnable) {
            mSmoothScrollRunnable.stop();
        }

        final int oldScrollValue = getScrollYValue();
        final boolean post = oldScrollValue != newScrollValue;

        if (post) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
        }

        if (post) {
            if (delayMillis > 0) {
                postDelayed(mSmoothScrollRunnable, delayMillis);
            } else {
                post(mSmoothScrollRunnable);
            }
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    /**
     * Animates scrollY from the start value to the target. Each step updates both ExtendLayouts
     * and the OnScrollListener, and the runnable re-posts itself about every 16 ms.
     */
    final class SmoothScrollRunnable implements Runnable {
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
            // Zero or negative duration jumps straight to the target and returns before the header
            // or footer states are updated and before onReleaseHeader.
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
                // The first run only records the start time; mCurrentY stays -1, so the check
                // below re-posts it.
                mStartTime = System.currentTimeMillis();
            } else {
                /**
                 * We do do all calculations in long to reduce software float
                 * calculations. We use 1000 as it gives us good accuracy and
                 * small rounding errors
                 */
                long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                // Progress is clamped to 0..1000 and eased. For example, from -300 to 0 over 200
                // ms, at 100 ms the progress is 500 and DecelerateInterpolator gives 0.75. deltaY
                // is then round(-300 × 0.75) = -225, so mCurrentY = -300 + 225 = -75.
                final int deltaY = Math.round((mScrollFromY - mScrollToY) * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrentY = mScrollFromY - deltaY;
                setScrollTo(0, mCurrentY);
                if (null != onScrollListener) {
                    onScrollListener.onScrollYCallBack(getScrollY(), headerListHeight);
                }

                // Header and footer both receive the absolute offset whichever side is animating,
                // and each resets when the scroll reaches 0.
                if (null != mHeaderLayout && mHeaderHeight != 0) {
                    mHeaderLayout.onPull(Math.abs(mCurrentY));
                    if (mCurrentY == 0) {
                        mHeaderLayout.setState(IExtendLayout.State.RESET);
                    }
                }
                if (null != mFooterLayout && mFooterHeight != 0) {
                    mFooterLayout.onPull(Math.abs(mCurrentY));
                    if (mCurrentY == 0) {
                        mFooterLayout.setState(IExtendLayout.State.RESET);
                    }
                }
            }

            // If we're not at the target Y, keep going...
            if (mContinueRunning && mScrollToY != mCurrentY) {
                // Keeps stepping until the target is reached or stop() is called; on arrival the
                // header, if present, gets onReleaseHeader with the final position.
                PullExtendLayoutForRecyclerView.this.postDelayed(this, 16);
            } else if ((mScrollToY == mCurrentY && mHeaderLayout != null)) {
                // 滚动到目标位置后回调头部
                mHeaderLayout.onReleaseHeader(mCurrentY);
            }
        }

        /**
         * Stops further re-posting and removes any pending post, so a stopped animation does not
         * move scrollY again.
         */
        public void stop() {
            mContinueRunning = false;
            removeCallbacks(this);
        }
    }
}
