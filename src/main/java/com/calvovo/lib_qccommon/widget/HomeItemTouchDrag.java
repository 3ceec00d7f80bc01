/*
 * Runs a drag-and-drop gesture for one RecyclerView item inside a DragParentFrameLayout. startDrag
 * must come first: it lays a bitmap snapshot of the item over the parent, slides a delete-or-hide
 * target in from the bottom-right corner, moves the bottom add view out, and installs a touch
 * listener on the parent. That listener moves the snapshot with the finger and asks
 * OnItemMoveListener.onMovePre to reorder items as the snapshot passes 30% of its height. It
 * scrolls the outer RecyclerView near the edges and, on release, reports onDelete or onMoveEnd.
 * The fields hold one drag's state, which clear resets partly at once and partly one second later.
 */
package com.calvovo.lib_qccommon.widget;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;

public class HomeItemTouchDrag {
    /**
     * Milliseconds used for most animations, for the delay before clear, and as the minimum gap
     * between the end of one drag and the next startDrag.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Dwell time in milliseconds that isDirectionAction waits before it returns true.
     */
    private final int DIRECTION_TIME = 600;
    private Context context;
    private RecyclerView parentRecycleView;
    private OnItemMoveListener onItemMoveListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mDragHolder;
    private ScheduleModel mDragSchedule;
    private View mDragView;
    /**
     * Adapter position at drag start. It is reported to onMoveEnd and onDelete unchanged, while
     * fromPosition follows every accepted move.
     */
    private int mOldPosition;
    private DragParentFrameLayout mParent;
    /**
     * Height of the add view, or 0 without one. ACTION_MOVE scrolls the outer list down once the
     * space under the snapshot drops below half of it.
     */
    private int thresholdHeigth = 0;
    private int thresholdWidth = 0;
    /**
     * isStartDrag makes the parent intercept touches. isUpDrag stops further handling once a
     * release animation has begun. Both are reset only in the delayed part of clear.
     */
    private boolean isStartDrag = false;
    private boolean isUpDrag = false;
    /**
     * Stamped when a drag's end animation finishes; startDrag compares against it to throttle
     * restarts.
     */
    private long lastDragTime = 0;
    private int mPageNum = 0;
    private int fromPosition;
    /**
     * startX and startY are the snapshot's translation at its home slot. startY shifts with
     * accepted moves, so a release without a target animates back to the item's current slot.
     */
    private float startX;
    private float startY;
    /**
     * Raw screen coordinates of the previous handled event; 0 means none has been recorded since
     * startDrag.
     */
    private float lastX;
    private float lastY;
    private View mAddView;
    private View mDeleteView;
    /**
     * True while the snapshot is inside the delete zone, so the shrink, vibration and circle nudge
     * run only on entering or leaving it.
     */
    private boolean isActionDelete = false;
    /**
     * Last adapter position found under the finger, or -1 if none was found since the last clear;
     * passed to onMoveEnd.
     */
    private int toPosition = -1;
    /**
     * 0 hides the original item during the drag; a positive value keeps it visible and dims it to
     * this alpha.
     */
    private float holderAlpha = 0;
    private View flCircle;
    private TextView tv_delete;

    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0;
        int DIRECTION_RIGHT = 1;

        /**
         * Called during the drag with the current and hovered positions; returning true makes the
         * drag adopt toPosition as its new slot.
         */
        boolean onMovePre(int fromPosition, int toPosition, ScheduleModel scheduleModel);

        /**
         * pageNum receives mPageNum, which this class only ever sets to 0.
         */
        void onMoveEnd(int fromPosition, int toPosition, ScheduleModel scheduleModel, int pageNum);

        void onDelete(int fromPosition, int pageNum, ScheduleModel scheduleModel);

    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    //发起监听触摸事件的RecyclerView
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Same as the full overload with holderAlpha 0, so the original item is hidden while dragging.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View bottomLinearLayout, RecyclerView r,
                          ScheduleModel scheduleModel, RecyclerView parentrecycleView, Context context) {
        startDrag(viewHolder, parent, bottomLinearLayout, r, scheduleModel, parentrecycleView, context, 0);
    }

    public void startDrag(final RecyclerView.ViewHolder viewHolder, DragParentFrameLayout parent, View bottomLinearLayout, RecyclerView r,
                          ScheduleModel scheduleModel, RecyclerView parentrecycleView, Context context, float holderAlpha) {
        // Ignores a new drag within 300 ms of the last drag ending, e.g. a drag ending at t and a
        // call at t + 200 ms does nothing.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = holderAlpha;
        mDragHolder = viewHolder;
        mDragSchedule = scheduleModel;
        mOldPosition = viewHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = parent;
        mRecyclerView = r;
        // Keeps ancestors such as the outer list from taking the gesture over as a scroll; clear
        // gives interception back.
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Zeroed so the first ACTION_MOVE only records its position instead of jumping the
        // snapshot by a full raw coordinate.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = viewHolder.getAdapterPosition();
        parentRecycleView = parentrecycleView;
        this.context = context;
        mAddView = bottomLinearLayout;
        // Inflated against mParent for its layout params but not attached until the addView below.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete_coomon, mParent, false);
        // For child tasks the target is GONE, so isShown is false and isDelete can never return
        // true.
        if (scheduleModel != null && scheduleModel.getDefaultEntity() != null && scheduleModel.getDefaultEntity().isChildTask()) {
            mDeleteView.setVisibility(View.GONE);
        }
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        tv_delete = (TextView) mDeleteView.findViewById(R.id.tv_delete_view);
        ImageView im_delete_icon = (ImageView) mDeleteView.findViewById(R.id.im_delete_icon);
        // A special type other than "0" switches the target to hide text, icon and background; a
        // null model or entity keeps the delete text.
        if (scheduleModel != null && scheduleModel.getDefaultEntity() != null && !"0".equals(scheduleModel.getDefaultEntity().getSpecialtype())) {
            tv_delete.setText(context.getResources().getString(R.string.planPage_DragHide_txt));
            im_delete_icon.setImageResource(R.drawable.common_icon_hide_white);
            flCircle.setBackgroundResource(R.drawable.oval_636369);
        } else {
            tv_delete.setText(context.getResources().getString(R.string.planPage_Dragdel_txt));
        }

        int[] location = new int[2];
        mParent.getLocationInWindow(location);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Start height of the target. When MIUI reports its bar, or another ROM reports a virtual
        // bar height above 0, it becomes the display height minus the parent's top in the window.
        int realHeight = mParent.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(mParent.getContext())) {
                realHeight = displayMetrics.heightPixels - location[1];
            }
        } else {
            if (ScreenUtils.getVirtualBarHeigh(mParent.getContext()) > 0) {
                realHeight = displayMetrics.heightPixels - location[1];
            }
        }
        // The target starts beyond the parent's right and bottom edges and then slides until it
        // sits 160dp in from both.
        ViewCompat.setX(mDeleteView, mParent.getWidth());
        ViewCompat.setY(mDeleteView, realHeight);
        mDeleteView.animate().translationX(mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(mParent.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        if (mAddView != null) {
            // Moves the add view 160dp right and down, accelerating, out of the corner the target
            // takes over.
            mAddView.animate().translationY(DpPxConvertUtil.dip2px(context, 160)).translationX(DpPxConvertUtil.dip2px(context, 160))
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
        // Snapshot view. addView gives it default layout params, which are resized to the item
        // before the next layout pass.
        mDragView = new View(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = mDragHolder.itemView.getWidth();
        layoutParams.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0f);
        ViewCompat.setY(mDragView, 0f);
        int[] dragLocation = getLocationOnScreen(mDragHolder.itemView);
        int[] fromLocation = getLocationOnScreen(mDragView);

        // The screen offset between item and snapshot is added to the translation so the snapshot
        // covers the item; e.g. an item at screen y 640 and a snapshot at y 240 give startY 400.
        startX = ViewCompat.getTranslationX(mDragView) + dragLocation[0] - fromLocation[0];
        startY = ViewCompat.getTranslationY(mDragView) + dragLocation[1] - fromLocation[1];

        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The item's drawing cache is built, turned into a bitmap for the snapshot background,
        // then disabled again.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        mDragHolder.itemView.setDrawingCacheEnabled(false);
        thresholdHeigth = mAddView != null ? mAddView.getHeight() : 0;
        // One tenth of the parent width, e.g. 108 for a 1080px parent.
        thresholdWidth = mParent.getWidth() / 10;
        // From here the parent routes touches to mOnItemTouchListener, which works on the fields
        // set above.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        if (holderAlpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
        VibrateUtil.vibrate(context, 100);
    }


    /**
     * Turns parent-relative touch coordinates into RecyclerView coordinates by subtracting the
     * lists's screen offset from the parent. A list 200px below the parent's top and a touch at y
     * 500 look up the child at y 300; null when no child is there.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] parentLoc = getLocationOnScreen(mParent);
        int[] toLoc = getLocationOnScreen(mRecyclerView);
        float toX = event.getX() - (toLoc[0] - parentLoc[0]);
        float toY = event.getY() - (toLoc[1] - parentLoc[1]);
        View toView = mRecyclerView.findChildViewUnder(toX, toY);
        if (toView != null) {
            return mRecyclerView.getChildViewHolder(toView);
        } else {
            return null;
        }
    }

    /**
     * Visual cleanup runs at once; the add view animates back and both overlays leave the parent.
     */
    private void clear() {
        addViewBack();
        toPosition = -1;
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            LogUtil.Log.i("HomeDrag", "mDragView.clear");
            mParent.requestLayout();
        }
        if (mRecyclerView != null && mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        // Flags and references are reset one second later. Until then isStartDrag still intercepts
        // and isUpDrag makes onTouchEvent return early, so stray touches are swallowed.
        if (mRecyclerView != null) {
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
    }

    private void addViewBack() {
        // Animates back only when both translations are non-zero, i.e. after startDrag moved the
        // view, so a second call does not restart it.
        if (mAddView != null && mAddView.getTranslationY() != 0 && mAddView.getTranslationX() != 0) {
            mAddView.animate().translationY(0f).translationX(0f)
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * The first call stamps the time and returns false. A later call more than 600 ms after the
     * stamp clears it and returns true, and calls inside the window return false. A stamp at t
     * gives false at t + 500 and true at t + 700.
     */
    private boolean isDirectionAction() {
        if (directionTime == 0) {
            directionTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
            directionTime = 0;
            return true;
        }
        return false;
    }


    /**
     * Moves the snapshot by a delta on top of its current translation rather than to an absolute
     * point.
     */
    private void translationTarget(float dX, float dY) {
        float newX = ViewCompat.getTranslationX(mDragView) + dX;
        float newY = ViewCompat.getTranslationY(mDragView) + dY;
        ViewCompat.setTranslationX(mDragView, newX);
        ViewCompat.setTranslationY(mDragView, newY);
    }

    private int[] getLocationOnScreen(View view) {
        int loc[] = new int[2];
        view.getLocationOnScreen(loc);
        return loc;
    }

    private long directionTime = 0;
    /**
     * Installed on the parent by startDrag; it stays in place after clear, but intercepts only
     * while isStartDrag is true.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {


        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Once release or cancel has begun, events are ignored and lastX and lastY stay
            // frozen.
            if (isUpDrag) {
                return;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Without a previous position there is no delta yet; the event only records
                    // one at the end.
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }

                    /**
                     * drag view
                     */
                    float deltaX = event.getRawX() - lastX;
                    float deltaY = event.getRawY() - lastY;
                    translationTarget(deltaX, deltaY);
                    // The first move into the delete zone vibrates, shrinks the snapshot to 40%
                    // and nudges the circle 15px up-left.
                    if (isDelete(event)) {
                        if (!isActionDelete) {
                            VibrateUtil.vibrate(context, 100);
                            mDragView.animate().scaleX(0.4f).scaleY(0.4f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(300)
                                    .start();
                            flCircle.animate().translationX(-15).translationY(-15)
                                    .setDuration(100)
                                    .start();
                        }
                        isActionDelete = true;
                    } else {
                        // Leaving the delete zone restores scale and circle, and the swap check is
                        // skipped for that event. Otherwise a swap is tried only once the vertical
                        // offset from startY exceeds 30% of the snapshot height: with 200px, 61px
                        // qualifies and 60 does not.
                        if (isActionDelete) {
                            mDragView.animate().scaleX(1f).scaleY(1f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(300)
                                    .start();
                            flCircle.animate().translationX(0).translationY(0)
                                    .setDuration(100)
                                    .start();
                        } else if (Math.abs(mDragView.getTranslationY() - startY) > 0.3f * mDragView.getHeight()) {

                            /**
                             * drag swap item
                             */
                            RecyclerView.ViewHolder viewHolder = getTargetHolder(event);
                            if (viewHolder != null) {//获取的itemView不为空
                                // Recorded even when it equals fromPosition, so onMoveEnd gets the
                                // last hovered slot.
                                toPosition = viewHolder.getAdapterPosition();
                                LogUtils.d("toPosition:" + toPosition);
                                if (toPosition != fromPosition) {

                                    if (onItemMoveListener != null) {
                                        // The original item is dimmed at the first attempt to move
                                        // to another slot and restored to 1 in each end callback.
                                        if (holderAlpha > 0) {
                                            mDragHolder.itemView.setAlpha(holderAlpha);
                                        }
                                        // A true result means the move was accepted. startY then
                                        // shifts one item height per position toward the new slot, so the next
                                        // 30% check and any snap-back measure from there, and
                                        // fromPosition follows.
                                        if (onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule)) {
                                            // With a 200px snapshot, a move from 2 to 4 raises
                                            // startY by 400, and a move from 5 to 3 lowers it by
                                            // 400.
                                            if (fromPosition < toPosition) {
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
                        // Cleared on every move outside the zone, including the one that restored
                        // the snapshot.
                        isActionDelete = false;
                    }
                    int[] parentLoc = getLocationOnScreen(mParent);
                    int[] toLoc = getLocationOnScreen(mRecyclerView);
                    // Despite its name, toX holds the touch's vertical position relative to the
                    // inner list's top.
                    float toX = event.getY() - (toLoc[1] - parentLoc[1]);
                    // Above the inner list the outer list scrolls up 15px per move. Otherwise it
                    // scrolls down 15px when the space under the snapshot is under half of
                    // thresholdHeigth.
                    if (toX < 0) {
                        if (parentRecycleView != null) {
                            parentRecycleView.scrollBy(0, -15);
                        }
                    } else if ((mParent.getHeight() - event.getY() - mDragView.getHeight()) < thresholdHeigth / 2) {
                        if (parentRecycleView != null) {
                            parentRecycleView.scrollBy(0, 15);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // Cancel behaves like a release without a target: the target leaves, the
                    // snapshot returns home and onMoveEnd reports the last hovered slot.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    mDragView.animate()
                            .translationX(startX).translationY(startY)
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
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
                                        // The animator keeps its listener for later animations of
                                        // the view, so it is removed once it has fired.
                                        mDragView.animate().setListener(null);
                                    }
                                    if (holderAlpha > 0) {
                                        mDragHolder.itemView.setAlpha(1);
                                    }
                                    if (onItemMoveListener != null) {
                                        onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                    }
                                }
                            })
                            .start();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    LogUtil.Log.i("HomeDrag", "MotionEvent.ACTION_UP");
                    // Runs before the null check, so the add view returns even when no snapshot
                    // exists.
                    addViewBack();
                    if (mDragView == null) {
                        return;
                    }
                    // Set first so no later event interrupts the end animation.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // Dropping in the delete zone flies the snapshot to the parent's bottom-right
                    // corner before onDelete is called with the start position.
                    if (isDelete(event)) {
                        mDragView.animate()
                                .translationX(mParent.getWidth()).translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (holderAlpha > 0) {
                                            mDragHolder.itemView.setAlpha(1);
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete(mOldPosition, mPageNum, mDragSchedule);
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
                    } else {
                        int[] parentLoc = getLocationOnScreen(mParent);
                        int[] toLoc = getLocationOnScreen(mRecyclerView);
                        // Looks up the child under the finger in inner-list coordinates, as
                        // getTargetHolder does.
                        View targetView = mRecyclerView.findChildViewUnder(event.getX() - (toLoc[0] - parentLoc[0]), event.getY() - (toLoc[1] - parentLoc[1]));
                        if (targetView != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(targetView);
                            if (viewHolder != null) {
                                // A drop on any other child snaps the snapshot onto that child; a
                                // drop on the last item, or on no child, falls through to the
                                // return-home path below.
                                if (viewHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {//不为默认最后一个
                                    int[] target = new int[2];
                                    targetView.getLocationOnScreen(target);
                                    int[] fromLoc = getLocationOnScreen(targetView);
                                    int[] dragLoc = getLocationOnScreen(mDragView);
                                    // The snap uses 210 ms, shorter than the 300 ms used
                                    // elsewhere, and moves by the screen offset between snapshot
                                    // and target.
                                    mDragView.animate()
                                            .translationX(ViewCompat.getTranslationX(mDragView) + fromLoc[0] - dragLoc[0])
                                            .translationY(ViewCompat.getTranslationY(mDragView) + fromLoc[1] - dragLoc[1])
                                            .setDuration(ANIMATION_TIME - 90)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {

                                                    if (holderAlpha > 0) {
                                                        mDragHolder.itemView.setAlpha(1);
                                                    }
                                                    if (onItemMoveListener != null) {
                                                        onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                                    }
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
                                                }
                                            })
                                            .start();
                                    // Returns so the return-home animation below does not also
                                    // start; lastX and lastY stay as they were.
                                    return;
                                }
                            }
                        }
                        // Sends the snapshot back to startY, which already reflects accepted
                        // moves, then reports onMoveEnd.
                        mDragView.animate()
                                .translationX(startX).translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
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
                                            if (holderAlpha > 0) {
                                                mDragHolder.itemView.setAlpha(1);
                                            }
                                            if (onItemMoveListener != null) {
                                                onItemMoveListener.onMoveEnd(mOldPosition, toPosition, mDragSchedule, mPageNum);
                                            }
                                            mDragView.animate().setListener(null);
                                        }
                                    }
                                })
                                .start();
                    }
                    break;
                }
                default: {
                    // any other action ends the drag: hide the delete area and clean up
                    mDeleteView.animate().translationX(mParent.getWidth())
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
            }
            // Every handled event, including the default branch, records its raw position as the
            // base for the next move delta.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }

        // Measures from the point 70% across and down the snapshot to the target's right edge at
        // its top plus its width, and counts under 140dp as delete. A 60px by 80px gap gives
        // 100px, which is a delete.
        private boolean isDelete(MotionEvent event) {
            boolean isDelete = false;
            // A target that is not shown, such as a GONE one for child tasks, never counts as a
            // hit.
            if (mDeleteView.isShown()) {
                float dx = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
                float dy = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
                float tx = mDeleteView.getX() + mDeleteView.getWidth();
                float ty = mDeleteView.getY() + mDeleteView.getWidth();
                double threeDistance = Math.sqrt(Math.pow((tx - dx), 2) + Math.pow((ty - dy), 2));
                if (threeDistance < DpPxConvertUtil.dip2pxFloat(140)) {
                    isDelete = true;
                }
            }
            return isDelete;
        }
    };

}
