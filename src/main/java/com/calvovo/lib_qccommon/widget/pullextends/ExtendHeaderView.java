/*
 * Shows adapter-supplied views in a horizontal row that fills in as a pull progresses.
 * processChildView works out how many items the progress should reveal and queues one task per
 * missing item. A main-looper handler runs one task every 30 ms; each task appends the next
 * adapter view to the inner LinearLayout and starts an entrance animation on it. childCount counts
 * queued items, not attached ones, and is shared with notifyDataSetChange and reset, which both
 * clear the queue and the row.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calvovo.lib_qccommon.R;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Describe：Extend Header View
 */
public class ExtendHeaderView extends HorizontalScrollView {
    private   LinearLayout mContentView;
    private ExtendHeaderViewAdapter mExtendHeaderViewAdapter;

    /**
     * Message 1 runs one queued task and posts itself again, so the chain stops once poll finds
     * the queue empty.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AnimationRunnable poll = animationRunnable.poll();
                if (poll != null) {
                    poll.run();
                    handler.sendEmptyMessageDelayed(1, 30);
                }
            }
        }
    };

    /**
     * Number of items already queued or shown; new tasks take their adapter index from here.
     */
    int childCount = 0;
    private Queue<AnimationRunnable> animationRunnable = new LinkedBlockingQueue<>();
    private boolean isFullVisible = false;

    public ExtendHeaderView(Context context) {
        super(context);
        init();
    }

    public ExtendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtendHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setExtendHeaderViewAdapter(ExtendHeaderViewAdapter mExtendHeaderViewAdapter) {
        this.mExtendHeaderViewAdapter = mExtendHeaderViewAdapter;
        if (mExtendHeaderViewAdapter != null) {
            mExtendHeaderViewAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onDataChange() {
                    notifyDataSetChange();
                }
            });
        }
    }

    /**
     * Rebuilds the row straight from the adapter, without animation, and only once something has
     * been revealed. Before that, the next processChildView reads the new count anyway.
     */
    public void notifyDataSetChange() {
        if (childCount > 0) {
            childCount = 0;
            mContentView.removeAllViews();
            animationRunnable.clear();
            for (int i = 0; i < mExtendHeaderViewAdapter.getCount(); i++) {
                View view=mExtendHeaderViewAdapter.getView(i, ExtendHeaderView.this);
            mContentView.addView(view);
            childCount++;
        }
        }

    }

    private void init() {
        // The row is inflated with no parent, then added as the scroll view's child with
        // wrap-content size, so it can grow wider than the screen.
        mContentView = (LinearLayout) LayoutInflater.from(
                getContext()).inflate(R.layout.layout_extent_head, null, false);
        mContentView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setScrollBarSize(0);
    }


    public void reset() {
        childCount = 0;
        mContentView.removeAllViews();
        animationRunnable.clear();
        isFullVisible = false;
    }

    /**
     * Inputs below 1 are lowered by 0.5 and dropped if the result is under 0.1, so revealing
     * starts at 0.6. With 10 items, 0.8 becomes 0.3 and fills the row up to 3 items, while exactly
     * 1.0 fills it up to all 10.
     */
    public void processChildView(float percent) {
        if (percent < 1.0f) {
            percent -=0.5f;
        }
        if (percent < 0.1f ){
            return;
        }
        if (mExtendHeaderViewAdapter == null) {
            return;
        }
        int count=mExtendHeaderViewAdapter.getCount();

        if (count == childCount) {
            return;
        }

        // Only the gap between the target and what is already queued is added. A smaller percent
        // after a larger one gives a negative gap and adds nothing.
        int size = (int) (count * percent) - childCount;
        for (int i = 0; i < size; i++) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_header_alpha_scale_in);
            // The index is fixed when the task is built, so tasks append adapter positions in
            // queue order.
            AnimationRunnable animationRunnable = new AnimationRunnable(childCount, ExtendHeaderView.this, loadAnimation) {
                @Override
                public void run() {
                    View view = mExtendHeaderViewAdapter.getView(lastChildIndex++, group);
                    mContentView.addView(view);
                    view.startAnimation(mAnimation);
                }
            };

            if (this.animationRunnable.offer(animationRunnable)) {
                childCount++;
                // A size of one means the queue was empty before this offer, so the drain starts
                // here after 100 ms. Otherwise a running chain will reach the task.
                if (this.animationRunnable.size() == 1) {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
        isFullVisible = true;
    }

    /**
     * Appends one child: it holds the adapter position, the view passed to getView as parent, and
     * the animation whose callbacks it forwards.
     */
    private abstract class AnimationRunnable implements Runnable {
        public int lastChildIndex;
        public Animation mAnimation;
        public ViewGroup group;
        private Animation.AnimationListener animationListener;

        public void setAnimationListener(Animation.AnimationListener animationListener) {
            this.animationListener = animationListener;
        }

        public AnimationRunnable(int lastChildIndex, ViewGroup group, Animation animation) {
            this.lastChildIndex = lastChildIndex;
            this.group = group;
            this.mAnimation = animation;
            // The wrapper reads animationListener when each callback fires, so a listener set
            // after construction still receives it.
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationListener != null)
                        animationListener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animationListener != null)
                        animationListener.onAnimationRepeat(animation);
                }
            });
        }
    }

    public interface DataSetObserver {
        void onDataChange();
    }

    /**
     * Supplies the count and the views. It keeps a single observer, so registering a new one
     * replaces the previous one.
     */
    public static abstract class ExtendHeaderViewAdapter {
        private DataSetObserver mDataSetObserver;

        void registerDataSetObserver(DataSetObserver observer) {
            this.mDataSetObserver = observer;
        }


        /***
         * 通知数据改变
         */
        public void notifyDataSetChange() {
            if (mDataSetObserver != null) {
                mDataSetObserver.onDataChange();
            }
        }

        public abstract int getCount();


        /***
         * 拿到获取的view
         */
        public abstract View getView(int position, ViewGroup group);
    }
}
