/*
 * Lifts a RecyclerView row into a floating bitmap copy inside a DragParentFrameLayout, moves it
 * with the finger, and reports reorders or a delete to a listener. startDrag builds the copy and a
 * delete area that slides in from the bottom-right corner, pushes an optional add view aside,
 * posts an event to hide the bottom tab, and routes the parent's touches to mOnItemTouchListener.
 * Moves shift the copy, shrink it over the delete area, ask onMovePre when it crosses into another
 * row, and scroll an outer list near the edges. On up or cancel the copy animates to its drop
 * spot, the listener gets onDelete or onMoveEnd, and clear removes the added views and resets the
 * fields after delays.
 */
package com.calvovo.module_schedule.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class RecordWidgetItemTouchDrag {
    /**
     * Optional view slid 160 dp down and right for the length of a drag and returned by
     * addViewBack.
     */
    private View mAddView;
    /**
     * Inflated anew by each startDrag, added to mParent, and removed again in clear.
     */
    private View mDeleteView;
    /**
     * Child of the delete area that is nudged 15 px up and left while the copy hovers over the
     * delete zone.
     */
    private View flCircle;
    /**
     * Raw screen coordinates of the previous touch event; 0 means no event has been seen yet, so
     * the first move is only recorded and not applied.
     */
    private float lastX;
    private float lastY;
    private OnItemMoveListener onItemMoveListener;
    /**
     * Adapter position at drag start; it stays fixed while fromPosition follows accepted moves,
     * and it is what onDelete and onMoveEnd receive.
     */
    private int mOldPosition;
    /**
     * Translation that lays the copy exactly over the original row; startY is shifted by one row
     * height per accepted move, so snap-back lands on the row's new slot.
     */
    private float startX;
    private float startY;
    /**
     * Reset to 0 at each drag start and in clear, and passed to the listener callbacks.
     */
    private int mPageNum = 0;
    /**
     * Callbacks for a drag; any of them may be skipped when no listener is set, since every call
     * site checks for null.
     */
    public interface OnItemMoveListener {

        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * Returning true accepts the move, so the drag treats targetPosition as the row's new
         * slot.
         */
        public boolean onMovePre(int oldPosition, int targetPosition, ScheduleModel dragSchedule);

        /**
         * Called once the drop or snap-back animation finishes, with the start position and the
         * last row seen under the finger.
         */
        public void onMoveEnd(int oldPosition, int targetPosition, ScheduleModel dragSchedule, int pageNum);

        /**
         * Called after the copy has flown off the bottom-right corner because it was released over
         * the delete area.
         */
        public void onDelete(int oldPosition, int pageNum, ScheduleModel scheduleModel);


    }


    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }


    /**
     * Each startDrag call overwrites this with its own recyclerView argument.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }


    /**
     * Passes holderAlpha 0, which hides the original row during the drag instead of dimming it.
     */
    public void startDrag(RecyclerView.ViewHolder dragHolder, DragParentFrameLayout parent, View addView, RecyclerView recyclerView, ScheduleModel dragSchedule, RecyclerView parentRecycleView, Context context) {
        startDrag(dragHolder,parent,addView,recyclerView,dragSchedule,parentRecycleView,context,0.0f);
    }

    /**
     * Duration of most animations here, and also the least gap in milliseconds between one drag's
     * end and the next drag's start.
     */
    private final int ANIMATION_TIME = 300;
    private final int DIRECTION_TIME = 600;


    /**
     * A holderAlpha of 0 hides the original row; a positive value leaves it visible and applies
     * that alpha once the finger reaches another row, with alpha 1 restored at the drop.
     */
    public void startDrag(RecyclerView.ViewHolder dragHolder, DragParentFrameLayout parent, View addView, RecyclerView recyclerView, ScheduleModel dragSchedule, RecyclerView parentRecycleView, Context context,float holderAlpha) {
        // Ignores a new drag until the previous drag has been fully reset, and within
        // ANIMATION_TIME (300 ms) of the previous drop animation ending, so the two drags' views
        // and fields do not overlap.
        if (isStartDrag || System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) return;
        this.holderAlpha = holderAlpha;
        mDragHolder = dragHolder;
        mDragSchedule = dragSchedule;
        // mOldPosition and fromPosition both start from the adapter position; only fromPosition
        // moves on as rows swap.
        mOldPosition = dragHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = recyclerView;
        // Stops the list's parent from intercepting the gesture; clear releases this again.
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = dragHolder.getAdapterPosition();
        toPosition = fromPosition;
        this.parentRecycleView = parentRecycleView;
        this.context = context;
        mAddView = addView;
        // Inflated without attaching so that it can be added explicitly on the next line and
        // removed by reference in clear.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        // The delete area stays visible only for a null schedule or entity, or for a specialtype
        // of "0" or "14"; for other types isDelete returns false, so those rows cannot be dropped
        // for deletion.
        if(dragSchedule!=null&&dragSchedule.getDefaultEntity()!=null&&!"0".equals(dragSchedule.getDefaultEntity().getSpecialtype())&&!"14".equals(dragSchedule.getDefaultEntity().getSpecialtype())){
            mDeleteView.setVisibility(View.GONE);
        }
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Starting Y of the delete area; with a navigation bar it becomes screen height minus the
        // parent's top, e.g. 2340 - 200 = 2140 px.
        int bottom = parent.getHeight();
        if (RomUtils.isMiui()) {
            //如果存在虚拟导航栏,虚拟导航栏占用了需要显示的空间
            if (ScreenUtils.isHasMIUIBar(parent.getContext())) {
                bottom = dm.heightPixels - location[1];
            }
        } else {
            //如果存在虚拟导航栏,虚拟导航栏占用了需要显示的空间
            if (ScreenUtils.getVirtualBarHeigh(parent.getContext()) > 0) {
                bottom = dm.heightPixels - location[1];
            }
        }
        // Starts the delete area just past the right and bottom edges, then slides it in to 160 dp
        // from each; at density 3 on a 1080 px wide parent that is 1080 - 480 = 600 px.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, bottom);
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).translationY(parent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        // Tells listeners to hide the bottom tab; the up and cancel paths post the same event with
        // true.
        EventActionBean bean = new EventActionBean("HOME_DRAG_DELETE_TODO");
        bean.setAction_data("HAS_SHOW_BOTTOM_TAB", false);
        EventBus.getDefault().post(bean);
        if (mAddView != null) {
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160)).translationX(DpPxConvertUtil.dip2px(context, 160)).setDuration(ANIMATION_TIME).setInterpolator(new AccelerateInterpolator()).start();
        }
        // The floating copy is a plain ImageView added to the parent; its size is copied from the
        // row so the snapshot is drawn at the row's dimensions.
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams lp = mDragView.getLayoutParams();
        lp.width = mDragHolder.itemView.getWidth();
        lp.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        // The copy sits at translation 0, so the difference of the two screen positions is the
        // translation that covers the row; a row at (40, 900) and a copy at (0, 300) give startX
        // 40 and startY 600.
        int[] first = getLocationOnScreen(mDragHolder.itemView);
        int[] last = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + first[0] - last[0];
        startY = ViewCompat.getTranslationY(mDragView) + first[1] - last[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // A snapshot of the row's drawing cache becomes the copy's image, on a white background.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setImageBitmap(bitmap);
        mDragView.setBackgroundColor(Color.WHITE);
        // Height of the add view sets the auto-scroll zones at the top and bottom; with no add
        // view both zones have zero size.
        thresholdHeigth = mAddView != null ? mAddView.getHeight() : 0;
        thresholdWidth = mParent.getWidth() / 10;
        // From here the parent hands its touches to mOnItemTouchListener, which intercepts them
        // while isStartDrag is true.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        if (holderAlpha==0.0f)
        mDragHolder.itemView.setVisibility(View.INVISIBLE);
        // Short vibration marks the start of the drag.
        VibrateUtil.vibrate(context, 100L);
    }

    /**
     * Converts a parent-relative touch point into RecyclerView coordinates by subtracting the
     * offset between the two views on screen; with the list at y 500, the parent at 200 and the
     * touch at 450, it searches at y 150. Returns null over a gap or outside the list.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentPosition = getLocationOnScreen(mParent);
        int[] recyclePosition = getLocationOnScreen(mRecyclerView);
        View child = mRecyclerView.findChildViewUnder(event.getX() - (recyclePosition[0] - parentPosition[0]), event.getY() - (recyclePosition[1] - parentPosition[1]));
        if (child != null) {
            return mRecyclerView.getChildViewHolder(child);
        }
        return null;
    }


    private int thresholdHeigth = 0;
    private int thresholdWidth = 0;

    /**
     * Set by startDrag and cleared one second after clear; while true new drags are ignored and
     * the parent's touches are intercepted.
     */
    private boolean isStartDrag = false;
    private ImageView mDragView;
    private DragParentFrameLayout mParent;
    private RecyclerView mRecyclerView;
    private ScheduleModel mDragSchedule;
    private RecyclerView.ViewHolder mDragHolder;


    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return isStartDrag;
        }

        private long directionTime = 0;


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

         // Measures from the point 70% across and down the copy to the delete area's x plus width
         // and y plus width, and counts a hit under 140 dp; at density 3 that is 420 px, so
         // offsets of 300 and 200 give 360 px, a hit.
         private boolean isDelete(MotionEvent event) {
            // A hidden delete area, for a schedule type that cannot be deleted, never counts as a
            // hit.
            if (!mDeleteView.isShown()) {
                return false;
            }
            float x = (float) (mDragView.getX() + (mDragView.getWidth() * 0.7));
            float y = (float) (mDragView.getY() + (mDragView.getHeight() * 0.7));
            float x1 = mDeleteView.getX() + mDeleteView.getWidth();
            float y1 = mDeleteView.getY() + mDeleteView.getWidth();
            double length = Math.sqrt((Math.pow(x1 - x, 2.0) + Math.pow(y1 - y, 2.0)));
            double d = DpPxConvertUtil.dip2pxFloat(140);
            return length < d;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // After a release the remaining events are ignored until clear resets isUpDrag.
            if (isUpDrag) return;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if(lastX!=0&&lastY!=0){
                        translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                        if (isDelete(event)) {
                            // Vibration and shrink run only on entering the delete zone, not on
                            // every move inside it.
                            if (!isActionDelete) {
                                VibrateUtil.vibrate(context, 100L);
                                mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                            }

                            isActionDelete = true;
                        } else {
                            // Leaving the delete zone only restores the copy's size; reordering
                            // waits for the next move event.
                            if (isActionDelete) {
                                mDragView.animate().scaleX(1f).scaleY(1f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                                flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                            } else if (Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.3f) {
                                RecyclerView.ViewHolder target = getTargetHolder(event);
                                if (target != null) {
                                    toPosition = target.getAdapterPosition();
                                    if (toPosition != fromPosition && onItemMoveListener != null) {
                                        if (holderAlpha>0.0f)
                                        mDragHolder.itemView.setAlpha(holderAlpha);
                                        // On acceptance startY moves by exactly one row toward the
                                        // target, even if the target is several rows away, and
                                        // fromPosition becomes the target so the next swap is
                                        // measured from there.
                                        if (onItemMoveListener.onMovePre(fromPosition, toPosition,mDragSchedule)) {
                                            if (fromPosition < toPosition) {
                                                startY += mDragView.getHeight();
                                            } else {
                                                startY -= mDragView.getHeight();
                                            }
                                            fromPosition = toPosition;
                                        }
                                    }
                                }
                            }
                            isActionDelete = false;
                        }
                        // Above the add view's height the outer list scrolls up 15 px per move;
                        // near the bottom it scrolls down, e.g. with a 2000 px parent, 200 px copy
                        // and 160 px threshold, once the touch y passes 1720.
                        if (event.getY() < thresholdHeigth) {
                            if (parentRecycleView != null) {
                                parentRecycleView.scrollBy(0, -15);
                            }
                        } else if (mParent.getHeight() - event.getY() - mDragView.getHeight() < thresholdHeigth / 2) {
                            if (parentRecycleView != null) {
                                parentRecycleView.scrollBy(0, 15);
                            }
                        }
                    }
                    break;
                // Returns the add view and shows the bottom tab again, then chooses between
                // delete, drop onto a row and snap-back.
                case MotionEvent.ACTION_UP:
                    LogUtil.Log.i("HomeDrag","MotionEvent.ACTION_UP");
                    addViewBack();
                    EventActionBean bean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    bean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(bean);
                    if (mDragView == null) return;
                    // Blocks the moves that may still arrive while the drop animation runs.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    // The copy flies to the bottom-right corner; when that ends the listener gets
                    // onDelete, lastDragTime is stamped, clear runs 300 ms later, and the
                    // animation listener is removed so later animations on this view do not repeat
                    // it.
                    if (isDelete(event)) {
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (holderAlpha>0.0f)
                                    mDragHolder.itemView.setAlpha(1);
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule);
                                }

                                lastDragTime = System.currentTimeMillis();
                                if (mDragView == null) return;
                                mDragView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    } else {
                        int[] parentPosition = getLocationOnScreen(mParent);
                        int[] recyclePosition = getLocationOnScreen(mRecyclerView);
                        // Same coordinate conversion as getTargetHolder, applied to the release
                        // point.
                        View child = mRecyclerView.findChildViewUnder(event.getX() - (recyclePosition[0] - parentPosition[0]), event.getY() - (recyclePosition[1] - parentPosition[1]));
                        if (child != null) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                            // Dropping onto the list's last adapter item is not treated as a row
                            // drop and falls through to the snap-back below.
                            if (holder != null && holder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                int[] tempPosition = new int[2];
                                child.getLocationOnScreen(tempPosition);
                                int[] last = getLocationOnScreen(child);
                                int[] dragFirst = getLocationOnScreen(mDragView);
                                // Glides the copy onto the row under the finger in 300 / 10 * 7 =
                                // 210 ms before reporting onMoveEnd.
                                mDragView.animate().translationX(ViewCompat.getTranslationX(mDragView) + last[0] - dragFirst[0]).translationY(ViewCompat.getTranslationY(mDragView) + last[1] - dragFirst[1]).setDuration(ANIMATION_TIME / 10 * 7).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (holderAlpha>0.0f)
                                            mDragHolder.itemView.setAlpha(1);
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule,mPageNum);
                                        }

                                        lastDragTime = System.currentTimeMillis();
                                        if (mDragView == null) return;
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
                        // Snap-back to the row's current slot; onMoveEnd still reports toPosition,
                        // which may differ from mOldPosition if swaps were accepted.
                        mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lastDragTime = System.currentTimeMillis();
                                if (mDragView == null) return;
                                mDragView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                if (holderAlpha>0.0f)
                                    mDragHolder.itemView.setAlpha(1);
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule,mPageNum);
                                }
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    }
                    break;
                // Cancel ends like a snap-back, but the add view is not returned here and isUpDrag
                // is not set.
                case MotionEvent.ACTION_CANCEL:
                    EventActionBean cancelBean = new EventActionBean("HOME_DRAG_DELETE_TODO");
                    cancelBean.setAction_data("HAS_SHOW_BOTTOM_TAB", true);
                    EventBus.getDefault().post(cancelBean);
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lastDragTime = System.currentTimeMillis();
                            if (mDragView != null) {
                                mDragView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clear();
                                    }
                                }, ANIMATION_TIME);
                                mDragView.animate().setListener(null);
                            }
                            if (holderAlpha>0.0f)
                                mDragHolder.itemView.setAlpha(1);
                            if (onItemMoveListener != null) {
                                onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule,mPageNum);
                            }
                        }
                    }).start();
                    break;
                default:
                    // any other action hides the delete area and ends the drag
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Recorded after every action, so the next move is measured from this event.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };
    private boolean isUpDrag = false;


    /**
     * Removes the copy and delete area, lets the list's parent intercept again and shows the
     * original row; the fields are cleared one second later, so startDrag keeps returning early
     * until then.
     */
    private void clear() {
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            LogUtil.Log.i("HomeDrag","mDragView.clear");
            mParent.requestLayout();
        }
        if (mRecyclerView != null && mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if(mDragHolder!=null)
        mDragHolder.itemView.setVisibility(View.VISIBLE);
        // Without a RecyclerView the delayed reset never runs and isStartDrag stays true.
        if (mRecyclerView != null)
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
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
            }, 1000);
    }

    /**
     * Stamped when a drop animation ends; startDrag refuses to start within ANIMATION_TIME of it.
     */
    private long lastDragTime = 0;

    /**
     * Animates the add view back only when it is still offset on both axes.
     */
    private void addViewBack() {
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0).translationX(0).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * Outer list scrolled by the edge zones during a drag; it may be null, in which case no
     * scrolling happens.
     */
    private RecyclerView parentRecycleView;

    private Context context;

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Adds the finger's raw movement to the copy's current translation.
     */
    private void translationTarget(float x, float y) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + x);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + y);
    }

    /**
     * fromPosition is the slot the row holds after accepted moves; toPosition is the last row
     * found under the finger, kept even when onMovePre refused it.
     */
    private int fromPosition;
    private int toPosition;

    /**
     * True while the copy is over the delete area; used to run the enter and leave animations once
     * per crossing.
     */
    private boolean isActionDelete = false;

    /**
     * Alpha for the original row during a drag; 0 hides the row instead.
     */
    private float holderAlpha = 0;
}
