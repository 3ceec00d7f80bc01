/*
 * Lets a user drag an item out of one of four quadrant lists and drop it either on another
 * quadrant or on a delete target. startDrag hides the pressed item and lays a bitmap copy of it
 * and a delete view over the given DragParentFrameLayout. It then installs a dispatch listener on
 * that layout. From then on the listener takes every touch and moves the copy by raw-coordinate
 * deltas. On release it reports onDelete or onMoveEnd to the OnItemMoveListener, and clear removes
 * the overlays. Drag state lives in instance fields shared by startDrag, the listener and clear,
 * so each instance tracks one drag at a time.
 */
package com.calvovo.module_schedule.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 象限小组件拖放
 */
public class QuadrantWidgetTouchDrag {
    private ImageView mDragView;
    /**
     * Root view searched for the four quadrant lists; their order in allLayoutViews gives the
     * index reported to onMoveEnd.
     */
    private View mViewGroup;
    /**
     * Milliseconds used both as the slide duration of the delete view and as the minimum gap after
     * a finished drag before startDrag accepts a new one.
     */
    private final int ANIMATION_TIME = 300;
    private final int DIRECTION_TIME = 600;
    /**
     * True from startDrag until clear; while set, the listener's onInterceptTouchEvent claims
     * every touch.
     */
    private boolean isStartDrag = false;
    /**
     * Set on release so that events arriving during the exit animations are ignored; clear resets
     * it.
     */
    private boolean isUpDrag = false;
    private ScheduleModel scheduleModel;
    private RecyclerView.ViewHolder mDragHolder;
    private int toPosition, mOldPosition;
    /**
     * lastX and lastY hold the previous raw touch point; 0 means no baseline yet, so the next move
     * only records one.
     */
    private float startX, startY, lastX, lastY;
    private DragParentFrameLayout mParent;
    private RecyclerView mRecyclerView;
    private long lastDragTime = 0L;
    private OnItemMoveListener onItemMoveListener;


    /**
     * Callbacks for the end of a drag: onDelete gets the original position and model, and
     * onMoveEnd gets the original position plus the quadrant index 0 to 3.
     */
    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0x0;
        int DIRECTION_RIGHT = 0x1;


        void onDelete(int position, ScheduleModel scheduleModel);

        boolean onMovePre(int fromPosition, int toPosition, ScheduleModel scheduleModel);

        void onMoveEnd(int fromPosition, int toPosition, ScheduleModel scheduleModel);
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public QuadrantWidgetTouchDrag(View viewGroup) {
        this.mViewGroup = viewGroup;
    }

    private View mDeleteView;
    private View flCircle;

    /**
     * The caller supplies the holder's position and model, which are passed back unchanged in
     * onDelete or onMoveEnd. A call within ANIMATION_TIME ms of the last finished drag is ignored,
     * so a new drag cannot begin while the previous overlays are still being removed.
     */
    public void startDrag(Context context, RecyclerView.ViewHolder holder, final DragParentFrameLayout parent, RecyclerView recyclerView, ScheduleModel scheduleModel, int position) {
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        mDragHolder = holder;
        this.scheduleModel = scheduleModel;
        mOldPosition = position;
        isStartDrag = true;
        this.mParent = parent;
        this.mRecyclerView = recyclerView;
        // Stops ancestors of the list from taking the gesture away; clear releases this.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        lastX = 0;
        lastY = 0;

        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete, mParent, false);
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] locations = new int[2];
        parent.getLocationInWindow(locations);
        //View删除
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Places the delete view at the screen's bottom-right corner, given in parent coordinates
        // by subtracting the parent's window position. For example, a 1080x2340 screen with the
        // parent at (0,100) gives (1080,2240).
        ViewCompat.setX(mDeleteView, dm.widthPixels - locations[0]);
        ViewCompat.setY(mDeleteView, dm.heightPixels - locations[1]);
        // Moves its translation 160dp less on each axis, so the delete view slides up and left
        // into the corner.
        mDeleteView.animate().translationX(dm.widthPixels - locations[0] - DpPxConvertUtil.dip2px(context, 160)).translationY(dm.heightPixels - locations[1] - DpPxConvertUtil.dip2px(context, 160)).setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator()).start();
        mDragView = new ImageView(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        mDragView.setX(0);
        mDragView.setY(0);

        //初始化位置offset
        int[] start = getLocationOnScreen(mDragHolder.itemView);
        int[] end = getLocationOnScreen(mDragView);
        // Shifts the copy by the difference between the item's and the copy's screen positions so
        // that it lands over the item.
        startX = mDragView.getTranslationX() + start[0] - end[0];
        startY = mDragView.getTranslationY() + start[1] - end[1];
        mDragView.setTranslationX(startX);
        mDragView.setTranslationY(startY);

        //大小一致
        ViewGroup.LayoutParams params = mDragView.getLayoutParams();
        params.width = mDragHolder.itemView.getWidth();
        params.height = mDragHolder.itemView.getHeight();
        mDragView.setLayoutParams(params);
        // The item's drawing cache supplies the copy's image; the white background fills any
        // transparent areas.
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        mDragView.setImageBitmap(mDragHolder.itemView.getDrawingCache());
        mDragView.setBackgroundColor(Color.WHITE);
        mParent.setOnDispatchTouchListener(
                mOnItemTouchListener
        );
        // Hidden so that only the copy shows; clear makes it visible again.
        holder.itemView.setVisibility(View.INVISIBLE);
        VibrateUtil.vibrate(context, 80);


    }

    private boolean isActionDelete = false;
    /**
     * Handles all touches on the parent during a drag. Move events drag the copy and toggle the
     * delete highlight, and the release event decides between delete and move.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {
        private long directionTime = 0L;

        // 首次调用开始计时，超过DIRECTION_TIME后返回true并重置
        private boolean isDirectionAction() {
            if (directionTime == 0L) {
                directionTime = System.currentTimeMillis();
                return false;
            }
            if (System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
                directionTime = 0L;
                return true;
            }
            return false;
        }

        // Measures from a point 70% across and down the copy to a point offset from the delete
        // view's origin by its width on both axes. Scaling the copy does not change getWidth, so
        // the point uses the unscaled size. For example, a copy at (100,200) that is 200x100 gives
        // (240,270).
        private boolean isDelete(MotionEvent e) {
            if (!mDeleteView.isShown()) {
                return false;
            }
            float originPointX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
            float originPointY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
            float endPointX = mDeleteView.getX() + mDeleteView.getWidth();
            float endPointY = mDeleteView.getY() + mDeleteView.getWidth();
            double size = Math.sqrt(Math.pow(endPointX - originPointX, 2) + Math.pow(endPointY - originPointY, 2));
            // The item counts as dropped on delete when that distance is under 140dp.
            return size < DpPxConvertUtil.dip2pxFloat(140f);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (isStartDrag)
                return true;
            else
                return false;
        }

        @Override
        public void onTouchEvent(MotionEvent e) {
            // After release, the remaining events of the gesture are dropped until clear resets
            // the flag.
            if (isUpDrag) {
                return;
            }
            switch (e.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mDragView == null) {
                        return;
                    }
                    isUpDrag = true;
                    // The delete view always slides back out toward the parent's bottom-right,
                    // whichever path follows.
                    mDeleteView.animate()
                            .translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(300)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // Delete path: the copy flies off first; only when its animation ends is
                    // onDelete called, and clear runs a further ANIMATION_TIME later.
                    if (isDelete(e)) {
                        mDragView.animate()
                                .translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (onItemMoveListener != null)
                                            onItemMoveListener.onDelete(mOldPosition, scheduleModel);
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        },ANIMATION_TIME);
                                        // ViewPropertyAnimator keeps its listener for later
                                        // animations, so it is removed here to keep onDelete from
                                        // firing again.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    } else {
                        // Move path: the drop target is the quadrant under the release point, and
                        // the overlays are removed at once.
                        toPosition = findChildViewPosition(e.getRawX(), e.getRawY());
                        if (onItemMoveListener != null)
                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition, scheduleModel);
                        lastDragTime = System.currentTimeMillis();
                        mDragView.animate().setListener(null);
                        clear();
                    }
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move after startDrag only sets the baseline, because lastX and
                    // lastY were reset to 0.
                    if ((lastX != 0 && lastY != 0)) {
                        translationTarget(e.getRawX() - lastX, e.getRawY() - lastY);
                        if (isDelete(e)) {
                            // isActionDelete makes the shrink or restore animation start once per
                            // entry into or exit from the delete zone, rather than on every move
                            // event.
                            if (!isActionDelete) {
                                mDragView.animate()
                                        .scaleX(0.4f)
                                        .scaleY(0.4f)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setDuration(300)
                                        .start();
                                // Nudges the delete circle 15px up and left as a highlight; the
                                // else branch returns it to 0.
                                flCircle.animate().translationX(-15f).translationY(-15f).setDuration(100).start();
                            }
                            isActionDelete = true;
                        } else {
                            if (isActionDelete) {
                                mDragView.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setDuration(300)
                                        .start();
                                flCircle.animate().translationX(0f).translationY(0f).setDuration(100).start();
                            }
                            isActionDelete = false;
                        }
                    }
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                    break;
                // Other actions, such as the initial down, only record the baseline point.
                default:
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                    break;
            }
        }
    };

    /**
     * Converts event coordinates from the parent's frame to the list's frame by subtracting the
     * screen offset between them. Returns the holder under that point, or null when no child is
     * there.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent e) {
        int[] parentLocation = getLocationOnScreen(mParent);
        int[] recyclerViewLocation = getLocationOnScreen(mRecyclerView);
        float x = e.getX() - (recyclerViewLocation[0] - parentLocation[0]);
        float y = e.getY() - (recyclerViewLocation[1] - parentLocation[1]);
        View view = mRecyclerView.findChildViewUnder(x, y);
        if (view != null) {
            return mRecyclerView.getChildViewHolder(view);
        }
        return null;
    }

    /**
     * Undoes startDrag: removes both overlays, releases the intercept request and shows the item
     * again. It must run before the holder is nulled. mRecyclerView is kept.
     */
    private void clear() {
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if (mRecyclerView != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (mDragHolder != null) {
            mDragHolder.itemView.setVisibility(View.VISIBLE);
        }
        isStartDrag = false;
        isUpDrag = false;
        mDragHolder = null;
        scheduleModel = null;
        mDragView = null;
        mParent = null;
        mDeleteView = null;
    }


    /**
     * Adds the move deltas to the copy's current translation, so the copy follows the finger from
     * its start offset.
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
     * Returns the index of the first quadrant whose on-screen bounds contain the raw point. Order
     * is top-left 0, top-right 1, bottom-left 2, bottom-right 3, and a point outside all of them
     * gives 0.
     */
    private int findChildViewPosition(float x, float y) {
        List<View> lists = allLayoutViews();
        for (int i = 0; i < lists.size(); i++) {
            if (isInside(lists.get(i), x, y)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Compares the point with the view's on-screen rectangle, with edges inclusive, matching the
     * raw event coordinates passed in.
     */
    private boolean isInside(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight()) {
            return true;
        }
        return false;
    }

    private List<View> allLayoutViews() {
        List<View> list = new ArrayList<>();
        list.add(mViewGroup.findViewById(R.id.qc_tl_rv));
        list.add(mViewGroup.findViewById(R.id.qc_tr_rv));
        list.add(mViewGroup.findViewById(R.id.qc_bl_rv));
        list.add(mViewGroup.findViewById(R.id.qc_br_rv));
        return list;
    }

}
