/*
 * Runs a drag gesture for one RecyclerView item that either reorders the item or deletes it.
 * startDrag copies the item into a bitmap-backed view over the DragParentRelativeLayout, slides a
 * delete target in from the bottom-right and the add view out, and routes the parent's touches to
 * mOnItemTouchListener. Moves shift the copy by raw deltas. Hovering over another item asks
 * onMovePre to reorder, and nearing the delete target shrinks the copy. On release the copy either
 * flies off and reports onDelete, or returns to startX/startY and reports onMoveEnd. After that,
 * clearRunnable posts clear to reset all drag state.
 */
package com.calvovo.module_memo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import org.greenrobot.eventbus.EventBus;

public class MemoItemTouchDrag {
    private static final String TAG = MemoItemTouchDrag.class.getSimpleName();

    /**
     * Duration in ms of the slide and scale animations, and the least time that must pass after
     * one drag ends before startDrag accepts another.
     */
    private final int ANIMATION_TIME=300;   //动画时间
    /**
     * Interval in ms that isDirectionAction waits before it returns true.
     */
    private final int DIRECTION_TIME=600;   //方向判断的间隔
    private DragParentRelativeLayout mParent;
    private RecyclerView.ViewHolder mDragHolder;
    private RecordBean mDragSchedule;
    /**
     * True from startDrag until clear; while true the parent's onInterceptTouchEvent claims every
     * touch event.
     */
    private boolean isStartDrag=false;
    private View mDragView;
    private View mDeleteView;
    private View flCircle;
    private RecyclerView mRecyclerView;
    /**
     * Translation that places the floating copy exactly over the original item inside mParent; it
     * is the return target on release and is updated when a reorder is accepted.
     */
    private float startX, startY;
    /**
     * Set when the finger lifts or the gesture is cancelled, so further events are ignored until
     * clear resets it.
     */
    private boolean isUpDrag = false;
    /**
     * Adapter position when the drag began; passed as the source position to onMoveEnd and
     * onDelete.
     */
    private int mOldPosition;
    /**
     * Time the last release animation ended; its initial 0 lets the first drag start at once.
     */
    private long lastDragTime = 0;
    /**
     * Set to 0 here and passed as the page argument to onMoveEnd and onDelete.
     */
    private int mPageNum = 0;
    /**
     * Position the dragged item currently holds as reorders are accepted; compared against the
     * item under the finger.
     */
    private int fromPosition;
    /**
     * Last item position hovered since ACTION_DOWN, or MOVE_NONE when there is no move to report.
     */
    private int toPosition = -1;
    private Context context;
    private View mAddView;
    /**
     * Whether the copy was inside the delete zone on the previous move, so the shrink and grow
     * animations play only when that state changes.
     */
    private boolean isActionDelete = false;
    private RecyclerView parentRecycleView;
    private FrameLayout pageLayout;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    private OnItemMoveListener onItemMoveListener;
    /**
     * Alpha given to startDrag: 0 hides the original item while dragging, and a value above 0
     * makes release restore alpha to 1.
     */
    private float holderAlpha;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Overload that passes 0 for dx and dy; the full method does not read those two offsets.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentRelativeLayout parentRelativeLayout, FrameLayout pageLayout, View addView, RecyclerView recyclerView, RecordBean schedule, Context mContext, float alpha) {
        this.startDrag(viewHolder, parentRelativeLayout, pageLayout, addView, recyclerView, schedule, mContext, alpha, 0, 0);
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentRelativeLayout parentRelativeLayout, FrameLayout pageLayout, View addView, RecyclerView recyclerView, RecordBean schedule, Context mContext, float alpha, float dx, float dy) {
        //如果距离上次动画结束小于300ms
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME){
            return;
        }
        this.holderAlpha = alpha;
        this.mDragHolder = viewHolder;
        this.mDragSchedule = schedule;
        mOldPosition = viewHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parentRelativeLayout;
        mRecyclerView = recyclerView;
        // Stops the list's parent from intercepting the gesture; clear releases this again.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Zeroed so the first ACTION_MOVE only records a position instead of moving the copy by a
        // whole screen coordinate.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = viewHolder.getAdapterPosition();
        parentRecycleView = recyclerView;
        this.pageLayout = pageLayout;
        context = mContext;
        mAddView = addView;

        //创建删除view
        mDeleteView = LayoutInflater.from(mContext).inflate(R.layout.layout_drag_touch_delete, mParent, false);

        // With no schedule the delete target is added but hidden, so isDelete returns false and
        // the item can only be reordered.
        if (schedule == null)
            mDeleteView.setVisibility(View.GONE);
        mParent.addView(mDeleteView);

        flCircle = mDeleteView.findViewById(R.id.flCircle);

        // Usable height is the parent's height unless a navigation bar is found (the MIUI bar on
        // MIUI, any virtual bar otherwise). In that case it is screen height minus the parent's
        // top in the window; for example, 2340 - 120 = 2220 px.
        int[] location = new int[2];
        parentRelativeLayout.getLocationInWindow(location);
        int parentHeight = parentRelativeLayout.getHeight();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        if (RomUtils.isMiui()){
            if (ScreenUtils.isHasMIUIBar(parentRelativeLayout.getContext())) {
                parentHeight = dm.heightPixels - location[1];
            }
        }else {
            if (ScreenUtils.getVirtualBarHeigh(parentRelativeLayout.getContext()) > 0) {
                parentHeight = dm.heightPixels - location[1];
            }
        }

        // Starts the delete view just past the parent's right edge and at the computed bottom,
        // then slides it until its top-left is 160 dp in from the right and bottom edges.
        ViewCompat.setX(mDeleteView, parentRelativeLayout.getWidth());
        ViewCompat.setY(mDeleteView, parentHeight);
        mDeleteView.animate().translationX(parentRelativeLayout.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(),160)).translationY(parentRelativeLayout.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(),160)).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();

        // Moves the add view 160 dp right and down, out of the way; addViewBack returns it.
        mAddView.animate().translationY(DpPxConvertUtil.dip2px(mContext,160)).translationX(DpPxConvertUtil.dip2px(mContext,160)).setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();

        //创建 drag view，记录拖拽的schedule item view，挂载在 mParent 上
        mDragView = new View(mDragHolder.itemView.getContext());
        // Added before its layout params are read, so they exist and can be sized to the item.
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = mDragHolder.itemView.getWidth();
        layoutParams.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        // The on-screen gap between the item and the new view, plus its current translation, gives
        // the offset that overlays the copy on the item. For example, an item at y 640 and a view
        // at y 200 give startY 440.
        int[] itemViewLocation = getLocationOnScreen(mDragHolder.itemView);
        int[] dragViewLocation = getLocationOnScreen(mDragView);
        startX = itemViewLocation[0] + ViewCompat.getTranslationX(mDragView) - dragViewLocation[0];
        startY = itemViewLocation[1] + ViewCompat.getTranslationY(mDragView) - dragViewLocation[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        //scheduleView 生成 bitmap，用于拖拽的 view
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        mDragHolder.itemView.setDrawingCacheEnabled(false);

        //view init
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // Hides the original item so only the floating copy is seen.
        if (alpha == 0){
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    public void setFromPosition(int position) {
        this.fromPosition = position;
    }

    public void setOldPosition(int position) {
        this.mOldPosition = position;
    }

    public int getOldPosition() {
        return mOldPosition;
    }

    /**
     * Rebinds the dragged holder and hides its view again when the drag alpha is 0.
     */
    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.mDragHolder = viewHolder;
        if (this.mDragHolder != null && mDragHolder.itemView != null && holderAlpha == 0)
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
    }

    /**
     * Drops any pending clearRunnable so that posting it again queues clear only once.
     */
    public void cancelRunnable() {
        if (mDragView != null) {
            mDragView.removeCallbacks(clearRunnable);
        }
    }

    /**
     * Converts the event from parent to page-layout coordinates by subtracting the page's
     * position, then finds the child there; returns null over a gap or outside the list.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        float x;
        float y;
        x = event.getX() - pageLayout.getX();
        y = event.getY() - pageLayout.getY();
        View find = mRecyclerView.findChildViewUnder(x, y);
        if (find != null) {
            return mRecyclerView.getChildViewHolder(find);
        }
        return null;
    }

    private long directionTime = 0;

    //首次调用开始计时，超过间隔后再次调用返回 true 并重置
    private boolean isDirectionAction() {
        // The first call starts timing and returns false; a later call more than DIRECTION_TIME ms
        // afterwards returns true and resets, so the next call starts a new interval.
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

    /**
     * Undoes startDrag: returns the add view, removes both overlays, gives interception back to
     * the list's parent, shows the item and nulls the drag references, so a new drag needs
     * startDrag again.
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
            // An item dragged with partial alpha is made fully opaque again.
            if (holderAlpha > 0){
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
        // Animates only while both translations are non-zero, that is, after startDrag has moved
        // the add view away.
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    private DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Takes every event only during a drag, so the parent forwards them to onTouchEvent.
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // After release or cancel, the rest of the gesture is ignored until clear runs.
            if (isUpDrag) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    toPosition = MOVE_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Skipped while no previous raw position exists, as right after startDrag.
                    if (lastX != 0 && lastY != 0) {
                        translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);

                        // On entering the delete zone: vibrate for 100 ms, shrink the copy to 40%
                        // and nudge the circle by -15 px. isActionDelete keeps this from repeating
                        // on every move.
                        if (isDelete(event)) {
                            //如果删除
                            if (!isActionDelete) {
                                ScheduleUtils.vibrate(context, 100);
                                mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }
                            isActionDelete = true;
                        } else {
                            // On leaving the zone the scale is restored; reorder checks run only
                            // on a move that was already outside the zone.
                            if (isActionDelete) {
                                //重置 scheduleView 的大小为默认值
                                mDragView.animate().scaleX(1).scaleY(1).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                            } else {
                                RecyclerView.ViewHolder targetHolder = getTargetHolder(event);
                                if (targetHolder != null) {
                                    // A different position is offered to onMovePre; only when it
                                    // returns true does the drag adopt the position and move its
                                    // return point.
                                    toPosition = targetHolder.getPosition();
                                    if (toPosition != fromPosition) {
                                        //移动回调
                                        if (onItemMoveListener != null) {
                                            if (onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule, mDragHolder)) {
                                                // The return point becomes the target's row within
                                                // the page, so release sends the copy to where the
                                                // item now sits.
                                                startY = pageLayout.getY() + targetHolder.itemView.getY();
                                                fromPosition = toPosition;
                                                // Reaching the first row scrolls the list to the top
                                                // so that row stays visible.
                                                if (toPosition == 0) {
                                                    parentRecycleView.scrollToPosition(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            isActionDelete = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    addViewBack();
                    // Posted on every release, before the check for a floating view.
                    EventActionBean actionBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    actionBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(actionBean);
                    // Nothing is left to animate once clear has run.
                    if (mDragView == null) {
                        return;
                    }
                    //隐藏 删除view
                    isUpDrag = true;
                    // Slides the delete target back off the bottom-right corner.
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    // A drop in the delete zone sends the copy off the corner; after that,
                    // onDelete gets the original position and the item view, and clear is posted.
                    if (isDelete(event)) {
                        addViewBack();
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule, mDragHolder.itemView);
                                }
                                // Starts the cooldown that startDrag checks.
                                lastDragTime = System.currentTimeMillis();
                                if (mDragView != null) {
                                    cancelRunnable();
                                    // Clear is posted rather than run inline, after removing any
                                    // earlier post, so it runs once after this callback returns.
                                    mDragView.post(clearRunnable);
                                    //避免不能释放
                                    mDragView.animate().setListener(null);
                                }
                            }
                        }).start();
                        //移回原地
                    } else {
                        // Maps the drop point into the list: the parent's screen position plus the
                        // event's local point, minus the list's screen position.
                        int[] parentLoc = getLocationOnScreen(mParent);
                        int[] recyclerLoc = getLocationOnScreen(mRecyclerView);
                        View viewWithLoc = mRecyclerView.findChildViewUnder(parentLoc[0] + event.getX() - recyclerLoc[0], parentLoc[1] + event.getY() - recyclerLoc[1]);
                        if(viewWithLoc != null){
                            RecyclerView.ViewHolder hol=mRecyclerView.getChildViewHolder(viewWithLoc);
                            // A drop on any item other than the adapter's last animates x and y to
                            // startX and startY in 210 ms.
                            if(hol != null           //不为null
                                &&( hol.getAdapterPosition()!= //position和最后一个不是同一个，移动到间隙。
                                    //adpater 总项数-1==最后一位的position
                                    (mRecyclerView.getAdapter().getItemCount()-1) )){
                                int[] location = new int[2];
                                viewWithLoc.getLocationOnScreen(location);
                                addViewBack();
                                mDragView.animate().x(startX).y(startY).setDuration(ANIMATION_TIME-90).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (holderAlpha > 0){
                                            mDragHolder.itemView.setAlpha(1);
                                        }
                                        // Reports only when some item was hovered since
                                        // ACTION_DOWN; the reset to MOVE_NONE stops a second
                                        // report.
                                        if (onItemMoveListener != null && toPosition != MOVE_NONE) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                            toPosition = MOVE_NONE;
                                        }
                                        lastDragTime = System.currentTimeMillis();
                                        if (mDragView != null) {
                                            cancelRunnable();
                                            mDragView.post(clearRunnable);
                                            //避免不能释放
                                            mDragView.animate().setListener(null);
                                        }
                                    }
                                }).start();
                                return;
                            }
                        }

                        // A drop over a gap, over the last item or outside the list returns the
                        // copy by translation over the full ANIMATION_TIME, with the same
                        // onMoveEnd rule.
                        mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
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
                                //避免不能释放
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // On cancel, neither a move nor a delete is reported and lastDragTime is left
                    // unchanged; only the delete target is animated away, and its end listener
                    // posts clear.
                    isUpDrag = true;
                    //手机cancel执行当前动画结束的监听。
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mDragView != null) {
                                cancelRunnable();
                                mDragView.post(clearRunnable);
                            }
                        }
                    }).start();
                    break;
            }
            // Stored after every handled event, so the next move's delta is measured from here.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };

    /**
     * 判断是否删除
     */
    private boolean isDelete(MotionEvent event) {
        // A hidden delete target, as when there is no schedule, never counts. Otherwise it
        // measures the distance from a point 70% across and down the copy to a point on the delete
        // view's right edge, whose y is its top plus its width. For example, offsets of 60 and 80
        // px give 100 px, which is a delete when under 140 dp.
        if (!mDeleteView.isShown()) {
            return false;
        }
        float centerX = (float) (mDragView.getX() + (mDragView.getWidth() * 0.7));
        float centerY = (float) (mDragView.getY() + (mDragView.getHeight() * 0.7));
        float x = mDeleteView.getX() + mDeleteView.getWidth();
        float y = mDeleteView.getY() + mDeleteView.getWidth();
        double pow = Math.pow(x - centerX, 2);
        double pow1 = Math.pow(y - centerY, 2);
        double sqrt = Math.sqrt(pow + pow1);
        return sqrt < DpPxConvertUtil.dip2pxFloat(140f);
    }


    /**
     * Raw screen coordinates of the previous event; 0 means none has been recorded yet.
     */
    private float lastX, lastY;

    /**
     * Lets clear be posted to the view's queue, where cancelRunnable can remove it.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    /**
     * Sentinel for toPosition meaning no hovered position to report.
     */
    private final int MOVE_NONE = -1;

    /**
     * Adds raw screen deltas to the copy's translation, so it follows the finger even if the
     * parent itself moves.
     */
    private void translationTarget(float x, float y) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + x);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + y);
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }


    /**
     * onMovePre is asked during moves and must return true to accept a reorder; onMoveEnd and
     * onDelete are called after the release animation ends.
     */
    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        boolean onMovePre(int fromPosition, int toPosition, RecordBean schedule, RecyclerView.ViewHolder viewHolder);

        void onMoveEnd(int fromPosition, int toPosition, RecordBean schedule, int page);

        void onDelete(int fromPosition, int page, RecordBean schedule, View view);
    }
}
