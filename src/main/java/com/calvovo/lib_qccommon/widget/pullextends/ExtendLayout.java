package com.calvovo.lib_qccommon.widget.pullextends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the header and footer that PullExtendLayoutForRecyclerView pulls out: it holds the view
 * from createLoadingView and turns state changes into onReset and onArrivedListHeight.
 */
public abstract class ExtendLayout extends FrameLayout implements IExtendLayout {

    /**
     * Told when a pulled-out header or footer has reached its list height.
     */
    public interface OnPullStatusListener {
        void onHeaderPull();

        void onFooterPull();
    }

    private State mState = State.NONE;
    private OnPullStatusListener mOnPullStatusListener;

    public ExtendLayout(Context context) {
        this(context, null);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View loadingView = createLoadingView(context, attrs);
        if (loadingView != null) {
            addView(loadingView);
            bindView(loadingView);
        }
    }

    /**
     * Finds the views of the content just added (nothing to do unless a subclass needs them).
     */
    protected void bindView(View children) {
    }

    /**
     * The content shown while the layout is pulled out.
     */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * The pull distance at which the list counts as shown.
     */
    public abstract int getListSize();

    /** Public: the pull layouts of other packages reset their header and footer directly. */
    public abstract void onReset();

    protected abstract void onArrivedListHeight();

    /** The list starts to show (state startShowList). */
    protected void onPullToRefresh() {
    }

    /** Pulled beyond the list height (state beyondListHeight). */
    protected void onReleaseToRefresh() {
    }

    /** Hook of the refresh stage; the pull layouts have no refreshing state, so nothing calls it. */
    protected void onRefreshing() {
    }

    @Override
    public void onPull(int scrollValue) {
    }

    @Override
    public void setState(State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (state == State.RESET) {
            onReset();
        } else if (state == State.arrivedListHeight) {
            onArrivedListHeight();
        } else if (state == State.startShowList) {
            onPullToRefresh();
        } else if (state == State.beyondListHeight) {
            onReleaseToRefresh();
        }
    }

    @Override
    public State getState() {
        return mState;
    }

    public OnPullStatusListener getOnPullStatusListener() {
        return mOnPullStatusListener;
    }
}
