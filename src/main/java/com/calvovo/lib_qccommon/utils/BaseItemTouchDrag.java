/*
 * Drives a floating-copy drag of a RecyclerView item inside a DragParentFrameLayout, with a delete
 * zone that slides into the corner. startDrag snapshots the touched item's view into a new View
 * added to the parent, hides the original, slides in an inflated delete view, optionally slides an
 * extra view away, then registers mOnItemTouchListener with the parent. That listener intercepts
 * while isStartDrag is set and moves the copy on each MOVE. It reports accepted swaps through
 * onMovePre, and on UP animates the copy into the delete zone (onDelete), onto the item under the
 * finger, or back to its slot (onMoveEnd). Each ending path schedules clear(), which removes the
 * added views, restores visibility and resets the shared fields for the next startDrag.
 */
package com.calvovo.lib_qccommon.utils;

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
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;

/**
 * Description: 拖动View的父类
 */
public class BaseItemTouchDrag<T> {

    /**
     * Duration in ms of each slide animation, of the delay before clear(), and of the minimum gap
     * between the end of one drag and the next startDrag.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Interval in ms checked by isDirectionAction.
     */
    private final int DIRECTION_TIME = 600;
    /**
     * Height of mAddView at drag start, or 0 without one; MOVE uses it as the edge band that
     * triggers auto scroll, and 0 turns auto scroll off.
     */
    private int thresholdHeigth = 0;
    private DragParentFrameLayout mParent;
    private View mDragView;
    private View mAddView;
    private RecyclerView.ViewHolder mDragHolder;
    private RecyclerView mRecyclerView;
    /**
     * Translation of the floating copy that matches the item's current slot; UP animates back
     * here, and accepted swaps shift startY by whole item heights.
     */
    private float startX;
    private float startY;
    /**
     * Raw screen coordinates of the previous event; 0 means none yet, so the first MOVE after
     * startDrag only records a position.
     */
    private float lastX;
    private float lastY;

    private Context context;
    /**
     * True from startDrag until clear(); while set, the listener intercepts every touch.
     */
    private boolean isStartDrag = false;
    /**
     * Set on UP or CANCEL so later events are ignored while the end animation and the delayed
     * clear() run.
     */
    private boolean isUpDrag = false;

    /**
     * Time the last drag ended; startDrag returns early when called within ANIMATION_TIME of it.
     */
    private long lastDragTime = 0;

    /**
     * Tracks the slot the copy currently stands for and follows each accepted swap, while
     * toPosition is the last adapter position found under the finger.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Reset to 0 at each start and in clear(); passed unchanged to onMoveEnd and onDelete.
     */
    private int mPageNum = 0;
    private T mPlanEntity;//当前的元素
    /**
     * Adapter position at drag start; reported to onMoveEnd and onDelete no matter how many swaps
     * happened.
     */
    private int mOldPosition;

    private View mDeleteView; //删除View
    private View flCircle;//拖动删除状态切换View

    private RecyclerView parentRecycleView;

    //item移动监听
    private OnItemMoveListener onItemMoveListener;

    /**
     * Callbacks receive the entity passed to startDrag; onMovePre may run many times per drag, UP
     * ends with at most one of onMoveEnd or onDelete, and a cancel reports neither.
     */
    public interface OnItemMoveListener<T> {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * @param fromPosition 移动开始位置
         * @param toPosition   移动结束位置
         * @return true 开始移动记录操作步骤，false 不记录，不展示动画
         */
        boolean onMovePre(int fromPosition, int toPosition, T planEntity);

        /**
         * 移动结束
         *
         * @param fromPosition 移动开始位置
         * @param toPosition   移动结束位置
         */
        void onMoveEnd(int fromPosition, int toPosition, T planEntity, int changePage);

        /**
         * 拖到删除区域后删除
         *
         * @param position 拖动开始时的位置
         * @param pageNum  当前页
         */
        void onDelete(int position, int pageNum, T  planEntity);
    }

    public void setOnItemMoveListener(OnItemMoveListener<T> onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Overwritten by the recyclerView argument of every startDrag call.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }


    /**
     * 拖动开始
     *
     * @param holder
     * @param parent
     * @param recyclerView
     */
    public void startDrag(RecyclerView.ViewHolder holder, DragParentFrameLayout parent, RecyclerView recyclerView, T planEntity) {
        // Delegates with no view to hide, so thresholdHeigth stays 0 and edge auto scroll is off.
        startDrag(holder, parent, null, recyclerView, planEntity);
    }

    /**
     * 拖动开始
     *
     * @param holder       拖动View
     * @param parent       接收拖动的父类
     * @param addView      希望拖动开始时隐藏的View，如添加按钮
     * @param recyclerView 拖拽Item View的RecyclerView
     * @param planEntity   被拖动的实体
     */
    public void startDrag(RecyclerView.ViewHolder holder, DragParentFrameLayout parent, View addView, RecyclerView recyclerView, T planEntity) {
        // Ignore a new drag while the previous one's end animation or clear() delay may still be
        // running; a start 200 ms after lastDragTime is dropped.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.mAddView = addView;
        mDragHolder = holder;
        this.mPlanEntity = planEntity;
        mOldPosition = holder.getAdapterPosition();
        isStartDrag = true;
        this.mParent = parent;
        mRecyclerView = recyclerView;
        // Keeps the RecyclerView's parent from intercepting the gesture; clear() releases it
        // again.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Zero marks no previous point, which ACTION_MOVE checks before computing deltas.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = holder.getAdapterPosition();
        toPosition = fromPosition;
        context = parent.getContext();

        // Inflated with attachToRoot false so it can be added explicitly and later removed by
        // clear().
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete_count, mParent, false);
        mParent.addView(mDeleteView);

        //初始化
        flCircle = mDeleteView.findViewById(R.id.flCircle);

        int[] parentLocation = new int[2];
        mParent.getLocationInWindow(parentLocation);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The delete view starts at the parent's bottom edge, unless the bar checks below report a
        // bar, in which case the screen height minus the parent's window top is used.
        int myBarHeigth = mParent.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(mParent.getContext())) {
                myBarHeigth = displayMetrics.heightPixels - parentLocation[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(mParent.getContext()) > 0) {
                myBarHeigth = displayMetrics.heightPixels - parentLocation[1];
            }
        }
        // Park the delete view just outside the right edge before it slides in.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, myBarHeigth);

        thresholdHeigth = 0;
        if (mAddView != null) {
            // Slide the optional view 160dp right and down; addViewBack returns it to 0.
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160))
                    .translationX(DpPxConvertUtil.dip2px(context, 160))
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new AccelerateInterpolator()).start();
            thresholdHeigth = mAddView.getHeight();
        }
        // Translations are absolute, so the delete view ends 160dp inside the parent's right and
        // bottom edges.
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator()).start();


        //初始化mDragView
        View view;
        // Holders implementing ItemTouchViewCallBack supply the view to copy; otherwise the whole
        // itemView is used. Such holders also skip the drop-onto-child path on UP.
        if (mDragHolder instanceof ItemTouchViewCallBack) {
            view = ((ItemTouchViewCallBack) mDragHolder).getTouchView();
        } else {
            view = mDragHolder.itemView;
        }
        // Blank view that becomes the floating copy; it is added first so its layout params exist
        // and can be sized to the source.
        mDragView = new View(view.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = view.getWidth();
        layoutParams.height = view.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);

        // The screen offset between source and copy is added to the copy's translation so it sits
        // exactly over the source; source at (40,300), copy at (0,100) with translation 0 gives
        // start (40,200).
        int[] tempLocation = getLocationOnScreen(view);
        int[] newLocation = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + tempLocation[0] - newLocation[0];
        startY = ViewCompat.getTranslationY(mDragView) + tempLocation[1] - newLocation[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // Render the source once into a bitmap used as the copy's background, then release the
        // drawing cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        // From here on the parent routes touches to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // Hide the source so only the copy appears to move; clear() makes it visible again.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 触摸事件监听
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {

        // Whether the copy was over the delete zone on the previous MOVE, so vibration and
        // shrinking run only on entry and the restore only on exit.
        private boolean isActionDelete = false;
        private long directionTime = 0;

        /**
         * 首次调用时开始计时，距离上次计时超过 DIRECTION_TIME 时返回 true 并重置
         */
        private boolean isDirectionAction() {
            // With DIRECTION_TIME 600, calls at 0 ms, 400 ms and 700 ms return false, false, true,
            // and the following call starts a new timer.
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

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            //拦截Touch事件
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // After UP or CANCEL, every event is ignored until clear() resets the flag.
            if (isUpDrag) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel hides the delete view and tells the listener nothing; the copy
                    // stays where it is until clear() removes it.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    // Refreshing lastDragTime makes a new startDrag wait until the end animation
                    // and clear() have had time to run.
                    lastDragTime = System.currentTimeMillis();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
                case MotionEvent.ACTION_UP:
                    addViewBack();
                    // An UP with no active copy only returns the add view.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true; //抬手状态，拦截多余事件
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    // Three outcomes: drop into the delete zone, drop onto the child under the
                    // finger, or return to startX/startY.
                    if (isDelete(event)) {
                        mDragView.animate().translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onItemMoveListener != null) {
                                            // Reports the drag's start position, not the position
                                            // of the last swap.
                                            onItemMoveListener.onDelete(mOldPosition,mPageNum,mPlanEntity);
                                        }
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // Detach so this listener does not fire again for later
                                        // animations on the same view.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    } else {
                        // Convert the parent-relative touch point into RecyclerView coordinates by
                        // subtracting the RecyclerView's screen offset from the parent's.
                        int[] parentLocation = getLocationOnScreen(mParent);
                        int[] recyclerViewLocation = getLocationOnScreen(mRecyclerView);
                        View childView = mRecyclerView.findChildViewUnder(event.getX()
                                        - (recyclerViewLocation[0] - parentLocation[0])
                                , event.getY() - (recyclerViewLocation[1] - parentLocation[1]));
                        // Dropping onto a child applies only to holders without
                        // ItemTouchViewCallBack, and never onto the adapter's last position.
                        if (childView != null && !(mDragHolder instanceof ItemTouchViewCallBack)) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(childView);
                            if (holder != null && holder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] targetLocation = new int[2];
                                childView.getLocationOnScreen(targetLocation);
                                targetLocation = getLocationOnScreen(childView);

                                int[] dragViewLocation = getLocationOnScreen(mDragView);

                                //这个位置规定了View回退到正确的位置
                                addViewBack();
                                // Animate the copy by the screen distance to the target child's
                                // top-left corner, over 70% of ANIMATION_TIME (210 ms).
                                mDragView.animate()
                                        .translationX(ViewCompat.getTranslationX(mDragView)
                                                + targetLocation[0] - dragViewLocation[0])
                                        .translationY(ViewCompat.getTranslationY(mDragView)
                                                + targetLocation[1] - dragViewLocation[1])
                                        .setDuration(ANIMATION_TIME * 70 / 100)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {

                                                if (onItemMoveListener != null) {
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mPlanEntity, mPageNum);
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
                                return;
                            }
                        }
                        // Fallback: return the copy to startX/startY, which after accepted swaps
                        // is the new slot, then report onMoveEnd.
                        mDragView.animate().translationX(startX).translationY(startY)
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
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mPlanEntity, mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Needs a previous raw point; the first MOVE after startDrag only records one
                    // at the end of this method.
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }
                    // Raw deltas move the copy by the same screen distance as the finger.
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    translationTarget(dx, dy);
                    if (isDelete(event)) {
                        if (!isActionDelete) {
                            // On entering the zone: vibrate, shrink the copy to 40% and nudge
                            // flCircle 15px up and left, once per entry.
                            PushNoticeUtils.vibrate(context, 100);

                            mDragView.animate().scaleX(0.4f)
                                    .scaleY(0.4f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                        }
                        isActionDelete = true;
                    } else {
                        if (isActionDelete) {
                            mDragView.animate().scaleX(1f).scaleY(1f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                        } else {
                            //判断是否换位置
                            if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.5f) {
                                RecyclerView.ViewHolder holder = getTargetHolder(event);
                                if (holder != null) {
                                    toPosition = holder.getAdapterPosition();
                                    if (toPosition != fromPosition && onItemMoveListener != null) {
                                        // The listener may refuse the swap. On acceptance the slot
                                        // moves one item height per position moved, in the drag direction, and
                                        // fromPosition follows, so the next swap is measured from
                                        // the new slot.
                                        if (onItemMoveListener.onMovePre(fromPosition, toPosition, mPlanEntity)) {
                                            if (fromPosition < toPosition) {
                                                // Moving from 2 to 4 with 100px items raises startY
                                                // by 200.
                                                startY = startY + mDragView.getHeight() * (toPosition - fromPosition);
                                            } else {
                                                startY = startY - mDragView.getHeight() * (fromPosition - toPosition);
                                            }
                                            fromPosition = toPosition;
                                        }
                                    }
                                }

                            }
                        }
                        isActionDelete = false;
                    }

                    // Auto scroll: a touch within thresholdHeigth of the top scrolls up 15px per
                    // MOVE, and one where the space below the copy is under half of
                    // thresholdHeigth scrolls down 15px.
                    if (thresholdHeigth != 0 && event.getY() < thresholdHeigth) {
                        mRecyclerView.scrollBy(0, -15);
                    } else if (thresholdHeigth != 0
                            && (mParent.getHeight() - event.getY() - mDragView.getHeight()) < thresholdHeigth/2) {
                        mRecyclerView.scrollBy(0, 15);
                    }
                    break;
                default:
                    break;
            }
            // Recorded after every handled action so the next MOVE delta is relative to this
            // event.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };

    /**
     * 判断是否在删除区域
     */
    private boolean isDelete(MotionEvent event) {
        if (!mDeleteView.isShown()) {
            return false;
        }
        // Compares the point at 70% of the copy's width and height with the point offset from the
        // delete view's top-left by its width on both axes; closer than 140dp counts as delete.
        // Returns false while the delete view isn't shown.
        float curX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
        float curY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
        float targetX = (mDeleteView.getX() + mDeleteView.getWidth());
        float targetY = (mDeleteView.getY() + mDeleteView.getWidth());
        if (Math.sqrt(Math.pow(targetX - curX, 2) + Math.pow(targetY - curY, 2))
                < DpPxConvertUtil.dip2pxFloat(140)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除刷新,循环回收当前拖动View
     */
    private void clear() {
        // Ends a drag on any path: removes both added views, releases the parent's intercept lock,
        // re-shows the source view and resets the per-drag fields.
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (mRecyclerView != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            if (mDragHolder instanceof ItemTouchViewCallBack) {
                View view = ((ItemTouchViewCallBack) mDragHolder).getTouchView();
                view.setVisibility(View.VISIBLE);
            } else {
                mDragHolder.itemView.setVisibility(View.VISIBLE);
            }
        }
        isStartDrag = false;
        isUpDrag = false;
        mPageNum = 0;
        mDragHolder = null;
        mPlanEntity = null;
        mDragView = null;
        mParent = null;
        mDeleteView = null;
        mAddView = null;
    }

    /**
     * 移动拖拽View
     */
    private void translationTarget(float dx, float dy) {
        // Adds the deltas to the current translation, so the copy keeps its offset from the
        // finger.
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + dx);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + dy);
    }

    /**
     * 获取TargetHolder
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentLocation = getLocationOnScreen(mParent);

        int[] recyclerViewLocation = getLocationOnScreen(mRecyclerView);
        // Same coordinate conversion as the UP path; returns null when no child lies under the
        // finger.
        View childView = mRecyclerView.findChildViewUnder(event.getX()
                        - (recyclerViewLocation[0] - parentLocation[0])
                , event.getY() - (recyclerViewLocation[1] - parentLocation[1]));
        if (childView == null) {
            return null;
        }
        return mRecyclerView.getChildViewHolder(childView);
    }

    /**
     * 获取 View 在屏幕的位置
     */
    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private void addViewBack() {
        // Animates back only when both offsets are nonzero, that is while the add view is still
        // displaced by startDrag.
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

}
