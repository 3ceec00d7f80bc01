/*
 * Lets the user drag a RecyclerView row as a floating bitmap copy over a DragParentFrameLayout,
 * either to reorder it among other rows or to drop it on a delete target that slides in from the
 * bottom-right corner. startDrag snapshots the row into an overlay view, hides the real row, shows
 * the delete view and hands the parent's touches to mOnItemTouchListener. That listener moves the
 * copy by raw pointer deltas, asks OnItemMoveListener before each swap and auto-scrolls near the
 * edges. On release or cancel it animates the copy away or back, and clear then restores the row
 * and resets the fields shared by all three.
 */
package com.calvovo.module_schedule.ui.repeat.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import com.calvovo.lib_qccommon.utils.ItemTouchViewCallBack;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

public class PlanItemTouchDrag {

    /**
     * Holder of the row being dragged; its touch view, or its itemView, stays invisible until
     * clear shows it again.
     */
    private RecyclerView.ViewHolder mDragHolder;
    private DragParentFrameLayout mParent;
    private RecyclerView mRecyclerView;
    private View mDragView;
    /**
     * Inflated anew by each startDrag, added to mParent and removed again in clear.
     */
    private View mDeleteView;
    /**
     * Optional view that startDrag slides 160dp down and right; addViewBack returns it to
     * translation 0.
     */
    private View mAddView;
    /**
     * Milliseconds used for most animations, for the delay before clear, and as the minimum gap
     * between one drop finishing and the next startDrag.
     */
    private final int ANIMATION_TIME = 300;
    private final int DIRECTION_TIME = 600;
    /**
     * Height of mAddView when one is given, else 0; a nonzero value turns on auto-scroll while
     * moving.
     */
    private int thresholdHeigth = 0;
    /**
     * True from startDrag until clear; while true the parent intercepts every touch.
     */
    private boolean isStartDrag = false;
    /**
     * Set once a release animation starts, so later events are ignored until clear resets it.
     */
    private boolean isUpDrag = false;
    private long lastDragTime = 0;

    /**
     * Translation that places the copy over the row's current slot. startY moves by one row height
     * on each accepted swap, and a drop with no snap target returns the copy here.
     */
    private float startX, startY;

    private OnItemMoveListener onItemMoveListener;

    /**
     * Raw pointer coordinates of the previous event; 0 means none has been recorded yet.
     */
    private float lastY, lastX;
    private RecyclerView parentRecycleView;
    /**
     * mOldPosition is the adapter position at drag start and is reported to onMoveEnd and
     * onDelete. fromPosition is the slot after accepted swaps, and toPosition is the last target
     * seen.
     */
    private int mOldPosition, toPosition, fromPosition;

    /**
     * Reset to 0 by startDrag and clear and passed unchanged to the listener callbacks.
     */
    private int mPageNum = 0;

    /**
     * Whether the copy is currently over the delete target, so vibration and shrinking run once on
     * entry and the restore runs once on exit.
     */
    private boolean isActionDelete = false;

    /**
     * Child of the delete view that is nudged 15px up and left while a delete is armed.
     */
    private View flCircle;

    /**
     * Opaque item handed back unchanged to every listener callback.
     */
    private Object mPlanEntity;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * startDrag overwrites this with its own recyclerView argument.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }


    /**
     * Drag without an add view: thresholdHeigth stays 0, so no auto-scroll happens.
     */
    public void startDrag(RecyclerView.ViewHolder holder, DragParentFrameLayout parent, RecyclerView recyclerView, Object planEntity) {
        startDrag(holder, parent, null, recyclerView, planEntity);
    }

    public void startDrag(RecyclerView.ViewHolder holder, DragParentFrameLayout parent, View addView, RecyclerView recyclerView
            , Object planEntity) {
        // Drops calls that come within ANIMATION_TIME of the last finished drop; e.g. a drop
        // ending at t=1000 blocks new drags until t=1300.
        if ((System.currentTimeMillis() - lastDragTime) < ANIMATION_TIME) {
            return;
        }
        mAddView = addView;
        mDragHolder = holder;
        mPlanEntity = planEntity;
        mOldPosition = holder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = recyclerView;
        // Keeps the RecyclerView's parent from taking over the gesture while dragging; clear
        // releases this.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // With both at 0, the first move event only records coordinates and does not move the
        // copy.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = holder.getAdapterPosition();
        toPosition = fromPosition;
        // Inflating with mParent as root but unattached gives it the parent's layout params; it is
        // added explicitly on the next line.
        mDeleteView =
                LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        // Parks the delete view at the screen's width and height minus the parent's window offset,
        // i.e. at or past the window's bottom-right corner.
        ViewCompat.setX(mDeleteView, metrics.widthPixels - location[0]);
        ViewCompat.setY(mDeleteView, metrics.heightPixels - location[1]);
        thresholdHeigth = 0;
        // Moves the add view out of the way and uses its height as the edge zone for auto-scroll.
        if (mAddView != null) {
            mAddView.animate()
                    .translationY(DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                    .translationX(DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            thresholdHeigth = mAddView.getHeight();
        }
        // Slides the delete view in until it sits 160dp inside the parent's right and bottom
        // edges.
        mDeleteView.animate()
                .translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        View childView;
        // Holders implementing ItemTouchViewCallBack supply a sub-view to drag instead of the
        // whole row.
        if (mDragHolder instanceof ItemTouchViewCallBack) {
            childView = ((ItemTouchViewCallBack) mDragHolder).getTouchView();
        } else {
            childView = mDragHolder.itemView;
        }
        mDragView = new View(childView.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = childView.getWidth();
        layoutParams.height = childView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        // The translation that puts the copy over the child is the child's screen position minus
        // the overlay's, plus any current translation; e.g. child at y=500 and overlay at y=200
        // gives startY=300.
        int[] childLocations = getLocationOnScreen(childView);
        int[] targetLocations = getLocationOnScreen(mDragView);
        startX = childLocations[0] + ViewCompat.getTranslationX(mDragView) - targetLocations[0];
        startY = childLocations[1] + ViewCompat.getTranslationY(mDragView) - targetLocations[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // Snapshots the child through its drawing cache and copies the result into a new bitmap
        // for the overlay background.
        childView.setDrawingCacheEnabled(true);
        childView.buildDrawingCache();
        Bitmap drawable = Bitmap.createBitmap(childView.getDrawingCache());
        mDragView.setBackgroundDrawable(new BitmapDrawable(drawable));
        // From here on the listener drives the drag through the parent's dispatched touches.
        parent.setOnDispatchTouchListener(mOnItemTouchListener);
        // Hides the original so only the moving copy is seen; clear makes it visible again.
        childView.setVisibility(View.INVISIBLE);
    }

    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        private long directionTime = 0;

        // The first call starts a timer and returns false; a later call returns true once more
        // than DIRECTION_TIME (600ms) has passed, then resets the timer.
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

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Claims every event while a drag is active, so the parent's children don't receive
            // them.
            return isStartDrag;

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (isUpDrag) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Skips the move until a previous position exists; lastX and lastY are updated
                    // at the end of every event.
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }
                    // Raw deltas keep the copy under the finger whatever the parent's own
                    // coordinates are.
                    translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                    if (isDelete(event)) {
                        if (!isActionDelete) {
                            // Runs only on entering the delete zone, not on each move inside it.
                            ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 100);
                            mDragView.animate()
                                    .scaleX(0.4f)
                                    .scaleY(0.4f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME)
                                    .start();
                            flCircle.animate()
                                    .translationX(-15f)
                                    .translationY(-15f)
                                    .setDuration(ANIMATION_TIME / 3)
                                    .start();
                        }
                        isActionDelete = true;
                    } else {
                        // Leaving the zone restores scale and circle; no swap is tried on that
                        // same event.
                        if (isActionDelete) {
                            mDragView.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME)
                                    .start();
                            flCircle.animate()
                                    .translationX(0f)
                                    .translationY(0f)
                                    .setDuration(ANIMATION_TIME / 3)
                                    .start();
                        } else {
                            // Tries a swap only once the copy is more than half a row from its
                            // slot; e.g. with 120px rows it must move more than 60px.
                            if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.5f) {
                                RecyclerView.ViewHolder holder = getTargetHolder(event);
                                if (holder != null) {
                                    toPosition = holder.getAdapterPosition();
                                    if (toPosition != fromPosition && onItemMoveListener != null) {
                                        // The listener may veto. On accept, startY shifts one row
                                        // toward the target and fromPosition follows; e.g. 120px
                                        // rows, startY 300, moving from 2 to 3 gives startY 420.
                                        if (onItemMoveListener.onMovePre(fromPosition, toPosition, mPlanEntity)) {
                                            if (fromPosition < toPosition) {
                                                startY = startY + mDragView.getHeight();
                                            } else {
                                                startY = startY - mDragView.getHeight();
                                            }
                                            fromPosition = toPosition;
                                        }
                                    }
                                }
                            }
                        }
                        isActionDelete = false;
                    }
                    // Auto-scroll runs only with an add view. A pointer within thresholdHeigth of
                    // the top scrolls up 15px per move; when the pointer y plus the copy's height
                    // comes within half that of the bottom, it scrolls down.
                    if (thresholdHeigth != 0 && event.getY() < thresholdHeigth) {
                        mRecyclerView.scrollBy(0, -15);
                    } else if (thresholdHeigth != 0 && (mParent.getHeight() - event.getY() - mDragView.getHeight()) < thresholdHeigth / 2) {
                        mRecyclerView.scrollBy(0, 15);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    addViewBack();
                    // Ends here when no drag has set up a copy.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;
                    // Slides the delete view back off the bottom-right corner.
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // Dropped on the target: the copy flies to the corner, then onDelete gets the
                    // start position and clear runs ANIMATION_TIME later.
                    if (isDelete(event)) {
                        mDragView.animate()
                                .translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete(mOldPosition, mPageNum, mPlanEntity);
                                        }
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // The view's animator is reused, so the listener is
                                        // detached to keep later animations from firing it.
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    } else {
                        // Converts the pointer from parent coordinates to RecyclerView coordinates
                        // by subtracting the screen offset between the two views.
                        int[] parentLocations = getLocationOnScreen(mParent);
                        int[] recycleLocations = getLocationOnScreen(mRecyclerView);
                        View target = mRecyclerView.findChildViewUnder(event.getX() - (recycleLocations[0] - parentLocations[0]), event.getY() - (recycleLocations[1] - parentLocations[1]));
                        // Snapping happens only for holders without a sub-touch view, and never
                        // onto the adapter's last item; other cases fall through to the return
                        // animation below.
                        if (target != null
                                && !(mDragHolder instanceof ItemTouchViewCallBack)) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(target);
                            if (viewHolder != null && viewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                target.getLocationOnScreen(new int[2]);
                                int[] targetLocation = getLocationOnScreen(target);
                                int[] dragLocation = getLocationOnScreen(mDragView);
                                addViewBack();
                                // Moves the copy onto the target row in 210ms, then reports the
                                // start position and last target position through onMoveEnd.
                                mDragView.animate()
                                        .translationX(ViewCompat.getTranslationX(mDragView) + targetLocation[0] - dragLocation[0])
                                        .translationY(ViewCompat.getTranslationY(mDragView) + targetLocation[1] - dragLocation[1])
                                        .setDuration(210)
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
                                        })
                                        .start();
                                return;
                            }
                        }
                        // No snap target: the copy returns to startX/startY, the slot after the
                        // last accepted swap, and onMoveEnd is reported.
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
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mPlanEntity, mPageNum);
                                        }
                                        mDragView.animate().setListener(null);
                                    }
                                })
                                .start();
                    }
                    break;
                // Cancel hides the delete view and schedules clear without calling the listener or
                // updating lastDragTime.
                case MotionEvent.ACTION_CANCEL:
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Stored for the next move's delta, whichever action this was.
            lastX = event.getRawX();
            lastY = event.getRawY();

        }
    };

    /**
     * Maps the pointer into RecyclerView coordinates, as in the drop case; returns null when no
     * child lies under it.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentLocations = getLocationOnScreen(mParent);
        int[] recyclerLocation = getLocationOnScreen(mRecyclerView);
        View view = mRecyclerView.findChildViewUnder(event.getX() - (recyclerLocation[0] - parentLocations[0]), event.getY() - (recyclerLocation[1] - parentLocations[1]));
        if (view != null) {
            return mRecyclerView.getChildViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * False while the delete view is hidden. Otherwise it measures from the point 70% across and
     * down the copy to a point one delete-view width right of and below the delete view's
     * top-left; under 140dp counts as a delete.
     */
    private boolean isDelete(MotionEvent event) {
        if (!mDeleteView.isShown()) {
            return false;
        }
        float dragX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
        float dragY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
        float deleteX = mDeleteView.getX() + mDeleteView.getWidth();
        float deleteY = mDeleteView.getY() + mDeleteView.getWidth();
        if (Math.sqrt(Math.pow(deleteX - dragX, 2) + Math.pow(deleteY - dragY, 2)) < DpPxConvertUtil.dip2pxFloat(140)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the add view, removes both overlays, lets the RecyclerView's parent intercept again,
     * shows the row and resets the drag fields, so the next startDrag starts fresh.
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
            if (mDragHolder instanceof ItemTouchViewCallBack) {
                ((ItemTouchViewCallBack) mDragHolder).getTouchView().setVisibility(View.VISIBLE);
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
     * Adds the deltas to the copy's current translation.
     */
    private void translationTarget(float traX, float trayY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + traX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + trayY);
    }

    private int[] getLocationOnScreen(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc;
    }

    /**
     * Skips when there is no add view or it is already at 0 on either axis.
     */
    private void addViewBack() {
        if (mAddView == null || mAddView.getTranslationY() == 0 || mAddView.getTranslationX() == 0) {
            return;
        }
        mAddView.animate()
                .translationY(0)
                .translationX(0)
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * startDrag's caller implements this to approve swaps and apply the final move or delete.
     */
    public interface OnItemMoveListener {

        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = DIRECTION_LEFT + 1;

        /**
         * 移动前
         *
         * @param oldPosition
         * @param newPosition
         * @return true 可移动
         */
        boolean onMovePre(int oldPosition, int newPosition, Object planEntity);

        /**
         * 移动结束
         */
        void onMoveEnd(int oldPosition, int newPosition, Object planEntity, int pageNum);

        /**
         * position is the adapter position at drag start, not the last swapped slot.
         */
        void onDelete(int position, int pageNum, Object planEntity);
    }

}
