/*
 * Lets the user drag one row of a RecyclerView as a floating bitmap copy inside a
 * DragParentRelativeLayout, then drop it to reorder or into a delete area. startDrag snapshots the
 * row, slides the delete area in from the bottom-right and installs the touch listener; this
 * object must be set up before any touch reaches it. Move events shift the copy, switch delete
 * mode on or off, ask OnItemMoveListener.onMovePre to move the row once the copy passes 30% of a
 * row, and scroll the list near its edges. On up the copy animates into the delete area, onto the
 * row under the finger, or back to its start slot; onDelete or onMoveEnd is then called, and
 * clear() removes the views and resets the shared fields after ANIMATION_TIME.
 */
package com.calvovo.module_accounting.util;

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

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;

import org.greenrobot.eventbus.EventBus;

public class BillAccountItemTouchDrag {
    private View mDeleteView, mAddView;
    private View mDragView;
    private View flCircle;
    private DragParentRelativeLayout mParent;
    private BillAccountBookBean mDragSchedule;
    private RecyclerView.ViewHolder mDragHolder;
    private OnItemMoveListener onItemMoveListener;
    /**
     * Milliseconds used for most animations, for the delay before clear(), and as the shortest gap
     * startDrag accepts after the previous drop finished.
     */
    private final int ANIMATION_TIME = 300;
    //方向动画的有效时间
    private final int DIRECTION_TIME = 600;
    //触发的滑动距离
    private int thresholdHeigth = 0;
    /**
     * Set in startDrag to a tenth of the parent width. thresholdHeigth above is the auto-scroll
     * margin: the add view's height, or a tenth of the parent width when there is no add view.
     */
    private int thresholdWidth = 0;
    /**
     * While true, onInterceptTouchEvent lets the parent claim the gesture for this drag.
     */
    private boolean isStartDrag = false;
    /**
     * Set on up or cancel so later events are ignored during the drop animation; clear() resets
     * it.
     */
    private boolean isUpDrag = false;
    /**
     * Stamped when a drop animation ends; startDrag compares against it.
     */
    private long lastDragTime = 0;
    /**
     * Translation that places the copy exactly over its slot; it moves by row heights on each
     * accepted pre-move and is the fallback drop target.
     */
    private float startX;
    private float startY;
    /**
     * Raw coordinates of the previous event; 0 means no event has been seen since startDrag.
     */
    private float lastX;
    private float lastY;
    /**
     * Slot the row currently occupies after accepted pre-moves, not its starting slot.
     */
    private int fromPosition;
    /**
     * Last slot accepted by onMovePre; passed to onMoveEnd.
     */
    private int toPosition;
    private RecyclerView mRecyclerView;
    /**
     * List scrolled while the finger is near the edges; startDrag sets it to the same RecyclerView
     * as mRecyclerView.
     */
    private RecyclerView parentRecycleView;
    /**
     * Reset to 0 in startDrag and clear(), and passed to onDelete and onMoveEnd.
     */
    private int mPageNum;
    private Context context;
    /**
     * True while the copy is inside the delete area, so the vibration and shrink run once per
     * entry.
     */
    private boolean isActionDelete = false;
    /**
     * At 0 the original row is hidden during the drag; above 0 the row gets this alpha on each
     * pre-move and is set back to 1 when the drop ends.
     */
    private float holderAlpha = 0.0f;
    /**
     * Row position when the drag began; onDelete and onMoveEnd receive it as the source position.
     */
    private int mOldPosition;

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.onItemMoveListener = listener;
    }


    /**
     * 日程拖动回调事件
     */
    public interface OnItemMoveListener {

        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * 拖动预移动回调
         *
         * @param fromPosition 原位置position
         * @param toPosition   预拖动到的位置
         * @param schedule     拖动的item
         */
        boolean onMovePre(int fromPosition, int toPosition, BillAccountBookBean schedule);

        /**
         * 拖动结束移动回调
         *
         * @param fromPosition 原位置position
         * @param toPosition   最终拖动到的位置
         * @param schedule     拖动的item
         */
        void onMoveEnd(int fromPosition, int toPosition, BillAccountBookBean schedule,int pageNum);


        /**
         * 删除
         *
         * @param position 原位置
         * @param schedule 拖动的item
         */
        void onDelete(int position,int pageNum, BillAccountBookBean schedule, View view);


    }

    /**
     * 打开日程拖动事件
     *
     * @param viewHolder        拖动item的holder
     * @param mParent           父布局
     * @param schedule          拖动的item bean
     * @param recyclerView      拖动的RecyclerView
     * @param context
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder,
                          DragParentRelativeLayout mParent,
                          BillAccountBookBean schedule,
                          RecyclerView recyclerView,
                          Context context
    ) {
        // Drops a new drag that starts within ANIMATION_TIME of the last drop finishing, so it
        // cannot collide with the pending clear().
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) return;

        this.holderAlpha = holderAlpha;
        mOldPosition = viewHolder.getPosition();
        this.mDragHolder = viewHolder;
        this.mDragSchedule = schedule;
        this.toPosition = viewHolder.getPosition();
        isStartDrag = true;
        this.mParent = mParent;
        mRecyclerView = recyclerView;
        // Keeps the RecyclerView's parent from intercepting the gesture while dragging; clear()
        // hands interception back.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = viewHolder.getAdapterPosition();
        parentRecycleView = recyclerView;
        this.context = context;
        //添加删除区域
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        // The delete area lives in the drag parent and is removed again in clear().
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);

        int getTouchXY[] = new int[2]; //存储当前按下点的view在整个view的左上顶点坐标（0，0）
        mParent.getLocationInWindow(getTouchXY);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // With a navigation bar present, the start height is the screen height minus the parent's
        // top in the window. Example: heightPixels 2000 and parent top 100 give 1900, placing the
        // delete area below the visible bottom edge.
        int maxheight = mParent.getHeight();
        //获取虚拟按键的高度
        if (RomUtils.isMiui()) {
            if (!ScreenUtils.isHasMIUIBar(context)) {
                maxheight = mParent.getHeight();
            } else {
                maxheight = dm.heightPixels - getTouchXY[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(context) <= 0) {
                maxheight = mParent.getHeight();
            } else {
                maxheight = dm.heightPixels - getTouchXY[1];
            }

        }
        // The delete area starts past the right and bottom edges and slides to 160dp inside both.
        // Example: 1080px width at density 3 gives 1080 - 480 = 600px translation.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, maxheight);
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).
                translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator()).start();
        // Tells listeners to hide the bottom tab; up and cancel post the same action with true.
        EventActionBean eventActionBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
        eventActionBean.setAction_data("HAS_SHOW_BOTTOM_TAB", false);
        EventBus.getDefault().post(eventActionBean);
        //隐藏 新增事件tab
        if (mAddView != null) {
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160))
                    .translationX(DpPxConvertUtil.dip2px(context, 160))
                    .setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();
        }
        // A plain View added to the parent, so getLayoutParams is non-null here and can be sized
        // to the row.
        mDragView = new View(mDragHolder.itemView.getContext());
        this.mParent.addView(mDragView);
        ViewGroup.LayoutParams lp = mDragView.getLayoutParams();
        lp.width = mDragHolder.itemView.getWidth();
        lp.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);


        // The copy's screen offset is subtracted from the row's, which places it exactly over the
        // row. Example: row at screen y 500 and copy at y 200 give startY 300.
        int[] location = getLocationOnScreen(mDragHolder.itemView);
        int[] relativeLocation = getLocationOnScreen(mDragView);
        startX = location[0] + ViewCompat.getTranslationX(mDragView)
                - relativeLocation[0];
        startY = location[1] + ViewCompat.getTranslationY(mDragView)
                - relativeLocation[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);

        //生成item view的bitmap并设置给mItemView
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap dragBitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setBackgroundDrawable(new BitmapDrawable(dragBitmap));
        mDragHolder.itemView.setDrawingCacheEnabled(false);

        if (mAddView != null) {
            thresholdHeigth = mAddView.getHeight();
        } else {
            thresholdHeigth = mParent.getWidth() / 10;
        }
        thresholdWidth = mParent.getWidth() / 10;

        // From here the parent sends its touch events to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // With holderAlpha at 0 only the floating copy is visible while dragging.
        if (this.holderAlpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        // Start time of the two-step timing in isDirectionAction; 0 means no timing is running.
        private long directionTime = 0;
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Ignores any events that arrive after up or cancel until clear() resets the flag.
            if (isUpDrag) return;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first move after startDrag only records the position below, so the copy
                    // does not jump by the full raw coordinate.
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }
                    // The copy follows the finger by the raw delta since the previous event.
                    translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                    // On entering the delete area the device vibrates, the copy shrinks to 40% and
                    // the circle shifts out; isActionDelete keeps this from repeating.
                    if (isDelete(event)) {
                        if (!isActionDelete) {
                            VibrateUtil.vibrate(context, 100);
                            mDragView.animate().scaleX(0.4f)
                                    .scaleY(0.4f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(-15)
                                    .translationY(-15).setDuration(100).start();
                        }
                        isActionDelete = true;
                    } else {//非删除区域


                        // Leaving the delete area restores the copy's scale; no reorder check runs
                        // on that event.
                        if (isActionDelete) {
                            mDragView.animate().scaleX(1f)
                                    .scaleY(1f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(0f)
                                    .translationY(0f).setDuration(100).start();
                        } else {
                            // A reorder is checked only once the copy is more than 30% of its size
                            // away from its current slot. Example: a 200px row needs more than
                            // 60px of vertical travel.
                            if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.3f || Math.abs(mDragView.getTranslationX() - startX) > mDragView.getWidth() * 0.3f) {
                                RecyclerView.ViewHolder targetHolder = getTargetHolder(event);
                                if (targetHolder != null) {
                                    // toPosition keeps the last slot that onMovePre accepted, and
                                    // onMoveEnd receives that value.
                                    toPosition = targetHolder.getPosition();
                                    if (toPosition != fromPosition && onItemMoveListener != null) {
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(holderAlpha);
                                        }
                                        if (onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule)) {
                                            // After the listener accepts a move, startY shifts by
                                            // one row height per position and fromPosition becomes the new
                                            // slot. The next 30% check and the fallback drop
                                            // animation are then measured from the new slot. If
                                            // onMovePre returns false, neither changes.
                                            if (fromPosition < toPosition) {
                                                startY = startY + mDragView.getHeight() * (toPosition - fromPosition);
                                            } else {
                                                startY = startY - mDragView.getHeight() * (fromPosition - toPosition);
                                            }
                                            fromPosition = toPosition;
                                        } else {
                                            // A rejected move resets toPosition, so onMoveEnd
                                            // never reports a slot the listener refused.
                                            toPosition = fromPosition;
                                        }
                                    }
                                }
                            }
                        }
                        isActionDelete = false;

                    }
                    /**屏幕滚动**/
                    if (event.getY() < thresholdHeigth) {//从上到下
                        if (parentRecycleView != null) {
                            parentRecycleView.scrollBy(0, -15);
                        }
                    } else {
                        if (mParent.getHeight() - event.getY() - mDragView.getHeight() < thresholdHeigth / 2) {//从下到上
                            if (parentRecycleView != null) {
                                parentRecycleView.scrollBy(0, 15);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Brings the add view back and shows the bottom tab, even when no drag view
                    // exists.
                    addViewBack();
                    EventActionBean eventActionBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    eventActionBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(eventActionBean);
                    if (mDragView == null) return;
                    // Blocks further move handling while the drop animation runs.
                    isUpDrag = true;
                    // Deleting slides the copy to the parent's bottom-right corner and reports the
                    // original position to onDelete. clear() then runs ANIMATION_TIME later.
                    if (isDelete(event)) {
                        addViewBack();
                        mDragView.animate()
                                .translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete(mOldPosition,mPageNum, mDragSchedule, mDragHolder.itemView);
                                        }
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // Clears the listener on this view's animator so later
                                        // animate() calls on the copy do not fire it again.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    } else {
                        // Converts the parent-relative touch point into RecyclerView coordinates
                        // by subtracting the list's offset inside the parent. Example: the list at
                        // y 200 and the finger at y 700 give 500.
                        int[] mParentLoc = getLocationOnScreen(mParent);
                        int[] mRecycleViewLoc = getLocationOnScreen(mRecyclerView);
                        View viewChild = mRecyclerView.findChildViewUnder
                                (
                                        event.getX() - (mRecycleViewLoc[0] - mParentLoc[0]),
                                        event.getY() - (mRecycleViewLoc[1] - mParentLoc[1])
                                );
                        if (viewChild != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(viewChild);
                            // The adapter's last item is not a snap target; dropping over it falls
                            // through to the return-to-start animation.
                            if (viewHolder != null && viewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] childLocation = new int[2];
                                viewChild.getLocationOnScreen(childLocation);
                                int viewChildLocationOnScreen[] = getLocationOnScreen(viewChild);
                                int[] dragViewLocationOnScreen = getLocationOnScreen(mDragView);
                                addViewBack();
                                int animTime = 210;
                                // Adds the screen-space gap between the row and the copy to the
                                // copy's translation, so the copy lands exactly on that row.
                                mDragView.animate().translationX(ViewCompat.getTranslationX(mDragView) + viewChildLocationOnScreen[0] - dragViewLocationOnScreen[0])
                                        .translationY(ViewCompat.getTranslationY(mDragView) + viewChildLocationOnScreen[1] - dragViewLocationOnScreen[1])
                                        .setDuration(animTime)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (holderAlpha > 0f) {
                                                    mDragHolder.itemView.setAlpha(1f);
                                                }
                                                if (onItemMoveListener != null) {
                                                    // Reports the starting position and the last
                                                    // accepted slot, not the row under the finger.
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule,mPageNum);
                                                }
                                                lastDragTime = System.currentTimeMillis();
                                                mDragView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        clear();
                                                    }
                                                }, ANIMATION_TIME);
                                                mDragView.animate().setListener(null);
                                            }
                                        }).start();
                                // Returns so the fallback animation below does not also start.
                                return;
                            }
                        }

                        // Fallback drop: the copy returns to startY, which follows the last
                        // accepted slot, and onMoveEnd still fires.
                        mDragView.animate()
                                .translationX(startX)
                                .translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(1f);
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule,mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    }
                    break;
                // Cancel skips any drop animation and listener callback; it only restores the tab
                // and clears after ANIMATION_TIME.
                case MotionEvent.ACTION_CANCEL:
                    isUpDrag = true;
                    EventActionBean cancelEventBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    cancelEventBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(cancelEventBean);
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Stored after every handled event so the next move computes its delta from here.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }

        // The first call starts the timer and returns false. A later call returns true once more
        // than DIRECTION_TIME has passed, and resets the timer. Calls before then return false.
        private boolean isDirectionAction() {
            if (directionTime == 0) {//用户第一次触发该函数时调用
                directionTime = System.currentTimeMillis();
                return false;
            }
            if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {//第一次触发后第二次多长时间，才响应该动作
                directionTime = 0;
                return true;
            }
            return false;
        }

        /**
         * 是否触发删除
         *
         * @param ev
         * @return
         */

        private boolean isDelete(MotionEvent ev) {
            // Measures from the point 70% into the copy to the delete area's far corner; a
            // distance under 140dp counts as a delete. getX and getWidth ignore the 0.4 scale, so
            // the copy's unscaled size is used.
            if (!mDeleteView.isShown()) return false;
            float dx = (float) (mDragView.getX() + (mDragView.getWidth() * 0.7));
            float dy = (float) (mDragView.getY() + (mDragView.getHeight() * 0.7));
            float targetDeleteX = mDeleteView.getX() + mDeleteView.getWidth();
            float targetDeleteY = mDeleteView.getY() + mDeleteView.getWidth();
            double result = Math.sqrt(Math.pow(targetDeleteX - dx, 2) + Math.pow(targetDeleteY - dy, 2));
            return result < DpPxConvertUtil.dip2pxFloat(140);
        }

    };

    /**
     * 获取移动目标的holder
     *
     * @param ev
     * @return
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent ev) {
        // Uses the same parent-to-RecyclerView coordinate conversion as the drop in ACTION_UP. It
        // returns null when no row is under the finger.
        int[] mParentLoc = getLocationOnScreen(mParent);
        int[] mRecycleViewLoc = getLocationOnScreen(mRecyclerView);
        View viewChild = mRecyclerView.findChildViewUnder
                (
                        ev.getX() - (mRecycleViewLoc[0] - mParentLoc[0]),
                        ev.getY() - (mRecycleViewLoc[1] - mParentLoc[1])
                );
        if (viewChild != null) {
            return mRecyclerView.getChildViewHolder(viewChild);
        }
        return null;
    }

    /**
     * 清除其他
     */
    private void clear() {
        // Restores the views and the interception state, then drops all references so the next
        // startDrag begins fresh.
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (mRecyclerView != null) {
            // Undoes the requestDisallowInterceptTouchEvent(true) from startDrag.
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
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

    /**
     * 恢复addview布局
     */
    private void addViewBack() {
        // Animates the add view back only when both translations are non-zero, as startDrag left
        // them.
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).
                    setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    private void translationTarget(float offsetX, float offsetY) {
        // Offsets add to the current translation, so repeated calls accumulate the finger's
        // movement.
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + offsetX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + offsetY);
    }


    /**
     * Returns a new array holding the view's screen x and y.
     */
    private int[] getLocationOnScreen(View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        return location;
    }

}
