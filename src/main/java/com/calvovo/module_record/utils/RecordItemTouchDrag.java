/*
 * Runs a long-press drag of one list row. startDrag copies the row into an ImageView that floats
 * in a DragParentRelativeLayout, slides a delete target in from the bottom-right corner and pushes
 * an optional add view aside. Touches then reach the parent's dispatch listener, which moves the
 * copy by raw-coordinate deltas and asks onMovePre whether to shift the data each time the finger
 * crosses a new row. Near the top or bottom thresholds it starts self-reposting scroll runnables
 * instead. On release the copy either flies to the corner and reports onDelete, or settles over a
 * row and reports onMoveEnd; clearRunnable then removes the added views and resets the shared drag
 * fields.
 */
package com.calvovo.module_record.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.expandlist.ExpandRecycleView;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class RecordItemTouchDrag {
    private static final String TAG = RecordItemTouchDrag.class.getSimpleName();
    /**
     * Duration in ms of the slide animations, and also the minimum gap that startDrag requires
     * after the last finished drop.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Threshold in ms for the two-call timer in isDirectionAction.
     */
    private final int DIRECTION_TIME = 600;
    //外部监听
    private OnItemMoveListener onItemMoveListener;
    /**
     * Hosts both the floating copy and the delete view; clear sets it back to null.
     */
    private DragParentRelativeLayout mParent;
    private Context context;
    private ImageView mDragView;
    private View mAddView;
    private View mDeleteView;
    /**
     * True from startDrag until clear; onInterceptTouchEvent returns it, so the parent keeps every
     * touch for itself while a drag runs.
     */
    private boolean isStartDrag = false;
    /**
     * Set once the release is handled, so onTouchEvent ignores further events until clear resets
     * it.
     */
    private boolean isUpDrag = false;
    /**
     * Stamped when a drop or delete animation ends. startDrag ignores calls that come within
     * ANIMATION_TIME of it.
     */
    private long lastDragTime = 0;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mDragHolder;
    private RecordFunBean mDragSchedule;
    /**
     * Adapter position at the start of the drag. It is reported as the origin in onMoveEnd and
     * onDelete, while fromPosition follows the item as it is moved step by step.
     */
    private int mOldPosition;
    private LinearLayoutManager layoutManager;
    /**
     * Reset to 0 by startDrag and clear and passed through unchanged to the listener.
     */
    private int mPageNum = 0;
    /**
     * Where the dragged item currently sits; it advances each time onMovePre accepts a move.
     */
    private int fromPosition;
    /**
     * True while the copy is over the delete target, so the shrink and grow animations run only
     * when that state changes.
     */
    private boolean isActionDelete = false;
    /**
     * Sentinel for "no target". onMoveEnd fires only when toPosition differs from it.
     */
    private int MOVE_NONE = -1;
    private int toPosition = -1;
    private RecyclerView parentRecycleView;
    private FrameLayout pageLayout;
    /**
     * When 0, the original row is hidden during the drag; when above 0 the row stays visible and
     * its alpha is set back to 1 at the end.
     */
    private float holderAlpha = 0;
    /**
     * Initial translation that puts the copy over the row. startY is updated after each accepted
     * move.
     */
    private float startX;
    private float startY;
    /**
     * Set in startDrag when the adapter has a footer or a load-more view. In that case the last
     * visible position belongs to that extra view, so targets step back by one.
     */
    private boolean hasRecycleViewFooter = false;


    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * 真正开始移动数据前
         *
         * @param fromPosition fromPosition
         * @param toPosition   toPosition
         * @return true 才会自动移动，  false 则不会自动移动
         */
        boolean onMovePre(int fromPosition, int toPosition, RecordFunBean schedule, RecyclerView.ViewHolder viewHolder);

        /**
         * Called once on drop with the starting position and the last recorded target, but only if
         * a target was recorded.
         */
        void onMoveEnd(int oldPosition, int currentPosition, RecordFunBean schedule, int pageNum);

        /**
         * Called after the fly-out animation, with the starting position and the held row's item
         * view.
         */
        void onDelete(int oldPosition, int pageNum, RecordFunBean schedule, View itemView);
    }

    /**
     * Raw coordinates of the previous event. A value of 0 means there is no previous sample, so
     * the first MOVE after startDrag only records the position.
     */
    private float lastX;
    private float lastY;
    /**
     * Receives the parent's dispatched touches for the whole drag and reads and writes the drag
     * fields declared above.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        private long directionTime = 0;

        // The first call starts the timer and returns false. Later calls return true only after
        // more than DIRECTION_TIME has passed, and then reset the timer. Example: calls at 0, 400
        // and 700 ms give false, false, true.
        private boolean isDirectionAction() {
            if (directionTime == 0) {
                directionTime = System.currentTimeMillis();
                return false;
            }
            if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
                directionTime = 0;
                return true;
            }
            return false;
        }

        // Returns false when the delete view is not shown, for instance when startDrag set it
        // GONE. Otherwise it measures the distance from a point 70% across and down the copy to
        // the delete view's far corner. Example: a point at (500,1200) and a corner at (560,1280)
        // are 100px apart, and that is compared with 140dp converted to pixels.
        private boolean isDelete(MotionEvent ev) {
            if (!mDeleteView.isShown()) {
                return false;
            }
            float currentX = (float) (mDragView.getX() + 0.7 * mDragView.getWidth());
            float currentY = (float) (mDragView.getY() + 0.7 * mDragView.getHeight());
            float deleteX = mDeleteView.getX() + mDeleteView.getWidth();
            float deleteY = mDeleteView.getY() + mDeleteView.getWidth();
            double distance = Math.sqrt(Math.pow(deleteX - currentX, 2) + Math.pow(deleteY - currentY, 2));
            if (distance < DpPxConvertUtil.dip2pxFloat(140)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent ev) {
            // After the release has been handled, stray events must not move or reorder anything.
            if (isUpDrag) {
                return;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts with no target.
                    toPosition = MOVE_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Skips the first sample, when there is no previous position to take a delta
                    // from.
                    if (lastX != 0 && lastY != 0) {
                        translationTarget(ev.getRawX() - lastX, ev.getRawY() - lastY);    // 移动dragView
                        // Over the delete target: auto-scroll stops, and vibration plus shrinking
                        // happen only on entering the zone.
                        if (isDelete(ev)) {
                            removeRunnable();
                            if (!isActionDelete) {
                                ScheduleUtils.vibrate(context, 100);
                                mDragView.animate().scaleX(0.4f).scaleY(0.4f)
                                        .setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }
                            isActionDelete = true;
                        } else {
                            //不删除
                            if (isActionDelete) {
                                // Leaving the delete zone restores the scale; no reorder happens
                                // on this event.
                                mDragView.animate().scaleX(1f).scaleY(1f)
                                        .setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                            } else if (!topRunning && !bottomRunning) {
                                RecyclerView.ViewHolder targetHolder = getTargetHolder(ev);
                                if (targetHolder != null) {
                                    toPosition = targetHolder.getPosition();

                                    // With a footer, the last completely visible row is the footer
                                    // itself, so the target steps back one to keep the item above
                                    // it.
                                    if (hasRecycleViewFooter) {
                                        if (toPosition == layoutManager.findLastCompletelyVisibleItemPosition()) {
                                            toPosition = layoutManager.findLastCompletelyVisibleItemPosition() - 1;
                                        }
                                    }

                                    // 只在拖动方向与目标位置一致时移动
                                    if ((!(ev.getRawY() - lastY > 0) || fromPosition <= toPosition)
                                            && (!(ev.getRawY() - lastY < 0) || fromPosition >= toPosition)
                                            && toPosition != fromPosition && onItemMoveListener != null && onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule, mDragHolder)) {
                                        // The listener accepted the move only if the direction
                                        // matches: with a downward delta, fromPosition 3 and
                                        // target 2 are rejected, while target 4 passes. After a
                                        // move the target becomes the new origin, and startY
                                        // records the target row's top in parent coordinates.
                                        startY = pageLayout.getY() + targetHolder.itemView.getY();
                                        fromPosition = toPosition;
                                        // Scrolls fully to the top when the item lands first, so
                                        // position 0 stays in view.
                                        if (toPosition == 0) {
                                            parentRecycleView.scrollToPosition(0);
                                        }
                                    }
                                }
                            }
                            isActionDelete = false;
                            // Starts or stops auto-scroll from the y position in parent space
                            // compared with scrollTop and scrollBottom.
                            setScroll(ev.getY());
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Stops auto-scroll and brings back the add view before any end animation
                    // starts.
                    removeRunnable();
                    addViewBack();

                    // Broadcasts this action on the default EventBus, with HAS_SHOW_BOTTOM_TAB set
                    // to true, before the null check, so it is sent on every release.
                    EventActionBean bean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    bean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(bean);

                    // With no copy there is nothing to animate, so handling stops here.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;
                    // Slides the delete target back off to the bottom-right.
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();

                    if (isDelete(ev)) {

                        addViewBack();

                        // Flies the copy off to the bottom-right corner, then reports the delete
                        // with the starting position.
                        mDragView.animate().translationX(
                                mParent.getWidth()).translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule, mDragHolder.itemView);
                                        }
                                        // Stamps the end time so that startDrag ignores an
                                        // immediate new drag.
                                        lastDragTime = System.currentTimeMillis();
                                        if (mDragView != null) {
                                            // Removing any queued clearRunnable before posting
                                            // keeps only one pending.
                                            cancelRunnable();
                                            mDragView.post(clearRunnable);
                                        }
                                        // Detaches the listener so that later animations on this
                                        // view don't run it again.
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    } else {

                        //放掉的时候 获取drag的终点位置。
                        int[] position = getLocationOnScreen(mParent);
                        // Screen offsets of the parent and the list, used to map the finger into
                        // list coordinates.
                        int[] recycViewPosition = getLocationOnScreen(mRecyclerView);
                        // The finger position is converted from parent coordinates to list
                        // coordinates to look up a row in the list.
                        View childView = mRecyclerView.findChildViewUnder(ev.getX() + position[0] - recycViewPosition[0], ev.getY() + position[1] - recycViewPosition[1]);
                        //如果 不等于空 则到这里 判断childView是何身份.
                        if (childView != null) {
                            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(childView);
                            if (childViewHolder != null) {
                                //目前先 只判断最后 一个为true，代表已到最后;.现执行最后操作.
                                if (childViewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                    int[] viewPosition = new int[2];
                                    childView.getLocationOnScreen(viewPosition);
                                    //如果 过go 了 动画 就添加回原来的位置.
                                    addViewBack();
                                    //获取此时 手指下的view. 加到bottom.
                                    RecyclerView.ViewHolder targetHolder = getTargetHolder(ev);
                                    float childX = targetHolder != null ? targetHolder.itemView.getX() : 0;
                                    float childY = targetHolder != null ? targetHolder.itemView.getY() : 0;
                                    float tempX = targetHolder != null ? targetHolder.itemView.getLeft() : mDragHolder.itemView.getLeft();
                                    // With no row under the finger, a release above scrollTop plus
                                    // half a row height targets 0. A release below scrollBottom
                                    // plus half a row height targets the last data row: with 6
                                    // items and a footer that is 4.
                                    if (targetHolder == null) {
                                        if (ev.getY() < scrollTop + mDragHolder.itemView.getHeight() / 2) {
                                            toPosition = 0;
                                        } else if (ev.getY() > scrollBottom + mDragHolder.itemView.getHeight() / 2) {
                                            if (hasRecycleViewFooter && parentRecycleView.getAdapter().getItemCount() >= 2) {
                                                toPosition = parentRecycleView.getAdapter().getItemCount() - 2;
                                            } else {
                                                toPosition = parentRecycleView.getAdapter().getItemCount() - 1;
                                            }
                                        }
                                    }

                                    // Moves the copy to the target row in parent coordinates.
                                    // Adding the copy's height mirrors the offset that
                                    // getTargetHolder subtracts.
                                    mDragView.animate().x(pageLayout.getX() + childX + tempX)
                                            .y(pageLayout.getY() + childY + mDragView.getHeight())
                                            .setDuration(210)
                                            .setInterpolator(new LinearInterpolator())
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Makes a row that was only faded fully opaque
                                                    // again.
                                                    if (holderAlpha > 0) {
                                                        mDragHolder.itemView.setAlpha(1);
                                                    }
                                                    // Reports the move only when a target was recorded,
                                                    // then resets it so the move is not reported a
                                                    // second time.
                                                    if (onItemMoveListener != null && toPosition != MOVE_NONE) {
                                                        onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                                        toPosition = MOVE_NONE;
                                                    }
                                                    lastDragTime = System.currentTimeMillis();
                                                    if (mDragView != null) {
                                                        cancelRunnable();
                                                        mDragView.post(clearRunnable);
                                                    }
                                                    mDragView.animate().setListener(null);
                                                }
                                            })
                                            .start();
                                    // Returning here skips the edge handling below.
                                    return;
                                }
                            }
                        }//已经到头 或者 到尾.
                        // When the list is scrolled to its top or bottom, the copy glides back
                        // over the held row before the move is reported. Otherwise the copy is
                        // cleared and the move is reported at once, with no animation.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == parentRecycleView.getAdapter().getItemCount() - 1) {
                            mDragView.animate()
                                    .x(pageLayout.getX() + mDragHolder.itemView.getX() + mDragView.getLeft())
                                    .y(pageLayout.getY() + mDragHolder.itemView.getY() + mDragView.getHeight())
                                    .setDuration(ANIMATION_TIME)
                                    .setInterpolator(new LinearInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            lastDragTime = System.currentTimeMillis();
                                            if (mDragView != null) {
                                                cancelRunnable();
                                                mDragView.post(clearRunnable);
                                            }
                                            if (onItemMoveListener != null && toPosition != MOVE_NONE) {
                                                onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                                toPosition = MOVE_NONE;
                                            }

                                            mDragView.animate().setListener(null);
                                        }
                                    })
                                    .start();
                        } else {
                            if (mDragView != null) {
                                cancelRunnable();
                                mDragView.post(clearRunnable);
                            }
                            if (onItemMoveListener != null && toPosition != MOVE_NONE) {
                                onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                toPosition = MOVE_NONE;
                            }
                            mDragView.animate().setListener(null);
                        }
                    }
                    break;
                // On cancel the delete target slides away and cleanup follows its animation. No
                // move is reported.
                case MotionEvent.ACTION_CANCEL:
                    removeRunnable();
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (mDragView != null) {
                                        cancelRunnable();
                                        mDragView.post(clearRunnable);
                                    }
                                }
                            })
                            .start();
                    break;
                default:
                    break;
            }
            // Saved for the delta on the next event, including after DOWN.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
    };
    /**
     * Part of the delete view; it is nudged toward the corner while the copy is over the target.
     */
    private View flCircle;

    //递归执行更改顺序
    private Runnable scrollTopRun = new Runnable() {
        @Override
        public void run() {
            if (parentRecycleView != null) {
                // The flag stops setScroll from posting a second copy and stops reordering by
                // finger while this runs.
                topRunning = true;
                if (mDragHolder != null && mDragHolder.itemView != null) {
                    // The first completely visible row is the target. The list scrolls up by one
                    // copy height unless that row is already 0.
                    toPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (toPosition != 0) {
                        parentRecycleView.scrollBy(0, -mDragView.getHeight());
                    }
                    LogUtil.Log.d(TAG, "scrollTopRun fromPosition = " + fromPosition + " toPosition = " + toPosition);
                    // Only upward moves are offered to the listener here.
                    if (toPosition < fromPosition && onItemMoveListener != null
                            && onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule, mDragHolder)) {
                        fromPosition = toPosition;
                    }
                    // Reposts itself every 50 ms until removeRunnable removes it. Without a held
                    // row it retries every 100 ms instead.
                    parentRecycleView.postDelayed(this, 50);
                } else {
                    parentRecycleView.postDelayed(this, 100);
                }
            }
        }
    };

    //topRunning bottomRunning 方向控制
    private boolean topRunning = false;

    private boolean bottomRunning = false;

    /**
     * Y thresholds in parent coordinates given by startDrag. A touch above scrollTop or below
     * scrollBottom starts auto-scroll.
     */
    private float scrollTop;
    private float scrollBottom;
    //递归执行更改顺序
    private Runnable scrollBottomRun = new Runnable() {
        @Override
        public void run() {
            if (parentRecycleView != null) {
                bottomRunning = true;
                if (hasRecycleViewFooter) {
                    // The footer takes the last visible slot, so the target is the row before it.
                    toPosition = layoutManager.findLastCompletelyVisibleItemPosition() - 1;
                } else {
                    toPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                // Scrolls down by one copy height unless the target is already the adapter's last
                // item.
                if (toPosition != parentRecycleView.getAdapter().getItemCount() - 1 && mDragView != null) {
                    parentRecycleView.scrollBy(0, mDragView.getHeight());
                }
                LogUtil.Log.d(TAG, "scrollBottomRun fromPosition = " + fromPosition + " toPosition = " + toPosition);
                // Only downward moves are offered to the listener here.
                if (toPosition > fromPosition && onItemMoveListener != null
                        && onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule, mDragHolder)) {
                    fromPosition = toPosition;
                }
                // Keeps repeating every 50 ms until removeRunnable removes it.
                parentRecycleView.postDelayed(this, 50);
            }
        }
    };

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Starts a drag. The list must be an ExpandRecycleView with a LinearLayoutManager, or the
     * casts below throw ClassCastException. It must be called again for each new drag, since clear
     * drops the views and the held row.
     */
    public void startDrag(RecyclerView.ViewHolder holder, DragParentRelativeLayout parent, FrameLayout pageLayout, View addView, RecyclerView recyclerView, RecordFunBean schedule, Context context, float holderAlpha, float scrollTop, float scrollBottom) {
        // Debounce: if the previous drop ended 200 ms ago, this call is ignored.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = holderAlpha;
        this.mDragHolder = holder;
        this.mDragSchedule = schedule;
        this.mOldPosition = mDragHolder.getAdapterPosition();
        isStartDrag = true;
        this.mParent = parent;
        this.mRecyclerView = recyclerView;
        // Keeps the list's ancestors from intercepting the gesture while the copy follows the
        // finger.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Zeroed so that the first MOVE only takes a sample.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = holder.getAdapterPosition();
        this.parentRecycleView = recyclerView;
        this.pageLayout = pageLayout;
        this.context = context;
        this.mAddView = addView;
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        hasRecycleViewFooter = ((ExpandRecycleView) parentRecycleView).getAdapter().getFooterLayout() != null
                || ((ExpandRecycleView) parentRecycleView).getAdapter().getLoadMoreViewCount() > 0;
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        // The delete target is hidden for entities whose special type is not "0", so isDelete
        // returns false for them.
        if (schedule != null && !"0".equals(schedule.getEntity().getSpecialtype())) {
            mDeleteView.setVisibility(View.GONE);
        }
        if (mParent != null) {
            mParent.addView(mDeleteView);
        }
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        //获取当前的定位位置.
        int[] parentPosition = new int[2];
        // Starting y of the delete view. By default it is the parent's height. When a MIUI bar or
        // a virtual navigation bar is reported, it is the screen height minus the parent's top in
        // the window: 2340 − 80 = 2260.
        parent.getLocationInWindow(parentPosition);
        int statuHeigh = 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (parent.getHeight() > 0) {
            statuHeigh = parent.getHeight();
        }
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(parent.getContext())) {
                statuHeigh = dm.heightPixels - parentPosition[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(parent.getContext()) > 0) {
                statuHeigh = dm.heightPixels - parentPosition[1];
            }
        }

        // Places the delete view just beyond the right edge, then animates its translation to
        // 160dp inside the parent's bottom-right corner.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, statuHeigh);
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        // Pushes the add view 160dp right and down while the drag lasts; addViewBack reverses
        // this.
        if (addView != null) {
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160)).translationX(DpPxConvertUtil.dip2px(context, 160))
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
        // The copy is added to the parent first, because addView assigns the layout params that
        // are resized below.
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        if (mParent != null) {
            mParent.addView(mDragView);
        }
        View itemView = mDragHolder.itemView;
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = itemView.getWidth();
        layoutParams.height = itemView.getHeight();
        // The translation becomes the row's screen position minus the copy's. Example: a row at y
        // 600 and the copy at y 200 give translationY 400.
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        //把拖动的view放到条目在屏幕上的位置
        int[] holderPosition = getLocationOnScreen(mDragHolder.itemView);
        int[] locationOnScreen = getLocationOnScreen(mDragView);
        startX = holderPosition[0] + ViewCompat.getTranslationX(mDragView) - locationOnScreen[0];
        startY = holderPosition[1] + ViewCompat.getTranslationY(mDragView) - locationOnScreen[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);

        // Copies the row's drawing cache into a bitmap that the ImageView shows on a white
        // background.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setImageDrawable(new BitmapDrawable(bm));
        mDragView.setBackgroundColor(Color.WHITE);

        // From here on the parent routes every touch to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);


        if (holderAlpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
        // The thresholds are stored last. setScroll reads them on MOVE events.
        this.scrollTop = scrollTop;
        this.scrollBottom = scrollBottom;
    }

    /**
     * Overrides the current position; the next onMovePre call uses it as the origin.
     */
    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }


    public void setOldPosition(int oldPosition) {
        this.mOldPosition = oldPosition;
    }

    public int getOldPosition() {
        return mOldPosition;
    }

    /**
     * Replaces the held row, and hides the new one again when holderAlpha is 0.
     */
    public void setViewHolder(RecyclerView.ViewHolder holder) {
        mDragHolder = holder;
        if (mDragHolder != null && mDragHolder.itemView != null && holderAlpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example with scrollTop 200: y 150 posts scrollTopRun once, and the running flag blocks
     * repeats. Any y between the thresholds stops both runnables.
     */
    public void setScroll(float y) {
        if (y < scrollTop) {
            if (!topRunning) {
                parentRecycleView.post(scrollTopRun);
            }
        } else if (y > scrollBottom) {
            if (!bottomRunning) {
                parentRecycleView.post(scrollBottomRun);
            }
        } else {
            removeRunnable();
        }
    }

    /**
     * Clearing the flags lets setScroll post again and lets reordering by finger resume.
     */
    public void removeRunnable() {
        if (topRunning) {
            parentRecycleView.removeCallbacks(scrollTopRun);
            topRunning = false;
        }
        if (bottomRunning) {
            parentRecycleView.removeCallbacks(scrollBottomRun);
            bottomRunning = false;
        }
    }

    /**
     * Maps a parent-space touch into list space by subtracting the page layout's offset and top
     * padding. It then looks one copy height above that point and returns null when no child is
     * there.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent ev) {
        View targetView = mRecyclerView.findChildViewUnder(ev.getX() - pageLayout.getX(), ev.getY() - pageLayout.getY() - pageLayout.getPaddingTop() - mDragView.getHeight());
        if (targetView != null) {
            return mRecyclerView.getChildViewHolder(targetView);
        }
        return null;
    }

    //清理现场
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public void cancelRunnable() {
        if (mDragView != null) {
            mDragView.removeCallbacks(clearRunnable);
        }
    }

    /**
     * Undoes startDrag: the added views are removed, interception is restored, the row is shown
     * again, and the flags are reset so a new drag can start. The list references and the listener
     * are kept.
     */
    private void clear() {
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (mRecyclerView != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
            if (holderAlpha > 0) {

                mDragHolder.itemView.setAlpha(1);
            }
        }
        isStartDrag = false;
        isUpDrag = false;
        mPageNum = 0;
        mDragHolder = null;
        mDragSchedule = null;
        mDragView = null;
        mParent = null;
        mAddView = null;
        mDeleteView = null;
    }

    private void addViewBack() {
        // Animates back only when the add view is displaced on both axes.
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0)
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Offsets add to the copy's current translation, so successive deltas follow the finger.
     */
    private void translationTarget(float offsetX, float offsetY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + offsetX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + offsetY);
    }

    private int[] getLocationOnScreen(View view) {
        int[] result = new int[2];
        view.getLocationOnScreen(result);
        return result;
    }
}
