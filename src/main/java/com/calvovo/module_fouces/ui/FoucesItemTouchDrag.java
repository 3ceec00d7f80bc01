/*
 * Drives a drag of a RecyclerView item inside a DragParentFrameLayout. startDrag lays a bitmap
 * snapshot of the item and a delete target over the parent, then registers a dispatch-touch
 * listener that claims touches while a drag is active. Each ACTION_MOVE shifts the snapshot by the
 * raw-pointer delta, checks its distance to the delete target, asks the listener through onMovePre
 * to swap positions once the snapshot has moved far enough vertically, and auto-scrolls near the
 * edges. ACTION_UP, ACTION_CANCEL and any other action animate the views away and then call clear,
 * which removes them and resets the shared drag fields one second later.
 */
package com.calvovo.module_fouces.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.ui.itemview.fouces.statics.FoucesStaticsBean;

public class FoucesItemTouchDrag {

    /**
     * Host callbacks. When onMovePre returns true, the drag treats the target position as the new
     * source. onMoveEnd receives the position at drag start and the last accepted position.
     * onDelete receives the position at drag start.
     */
    public interface OnItemMoveListener{
        public static final int DIRECTION_LEFT=0;
        public static final int DIRECTION_RIGHT=1;
        boolean onMovePre(int from, int to, FoucesStaticsBean dragSchedule);
        void onMoveEnd(int oldPos, int newPos, FoucesStaticsBean dragSchedule,int pageNum);
        void onDelete(int pos, int pageNum,FoucesStaticsBean dragSchedule);
    }


    /**
     * Milliseconds used for the slide and scale animations. It is also the delay before clear
     * runs, and the cooldown after a finished drag during which startDrag does nothing.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Window of 600 ms used by isDirectionAction.
     */
    private final int DIRECTION_TIME = 300*2;
    /**
     * Set to the dragged item's height in startDrag, and used as the edge distance that triggers
     * auto-scrolling in ACTION_MOVE.
     */
    private int thresholdHeigth = 0;
    /**
     * Set in startDrag to one tenth of the parent's width.
     */
    private int thresholdWidth = 0;
    /**
     * Snapshot translation that lines it up over the original item. Each accepted swap moves
     * startY by one item height, so the swap distance is measured from the current slot, and
     * return animations go back to that slot.
     */
    private float startX;
    private float startY;
    /**
     * Raw pointer coordinates from the previous event. startDrag zeroes them, so the first
     * ACTION_MOVE only records a position and moves nothing.
     */
    private float lastX;
    private float lastY;

    /**
     * isStartDrag is set by startDrag and cleared one second after clear. isUpDrag is set on
     * ACTION_UP, so later events are ignored while the end animation runs.
     */
    private boolean isStartDrag = false;
    private boolean isUpDrag = false;
    private DragParentFrameLayout mParent;
    private View mDeleteView;
    /**
     * Reset to 0 in startDrag and passed unchanged to every callback.
     */
    private int mPageNum = 0;
    /**
     * Child of the delete view that is nudged by -15 px while the snapshot is inside the delete
     * zone.
     */
    private View flCircle;
    /**
     * Time at which an end animation finished. The default touch branch does not update it.
     */
    private long lastDragTime=0;
    private FoucesStaticsBean mDragSchedule;
    private void addViewBack(){
    }

    /**
     * Adapter position at drag start. It is never changed by swaps and is what onMoveEnd and
     * onDelete report as the old position.
     */
    private int mOldPosition;
    /**
     * Position the dragged item currently occupies. It starts equal to mOldPosition and follows
     * each swap that onMovePre accepts.
     */
    private int fromPosition;
    /**
     * Holds -1 until a move finds a target holder and is never reset between drags. onMoveEnd
     * reports fromPosition rather than this value.
     */
    private int toPosition=-1;
    private RecyclerView.ViewHolder mDragHolder;
    private ImageView mDragView;
    /**
     * Whether the previous ACTION_MOVE was inside the delete zone. It makes the vibrate/shrink run
     * only on entering the zone and the restore only on leaving it.
     */
    private boolean isActionDelete=false;
    private Context context;
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    private OnItemMoveListener onItemMoveListener;
    private RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }


    /**
     * Passes targetAlpha 0, so the original item is hidden for the whole drag.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View viewTarget, RecyclerView recyclerView, FoucesStaticsBean itemData, Context context) {
        startDrag(viewHolder,parent,viewTarget,recyclerView,itemData,context,0);
    }

    /**
     * Precondition: the holder's item view and the parent are already laid out, because their
     * sizes are copied for the snapshot and thresholds. A targetAlpha of exactly 0 hides the item.
     * Any value above 0 is applied as the item's alpha at the first swap attempt and reset to 1
     * when the drag ends.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View viewTarget, RecyclerView recyclerView, FoucesStaticsBean itemData, Context context,float targetAlpha) {
        // Example: if an end animation finished at t=1000 ms, calls are ignored until t=1300. A
        // second call during an active drag is ignored as well.
        if(isStartDrag||System.currentTimeMillis()-lastDragTime<ANIMATION_TIME){
            return;
        }
        holderAlpha = targetAlpha;
        mDragHolder = viewHolder;
        mDragSchedule = itemData;
        mOldPosition = mDragHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView=recyclerView;
        // Keeps the RecyclerView's parent from intercepting the gesture. clear releases this.
        if(mRecyclerView.getParent()!=null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Zeroed so that the first move only records the pointer.
        lastX = lastY = 0;
        mPageNum = 0;
        fromPosition = viewHolder.getAdapterPosition();
        this.context = context;
        // Inflated with the parent so it gets matching layout params, but not attached until the
        // explicit addView below.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        parent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] xyscreen = new int[2];
        parent.getLocationInWindow(xyscreen);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // With a navigation bar present, start the delete view below the visible screen area
        int bottomMargin = parent.getHeight();
        // On MIUI the start Y changes only when the MIUI bar is detected; elsewhere it changes
        // only when a virtual bar height above 0 is reported. Example: heightPixels 2000 with the
        // parent's window top at 100 gives a start Y of 1900 instead of the parent's height.
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(parent.getContext())) {
                bottomMargin = dm.heightPixels - xyscreen[1];
            }
        } else {
            int virtualBarHeight = ScreenUtils.getVirtualBarHeigh(parent.getContext());
            if (virtualBarHeight > 0) {
                bottomMargin = dm.heightPixels - xyscreen[1];
            }
        }
        // The delete view starts off the parent's right edge, then slides in over 300 ms until its
        // translation is 160 dp less than the parent's width and height.
        ViewCompat.setX(mDeleteView,parent.getWidth());
        ViewCompat.setY(mDeleteView,bottomMargin);

        mDeleteView.animate().translationX(parent.getWidth()-DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(parent.getHeight()-DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160)).setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator()).start();

        // Floating snapshot of the dragged item
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        // The view is added before its layout params are read, so the parent supplies non-null
        // params; their width and height are then copied from the item.
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = mDragHolder.itemView.getWidth();
        layoutParams.height = mDragHolder.itemView.getHeight();

        // Translation is zeroed before measuring, so the offset is item screen position minus
        // snapshot screen position. Example: item at (40,500) and snapshot at (0,200) give startX
        // 40 and startY 300.
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        int[] dragViewCoord = getLocationOnScreen(mDragHolder.itemView);
        int[] parentCoord =getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + dragViewCoord[0] - parentCoord[0];
        startY = ViewCompat.getTranslationY(mDragView) + dragViewCoord[1] - parentCoord[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The item's drawing cache supplies the bitmap, which FIT_XY stretches to the copied size.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        mDragView.setScaleType(ImageView.ScaleType.FIT_XY);
        mDragView.setImageDrawable(new BitmapDrawable(mDragHolder.itemView.getDrawingCache()));
        mDragView.setBackgroundResource(R.drawable.img_countdown_shadow);
        thresholdHeigth = mDragHolder.itemView.getHeight();
        // Example: a 1080 px wide parent gives 108.
        thresholdWidth = mParent.getWidth()/10;
        // From here on the parent routes its touches to mOnItemTouchListener.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);

        // Only exactly 0 hides the item; other values leave it visible until the first swap
        // attempt.
        if(targetAlpha==0f) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * targetAlpha of the current drag, checked whenever the item's alpha is applied or restored.
     */
    private float holderAlpha = 0;
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        // 0 means no window is open.
        private long directionTime = 0;

        /**
         * Returns true once DIRECTION_TIME has passed since the first call, then resets.
         */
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

        // Whether the dragged view is close enough to the delete area
        private boolean isDelete(MotionEvent event) {
            // Returns false when the delete view is not shown, so the delete zone cannot trigger.
            if(!mDeleteView.isShown()){
                return false;
            }
            // Compares a point at 70% of the snapshot's width and height against the delete view's
            // position offset by its width on both axes. Distances under 140 dp count, for example
            // 420 px at density 3.
            float x = (float) (mDragView.getX() + mDragView.getWidth()*0.7);
            float y = (float) (mDragView.getY() + mDragView.getHeight()*0.7);
            float x2 = mDeleteView.getX() + mDeleteView.getWidth();
            float y2 = mDeleteView.getY() + mDeleteView.getWidth();
            double distance = Math.sqrt(Math.pow(x2 - x, 2) + Math.pow(y2 - y, 2));
            return distance<DpPxConvertUtil.dip2pxFloat(140);
        }
        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            // Claims every touch while a drag is active, so the parent delivers them to
            // onTouchEvent.
            if (isStartDrag) {
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {

            // After release, the end animation owns the views, and later events are dropped until
            // the delayed reset.
            if (isUpDrag) return;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastX == 0 || lastY == 0) break;
                    // The snapshot follows the finger by the raw delta since the last event,
                    // independent of parent offsets.
                    translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                    if (isDelete(event)) {
                        // Runs only on entering the zone: vibrate for 100 ms, shrink the snapshot
                        // to 40%, and nudge the circle.
                        if (!isActionDelete) {
                            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                            if (vibrator != null)
                                vibrator.vibrate(100);
                            mDragView.animate().scaleX(0.4f).scaleY(0.4f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                        }
                        isActionDelete = true;
                    } else {
                        // Leaving the zone restores scale and circle; this move skips the swap
                        // check, so swapping resumes on the next move.
                        if (isActionDelete == true) {
                            mDragView.animate().scaleX(1f).scaleY(1f).setInterpolator(new DecelerateInterpolator()).setDuration(ANIMATION_TIME).start();
                            flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                        }else{
                            // A swap is considered only after a vertical move of more than 30% of
                            // the snapshot height from startY. For example, a 200 px item needs
                            // more than 60 px.
                            if (Math.abs(mDragView.getTranslationY() - startY) > (mDragView.getHeight() * 0.3f)) {
                                RecyclerView.ViewHolder target = getTargetHolder(event);
                                if (target != null) {
                                    toPosition = target.getAdapterPosition();
                                    // A target that is the item's own current slot is skipped.
                                    if (toPosition != fromPosition) {
                                        if (onItemMoveListener != null) {
                                            if(holderAlpha>0) {
                                                mDragHolder.itemView.setAlpha(holderAlpha);
                                            }
                                            // On acceptance startY moves one item height toward
                                            // the target. Example: height 200, startY 300, moving
                                            // from 2 to 3 gives startY 500 and fromPosition 3.
                                            if (onItemMoveListener.onMovePre(fromPosition, toPosition,mDragSchedule)) {
                                                if(fromPosition<toPosition){
                                                    startY+=mDragView.getHeight();
                                                }else{
                                                    startY-=mDragView.getHeight();
                                                }
                                                fromPosition = toPosition;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        isActionDelete = false;
                    }


                    // Auto-scroll when dragging near the top or bottom edge
                    if (event.getY() < thresholdHeigth) {
                        // Each move scrolls 15 px. With a 180 px item, event Y below 180 scrolls
                        // up, and parent height minus Y minus snapshot height below 90 scrolls
                        // down.
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollBy(0, -15);
                        }
                    } else if (mParent.getHeight() - event.getY() - mDragView.getHeight() < thresholdHeigth / 2) {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollBy(0,15);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.Log.i("HomeDrag","MotionEvent.ACTION_UP");

                    addViewBack();
                    // Nothing to finish if a drag never started or its views are already gone.
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;

                    // The delete view slides back out toward the parent's bottom-right.
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    // Released over the delete zone: the snapshot flies out, then onDelete gets
                    // the original position and clear runs 300 ms later. Removing the listener
                    // stops it from firing again on later animations of the same view.
                    if (isDelete(event)) {
                        mDragView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(holderAlpha>0) {
                                    mDragHolder.itemView.setAlpha(1.0f);
                                }
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onDelete(mOldPosition,mPageNum,mDragSchedule);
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
                    } else {
                        // Converts the pointer from parent coordinates to RecyclerView coordinates
                        // by subtracting the RecyclerView's on-screen offset within the parent.
                        int[] parentCoord =getLocationOnScreen(mParent);
                        int[] reCoord =getLocationOnScreen(mRecyclerView);
                        View view=mRecyclerView.findChildViewUnder(
                                event.getX()-(reCoord[0]-parentCoord[0]),
                                event.getY()-(reCoord[1]-parentCoord[1]));
                        if (view != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                            // Settles on the item under the pointer unless it is the adapter's
                            // last item. The snapshot then glides over that item in 210 ms
                            // (300*7/10). Otherwise control falls through to the return-to-start
                            // animation.
                            if (viewHolder != null && viewHolder.getAdapterPosition()!= mRecyclerView.getAdapter().getItemCount()-1) {
                                int[] schedules = getLocationOnScreen(viewHolder.itemView);
                                int[] lastdonate = getLocationOnScreen(viewHolder.itemView);
                                int[] parent = getLocationOnScreen(mDragView);
                                mDragView.animate().translationX(ViewCompat.getTranslationX(mDragView) + (schedules[0] - parent[0]))
                                        .translationY(ViewCompat.getTranslationY(mDragView) + (schedules[1] - parent[1])).setDuration(ANIMATION_TIME*7/10)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if(holderAlpha>0) {
                                                    mDragHolder.itemView.setAlpha(1.0f);
                                                }
                                                if (onItemMoveListener != null) {
                                                    // Reports the drag-start position and the last
                                                    // accepted position, not the holder that was
                                                    // released on.
                                                    onItemMoveListener.onMoveEnd(mOldPosition,fromPosition,mDragSchedule,mPageNum);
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
                                // Returning here keeps the return-to-start animation below from
                                // replacing this one.
                                return;
                            }
                        }

                        // No item under the pointer, or the last item: the snapshot returns to
                        // startX/startY, which after swaps is the slot of the last accepted
                        // position.
                        mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME)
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
                                },ANIMATION_TIME);
                                if(holderAlpha>0) {
                                    mDragHolder.itemView.setAlpha(1.0f);
                                }
                                if (onItemMoveListener != null) {
                                    onItemMoveListener.onMoveEnd(mOldPosition,fromPosition,mDragSchedule,mPageNum);
                                }
                                mDragView.animate().setListener(null);
                            }
                        }).start();
                    }
                    break;
                // Takes the same return path as a release without a target, still reporting
                // onMoveEnd. The delete zone is not checked.
                case MotionEvent.ACTION_CANCEL:
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.animate().translationX(startX).translationY(startY).setDuration(ANIMATION_TIME)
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
                            },ANIMATION_TIME);
                            if(holderAlpha>0) {
                                mDragHolder.itemView.setAlpha(1.0f);
                            }
                            if (onItemMoveListener != null) {
                                onItemMoveListener.onMoveEnd(mOldPosition,fromPosition,mDragSchedule,mPageNum);
                            }
                            mDragView.animate().setListener(null);
                        }
                    }).start();
                    break;
                // Any other action hides the delete target and clears after 300 ms, without
                // callbacks and without setting lastDragTime.
                default:
                    mDeleteView.animate().translationX(mParent.getWidth()).translationY(mParent.getHeight()).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
                    mDragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                        }
                    }, ANIMATION_TIME);
                    break;
            }
            // Saved for the next move's delta.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };


    /**
     * Returns null when no child lies under the pointer, such as over gaps or outside the list. It
     * uses the same coordinate conversion as the release handling.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentCoord =getLocationOnScreen(mParent);
        int[] reCoord =getLocationOnScreen(mRecyclerView);
        View view=mRecyclerView.findChildViewUnder(
                event.getX()-(reCoord[0]-parentCoord[0]),
                event.getY()-(reCoord[1]-parentCoord[1]));

        if (view != null) {
           return mRecyclerView.getChildViewHolder(view);
        }
        return null;
    }




    /**
     * Removes both overlay views, releases the parent's intercept block and shows the item again
     * straight away. Requires mRecyclerView to be set, because the reset is posted on it.
     */
    private void clear() {
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            LogUtil.Log.i("HomeDrag","mDragView.clear");
            mParent.requestLayout();
        }
        if(mRecyclerView!=null&&mRecyclerView.getParent()!=null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if(mDragHolder!=null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }

        // For the next second isStartDrag stays true, so startDrag returns early and
        // onInterceptTouchEvent keeps claiming touches. Only then are the fields nulled and a new
        // drag can begin.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStartDrag = false;
                isUpDrag=false;
                mPageNum = 0;
                mDragHolder = null;
                mDragSchedule = null;
                mDragView = null;
                mParent = null;
                mDeleteView = null;
            }

        },1000);
    }

    private int[] getLocationOnScreen(View view){
        int[] schedules = new int[2];
        view.getLocationOnScreen(schedules);
        return schedules;
    }

    /**
     * Adds the deltas to the current translation, so the snapshot's position builds up over
     * successive move events.
     */
    private void translationTarget(float x, float y) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + x);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + y);
    }
}
