/*
 * Lets a user drag a RecyclerView row as a floating bitmap copy inside a DragParentRelativeLayout.
 * The user can reorder the row by passing over other rows, or drop it on a delete target that
 * slides in from the bottom-right corner. startDrag snapshots the row, adds the copy and the
 * delete view to the parent, and registers the touch listener. The listener moves the copy by raw
 * finger deltas, asks OnItemMoveListener.onMovePre to reorder, and auto-scrolls near the edges. On
 * up or cancel it animates the copy away and reports onMoveEnd or onDelete, then clear() removes
 * the added views and resets the per-drag fields. EventBus receives "HOME_DRAG_DELETE_TODO" with
 * HAS_SHOW_BOTTOM_TAB false when a drag starts and true when it ends.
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
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the state of one drag at a time in instance fields; startDrag fills them and clear resets
 * them, so a second startDrag before clear runs would overwrite the running drag.
 */
public class WalletItemTouchDrag {
    /**
     * Milliseconds used for the slide animations, for the delay before clear, and for the debounce
     * in startDrag.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Milliseconds isDirectionAction waits between two true results.
     */
    private final int DIRECTION_TIME = 600;
    //是否在拖拽中
    private boolean isStartDrag = false;
    //手指是否抬起
    private boolean isUpDrag = false;
    //横向临界值
    private int thresholdWidth = 0;
    //纵向临界值
    private int thresholdHeigth = 0;
    //上次松开的时间
    private long lastDragTime = 0;
    //拖拽前的位置
    private int mOldPosition;
    /**
     * fromPosition is the row's slot after the last accepted onMovePre; toPosition is the latest
     * row found under the finger and is what onMoveEnd receives.
     */
    private int fromPosition;
    private int toPosition;
    //拖拽的holder
    private RecyclerView.ViewHolder mDragHolder;
    //拖拽的时候日程
    private BillWalletBean mDragSchedule;
    //拖拽的view
    private View mDragView;
    //拖拽的容器
    private DragParentRelativeLayout mParent;
    //拖拽按钮
    private View mAddView;
    //删除的view
    private View mDeleteView;
    //初始位置
    private float startX;
    /**
     * Translation that puts the copy exactly over the original row; startY later shifts with each
     * accepted reorder and is where a drop without a target returns the copy.
     */
    private float startY;
    //移动结束监听
    private OnItemMoveListener onItemMoveListener;
    /**
     * Reset to 0 in startDrag and clear and passed unchanged to onMoveEnd and onDelete.
     */
    private int mPageNum = 0;
    private Context context;
    //停留在删除的点上的动画
    private View flCircle;
    //是否在删除区域
    private boolean isActionDelete = false;
    //透明度默认为0
    private float holderAlpha = 0f;

    /**
     * Without a listener, reorders, drops and deletes are still animated but nothing is reported.
     */
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Needs a laid-out parent and a row that is on screen, because sizes and screen positions are
     * read immediately; the call is ignored while the previous drop is still settling.
     */
    public void startDrag(RecyclerView.ViewHolder drag, DragParentRelativeLayout parent, BillWalletBean holderSchedule, RecyclerView recyclerView, Context context) {
        // lastDragTime is stamped when a drop animation ends, so with a drop at 1000 ms a call at
        // 1250 ms returns here.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = holderAlpha;
        mDragHolder = drag;
        mDragSchedule = holderSchedule;
        // Captured once; onMoveEnd and onDelete get this starting position even though
        // fromPosition moves during the drag.
        mOldPosition = drag.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = recyclerView;
        // Stops the RecyclerView's parent from stealing the gesture while dragging; clear releases
        // it.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Zero marks "no previous event", so the first ACTION_MOVE only records coordinates
        // instead of jumping the copy by the full raw position.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = drag.getPosition();
        toPosition = drag.getPosition();
        parentRecycleView = recyclerView;
        this.context = context;
        // A fresh delete target is inflated for every drag and removed again in clear.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] parentScreenXY = new int[2];
        mParent.getLocationInWindow(parentScreenXY);
        // Starts from the parent height; when a navigation bar is reported (MIUI bar check or a
        // virtual bar height above 0), it uses screen height minus the parent's top in the window,
        // so the delete view starts below the visible area.
        int height = (mParent.getHeight());
        int width = mParent.getWidth();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(context)) {
                height = dm.heightPixels - parentScreenXY[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(context) > 0) {
                height = dm.heightPixels - parentScreenXY[1];
            }
        }
        // Places the delete view a full width and height away, off the bottom-right corner, then
        // slides it to 160 dp inside the right and bottom edges; with width 1080 and 160 dp = 480
        // px it ends at X 600.
        ViewCompat.setTranslationX(mDeleteView, width);
        ViewCompat.setTranslationY(mDeleteView, height);
        mDeleteView.animate().translationX(width - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        // Tells subscribers to hide the bottom tab for the duration of the drag.
        EventActionBean popEventBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
        popEventBean.setAction_data("HAS_SHOW_BOTTOM_TAB", false);
        EventBus.getDefault().post(popEventBean);

        // Moves the add button 160 dp right and down out of the way; addViewBack slides it back.
        if (mAddView != null) {
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160)).
                    translationX(DpPxConvertUtil.dip2px(context, 160)).setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();
        }

        // The copy is a plain View whose layout params are sized before the next layout pass.
        // Zeroing X and Y and adding the screen offset between row and copy gives the translation
        // over the row; row at screen y 500 and copy at 200 gives startY 300.
        mDragView = new View(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams params = mDragView.getLayoutParams();
        params.width = mDragHolder.itemView.getWidth();
        params.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        int[] holderScreenXY = getLocationOnScreen(mDragHolder.itemView);
        int[] containerScreenXY = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + (holderScreenXY[0] - containerScreenXY[0]);
        startY = ViewCompat.getTranslationY(mDragView) + (holderScreenXY[1] - containerScreenXY[1]);
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The row is drawn into its drawing cache and copied into a new bitmap, so the image
        // survives disabling the cache on the next lines.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        mDragView.setBackgroundDrawable(bd);
        mDragHolder.itemView.setDrawingCacheEnabled(false);
        // Edge band for auto-scroll: the add button's height when present, otherwise a tenth of
        // the parent width, e.g. 108 for a width of 1080.
        if (mAddView != null) {
            thresholdHeigth = mAddView.getHeight();
        } else {
            thresholdHeigth = mParent.getWidth() / 10;
        }
        thresholdWidth = mParent.getWidth() / 10;
        // From here on the parent routes its touches to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // With holderAlpha 0 the original row is hidden so only the copy is seen; clear makes it
        // visible again.
        if (this.holderAlpha == 0f) {
            drag.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used for hit-testing rows under the finger and for releasing the intercept lock.
     */
    private RecyclerView mRecyclerView;
    /**
     * event的坐标轴是手机坐标轴，但是移动的是parent的坐标轴，所以需要将event的坐标和parent同等化
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener()
    {
        // Claims every touch while a drag is active.
        @Override
        public boolean onInterceptTouchEvent(final MotionEvent event) {
            return isStartDrag;
        }

        // Drives the drag from raw screen deltas; lastX and lastY are updated after each handled
        // event, including down.
        @Override
        public void onTouchEvent(final MotionEvent event) {
            // isUpDrag stays true from up or cancel until clear, so events during the drop
            // animation are ignored.
            if (isUpDrag) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }
                    //按手指在屏幕上的位移移动拖拽的view
                    translationTarget(event.getRawX()-lastX, event.getRawY()-lastY);
                    // Entering the delete area vibrates, shrinks the copy to 40 % and nudges the
                    // circle; isActionDelete makes this happen only once per entry.
                    if (isDelete(event)) {
                        if (!isActionDelete) {
                            VibrateUtil.vibrate(context, 100);
                            mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                        }
                        isActionDelete = true;
                    } else {
                        // Leaving the delete area restores scale and circle; that event skips the
                        // reorder check, and the next move event runs it.
                        if (isActionDelete) {
                            mDragView.animate().scaleX(1f).scaleY(1f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                        } else {
                            // Reorder is considered only after the copy moves more than 30 % of
                            // its height from startY, e.g. 30 px for a 100 px row.
                            if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.3f) {
                                RecyclerView.ViewHolder current = getTargetHolder(event);
                                if (null != current) {
                                    // Updated even if the listener later declines, so onMoveEnd
                                    // reports the last row under the finger.
                                    toPosition = current.getPosition();
                                    if (toPosition != fromPosition && onItemMoveListener != null) {
                                        // With holderAlpha above 0 the original row is dimmed
                                        // rather than hidden.
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(holderAlpha);
                                        }
                                        // Only when the listener returns true do startY and
                                        // fromPosition follow the new slot.
                                        boolean move = onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule);
                                        if (move) {
                                            // startY moves one item height per position toward the new slot so
                                            // the 30 % test is measured from there. With startY
                                            // 200 and height 100, a downward move makes it 300.
                                            if (fromPosition < toPosition) {
                                                //往下滑的话 起始位置需要加上高度
                                                startY = startY + mDragView.getHeight() * (toPosition - fromPosition);
                                            } else {
                                                //往上滑的话 起始位置需要减上高度
                                                startY = startY - mDragView.getHeight() * (fromPosition - toPosition);
                                            }
                                            // Later comparisons are then relative to the slot the
                                            // item now occupies.
                                            fromPosition = toPosition;
                                        }

                                    }
                                }
                            }
                        }
                        isActionDelete = false;
                    }

                    // event.getY is in parent coordinates. Within the threshold of the top it
                    // scrolls up 15 px per move event, and near the bottom it scrolls down; with
                    // parent 2000, copy 100 and threshold 108, that is when getY exceeds 1846.
                    if (event.getY() < thresholdHeigth) {
                        // 上边缘检测
                        if (parentRecycleView != null) {
                            parentRecycleView.scrollBy(0, -15);
                        }
                    } else if (mParent.getHeight() - event.getY() - mDragView.getHeight() < thresholdHeigth / 2) {
                        // 下边缘检测
                        if (parentRecycleView != null) {
                            parentRecycleView.scrollBy(0, 15);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel reports nothing to the listener: it shows the bottom tab, slides the
                    // delete view away and clears after ANIMATION_TIME.
                    isUpDrag = true;
                    EventActionBean cancelEventBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    cancelEventBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(cancelEventBean);
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
                case MotionEvent.ACTION_UP:
                    addViewBack();
                    EventActionBean eventBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    eventBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(eventBean);
                    // Stops here if clear has already nulled the copy before this up event
                    // arrived.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    // Dropped on the delete target: the copy slides off the bottom-right, onDelete
                    // receives the original position and row view, and clear follows
                    // ANIMATION_TIME later.
                    if (isDelete(event)) {
                        addViewBack();
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule, mDragHolder.itemView);
                                }
                                lastDragTime = System.currentTimeMillis();
                                mDragView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                // ViewPropertyAnimator keeps its listener, so it is detached to
                                // stop this callback firing again on later animations of the view.
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    } else {
                        // Converts the drop point from parent to RecyclerView coordinates using
                        // the difference of their screen positions.
                        int[] parentScreenXY = getLocationOnScreen(mParent);
                        int[] recycleScreenXY = getLocationOnScreen(mRecyclerView);
                        float recycleEventX = event.getX() - (recycleScreenXY[0] - parentScreenXY[0]);
                        float recycleEventY = event.getY() - (recycleScreenXY[1] - parentScreenXY[1]);
                        View vv = mRecyclerView.findChildViewUnder(recycleEventX, recycleEventY);
                        if (vv != null) {
                            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(vv);
                            // A drop on the adapter's last item is not taken as a target and falls
                            // through to the return animation below.
                            if (vh != null && vh.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] holderScreenXY = new int[2];
                                vv.getLocationOnScreen(holderScreenXY);
                                // Target translation is the current translation plus the screen
                                // gap between row and copy; the glide takes 70 % of
                                // ANIMATION_TIME, 210 ms.
                                int[] targetScreenXY = getLocationOnScreen(vv);
                                int[] containerScreenXY = getLocationOnScreen(mDragView);
                                addViewBack();
                                mDragView.animate().translationX(ViewCompat.getTranslationX(mDragView) + (targetScreenXY[0] - containerScreenXY[0]))
                                        .translationY(ViewCompat.getTranslationY(mDragView) + (targetScreenXY[1] - containerScreenXY[1])).
                                        setDuration(ANIMATION_TIME * 7 / 10).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Undoes the dimming applied during reorders.
                                        if (holderAlpha > 0f) {
                                            mDragHolder.itemView.setAlpha(1f);
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                        }
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // Detached for the same reason as in the delete branch.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                                // Returning here skips the lastX update, which is fine because the
                                // drag is finishing.
                                return;
                            }
                        }
                        // With no usable row under the finger the copy returns to startY, which
                        // already includes reorder shifts, and onMoveEnd is still reported.
                        mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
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
                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                }
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    }
                    break;
                default:
                    break;
            }
            // Raw screen coordinates, so the deltas stay correct even though the parent may sit
            // anywhere on screen.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }

        // The first call stamps the time and returns false; a later call more than DIRECTION_TIME
        // after the stamp returns true and clears it.
        private boolean isDirectionAction() {
            if (directionTime == 0) {
                directionTime = System.currentTimeMillis();
                return false;
            }
            long passTime = System.currentTimeMillis() - directionTime;
            if (passTime > DIRECTION_TIME) {
                directionTime = 0;
                return true;
            }
            return false;
        }

        private long directionTime = 0L;

        // Compares a point 70 % across and down the copy with a point offset by the delete view's
        // width on both axes from its origin; within 140 dp it counts as delete. For offsets of
        // 300 and 400 px the distance is 500.
        private boolean isDelete(MotionEvent event) {
            // Before the delete view is visible nothing can count as a delete.
            if (!mDeleteView.isShown()) {
                return false;
            }
            float dragViewX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
            float dragViewY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);

            //计算监听圆的中心点
            float deleteViewX = mDeleteView.getX() + mDeleteView.getWidth();
            float deleteViewY = mDeleteView.getY() + mDeleteView.getWidth();
            double distance = Math.sqrt(Math.pow((deleteViewX - dragViewX), 2) + Math.pow((deleteViewY - dragViewY), 2));
            return distance < DpPxConvertUtil.dip2pxFloat(140);

        }
    };

    /**
     * Uses the same parent-to-RecyclerView conversion as the drop path; returns null when the
     * point is between rows or outside the list.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentScreenXY = getLocationOnScreen(mParent);
        int[] recycleScreenXY = getLocationOnScreen(mRecyclerView);
        float recycleEventX = event.getX() - (recycleScreenXY[0] - parentScreenXY[0]);
        float recycleEventY = event.getY() - (recycleScreenXY[1] - parentScreenXY[1]);
        View view = mRecyclerView.findChildViewUnder(recycleEventX, recycleEventY);
        if (null != view) {
            return mRecyclerView.getChildViewHolder(view);
        }
        return null;
    }

    /**
     * Runs after the drop or cancel animation, restoring the row, releasing the intercept lock and
     * removing the views this class added.
     */
    private void clear() {
        addViewBack();
        if (null != mParent) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (null != mRecyclerView) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (null != mDragHolder) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        //是否在拖拽中
        isStartDrag = false;
        //手指是否抬起
        isUpDrag = false;
        // References are nulled so the holder, views and parent are not kept alive after the drag.
        mPageNum = 0;
        //拖拽的holder
        mDragHolder = null;
        //拖拽的时候日程
        mDragSchedule = null;
        //拖拽的view
        mDragView = null;
        //拖拽的容器
        mParent = null;
        //拖拽按钮
        mAddView = null;
        //删除的view
        mDeleteView = null;
    }

    /**
     * Animates the add button home only when both its translations are non-zero, i.e. after
     * startDrag moved it.
     */
    private void addViewBack() {
        if (mAddView != null) {
            if (mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
                mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
            }
        }
    }

    private float lastX;
    private float lastY;

    /**
     * Adds the finger's raw delta to the copy's current translation, so the copy moves with the
     * finger.
     */
    private void translationTarget(float offsetX, float offsetY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + offsetX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + offsetY);
    }

    /**
     * 返回指定控件在屏幕上显示的坐标
     *
     */
    private int[] getLocationOnScreen(View view) {
        // A new array per call, so callers can keep results side by side.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Callbacks reporting a drag's outcome.
     */
    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;
        /**
         * Called for each new row under the finger during the drag; returning true means the item
         * has been moved from oldPosition to newPosition.
         */
        boolean onMovePre(int oldPosition, int newPosition, BillWalletBean scheduleLifeTodo);

        /**
         * Called once after a drop outside the delete area, with the starting position and the
         * last row under the finger.
         */
        void onMoveEnd(int oldPosition, int newPosition, BillWalletBean scheduleLifeTodo, int mPageNum);

        /**
         * Called once after the copy has slid off toward the delete target, with the starting
         * position and the original row view.
         */
        void onDelete(int oldPosition, int pageNum, BillWalletBean scheduleLifeTodo, View view);

    }

    /**
     * Scroll target for edge auto-scroll; startDrag sets it to the same RecyclerView as
     * mRecyclerView, and clear leaves it set.
     */
    private RecyclerView parentRecycleView;
}
