/*
 * Lets the user drag a snapshot of a bill list item over a parent layout and drop it on a delete
 * target. startDrag copies the item's image into an ImageView overlay, slides a delete view in
 * from the bottom-right corner and registers a listener that makes the parent route all touch
 * events here while a drag is active. Moves shift the copy by raw-coordinate deltas, and entering
 * or leaving the delete zone triggers vibration and scale feedback. On release the copy either
 * flies off (onDelete) or returns to its start (onMoveEnd), and clear() removes both overlays one
 * animation time later.
 */
package com.calvovo.module_accounting.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_accounting.R;

public class BillMainItemTouch {
    private BillMonthBean scheduleBean;
    private ImageView mDragView;
    private View mDeleteView;
    private DispatchTouchEnable mParent;
    private View flCircle;
    private float startX, startY;
    private final int ANIMATION_TIME = 300;
    private OnItemMoveListener onItemMoveListener;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Read by the dispatch listener's onInterceptTouchEvent, so while it is true the parent sends
     * every event here instead of to its children.
     */
    private boolean isStartDrag = false;//是否正在拖拽
    /**
     * Set on release so events arriving during the closing animations are ignored until clear()
     * resets it.
     */
    private boolean isUpDrag = false;

    /**
     * Stamped when a release animation ends, while clear() is still pending for one more
     * ANIMATION_TIME.
     */
    private long lastDragTime = 0;

    public void startDrag(BillMonthBean schedule, View scheduleView,
                          DragParentCoordinatorLayout mParentView, OnItemMoveListener onItemMoveListener) {
        // Refuses a new drag within ANIMATION_TIME of the last release; otherwise the pending
        // clear() would remove the new drag's overlays and null its fields.
        if (System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        if (scheduleView == null || mParentView == null) {
            return;
        }
        this.scheduleBean = schedule;
        this.onItemMoveListener = onItemMoveListener;
        //开启拦截
        isStartDrag = true;
        mParent = mParentView;
        // Zeroed so the first MOVE only records a base position rather than jumping by the
        // distance from a stale coordinate.
        lastX = 0;
        lastY = 0;
        //计算高度
        mDeleteView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_drag_touch_delete, (ViewGroup) mParent, false);
        mParent.addView(mDeleteView);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        int[] location = new int[2];
        mParentView.getLocationInWindow(location);

        DisplayMetrics displayMetrics = scheduleView.getContext().getResources().getDisplayMetrics();
        // Starting Y for the delete view: the parent height by default, replaced in the two
        // branches below by the display height minus the parent's top in the window, so the view
        // starts below the visible area.
        int activityViewHeight = mParentView.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(scheduleView.getContext())) {
                activityViewHeight = displayMetrics.heightPixels - location[1];
            }
        } else {
            //判断是否包括虚拟按键
            if (ScreenUtils.getVirtualBarHeigh(scheduleView.getContext()) > 0) {
                activityViewHeight = displayMetrics.heightPixels - location[1];
            }
        }

        ViewCompat.setTranslationX(mDeleteView, mParentView.getWidth());
        ViewCompat.setTranslationY(mDeleteView, activityViewHeight);
        // Slides from fully offset (width, height) to 160dp in from the bottom-right, e.g. a
        // 1080x1920 px parent at density 3 ends with the view's top-left at (600, 1440).
        mDeleteView.animate().translationX(mParentView.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(mParentView.getHeight() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        mDragView = new ImageView(scheduleView.getContext());
        mParent.addView(mDragView);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                scheduleView.getWidth(), scheduleView.getHeight());
        mDragView.setLayoutParams(layoutParams);
        // The copy is pinned at 0,0, then translated by the gap between the item's and the copy's
        // screen positions so it covers the item exactly; e.g. item at (40, 700) and copy at (0,
        // 200) gives translation (40, 500).
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        int[] location1 = getLocationOnScreen(scheduleView);
        int[] location2 = getLocationOnScreen(mDragView);
        // startX and startY are kept as the return target for a release outside the delete zone.
        startX = ViewCompat.getTranslationX(mDragView) + location1[0] - location2[0];
        startY = ViewCompat.getTranslationY(mDragView) + location1[1] - location2[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The cache bitmap is copied before the cache is disabled, since disabling releases it; a
        // null cache yields an empty drawable.
        scheduleView.setDrawingCacheEnabled(true);
        scheduleView.buildDrawingCache();
        mDragView.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap cache = scheduleView.getDrawingCache();
        BitmapDrawable bd = new BitmapDrawable(cache == null ? null : cache.copy(cache.getConfig(), false));
        scheduleView.setDrawingCacheEnabled(false);
        mDragView.setImageDrawable(bd);
        mDragView.setBackgroundResource(R.drawable.img_countdown_shadow);
        // The listener stays registered after clear(); once isStartDrag is false it stops
        // intercepting, so children get touches again.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
    }

    private void clear() {
        // Resets every flag and drops the overlay references, so the next startDrag begins from a
        // blank state.
        isStartDrag = false;
        isUpDrag = false;
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        mDragView = null;
        mParent = null;
        mDeleteView = null;
        isActionDelete = false;
    }

    private float lastX, lastY;
    private boolean isActionDelete = false;

    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener = new DispatchTouchEnable.OnDispatchTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isStartDrag;
        }

        @Override
        public void onTouchEvent(final MotionEvent event) {
            if (isUpDrag) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first MOVE after startDrag only records a position, because there is no
                    // previous raw point to take a delta from.
                    if (lastX == 0 || lastY == 0) {
                        break;
                    }
                    // Deltas use raw screen coordinates, which do not change when the copy itself
                    // moves under the finger.
                    translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                    if (isDelete()) {
                        // Feedback runs only on the transition into the zone, so repeated moves
                        // inside it do not restart the vibration or shrink animation.
                        if (!isActionDelete) {
                            VibrateUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 100);
                            mDragView.animate().scaleX(0.4f).scaleY(0.4f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME)
                                    .start();
                            // flCircle is nudged 20 px up and left as a hover cue and put back to
                            // 0 when the copy leaves the zone.
                            flCircle.animate().translationX(-20f)
                                    .translationY(-20f)
                                    .setDuration(100).start();
                        }
                        isActionDelete = true;
                    } else {
                        // Restores full size only when leaving the zone after having entered it.
                        if (isActionDelete) {
                            mDragView.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(ANIMATION_TIME)
                                    .start();
                            flCircle.animate().translationX(0)
                                    .translationY(0).setDuration(100).start();
                        }
                        isActionDelete = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Set before the animations start so later events in this gesture return
                    // early.
                    isUpDrag = true;
                    mDeleteView.animate().translationX(mParent.getWidth())
                            .translationY(mParent.getHeight())
                            .setDuration(ANIMATION_TIME)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    // Only ACTION_UP can delete; a cancel always sends the copy back, even inside
                    // the zone.
                    if (event.getAction() == MotionEvent.ACTION_UP && isDelete()) {
                        mDragView.animate().translationX(mParent.getWidth())
                                .translationY(mParent.getHeight())
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Returns early if clear() has already nulled the overlay.
                                        if (mDragView == null) {
                                            return;
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onDelete();
                                        }
                                        // Stamped here rather than at clear(), so startDrag
                                        // refuses a new drag during the remaining ANIMATION_TIME
                                        // before clear() runs.
                                        lastDragTime = System.currentTimeMillis();
                                        mDragView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clear();
                                            }
                                        }, ANIMATION_TIME);
                                        // The listener is removed because a ViewPropertyAnimator
                                        // keeps it for later animations on the same view.
                                        mDragView.animate().setListener(null);
                                    }
                                }).start();
                    } else {
                        mDragView.animate().translationX(startX)
                                .translationY(startY)
                                .setDuration(ANIMATION_TIME)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (mDragView == null) {
                                            return;
                                        }
                                        if (onItemMoveListener != null) {
                                            onItemMoveListener.onMoveEnd();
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
                    }
                    break;
            }
            // Every handled event, DOWN included, updates the base point for the next MOVE's
            // delta.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    };

    //拖拽视图靠近删除区域时视为删除
    private boolean isDelete() {
        // A hidden delete view never counts as a hit.
        if (!mDeleteView.isShown()) {
            return false;
        }
        // Compares the point 70% across and down the copy with the delete view's bottom-right
        // corner; e.g. a point at (1300, 1440) and a corner at (1080, 1920) are about 528 px
        // apart, outside a 140dp (420 px at density 3) radius.
        float dragX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
        float dragY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
        float targetX = mDeleteView.getX() + mDeleteView.getWidth();
        float targetY = mDeleteView.getY() + mDeleteView.getHeight();
        double distance = Math.sqrt(Math.pow(targetX - dragX, 2) +
                Math.pow(targetY - dragY, 2));
        return distance < DpPxConvertUtil.dip2pxFloat(140);
    }

    private void translationTarget(float translationX, float translationY) {
        // Offsets accumulate on the current translation, so each call adds only the movement since
        // the previous event.
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + translationX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + translationY);
    }

    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        // A new array is returned on each call, so the two lookups in startDrag do not share
        // storage.
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * After a release, exactly one of these is called, once the copy's closing animation ends.
     */
    public interface OnItemMoveListener {

        void onMoveEnd();

        void onDelete();
    }

}
