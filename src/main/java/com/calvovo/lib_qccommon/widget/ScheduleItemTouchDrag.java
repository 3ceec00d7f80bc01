/*
 * Runs the drag-and-drop of one schedule row. startDrag copies the row's item view into a
 * bitmap-backed overlay inside a DragParentFrameLayout, slides a delete/hide target in from the
 * bottom-right, slides the add view away, and registers a touch listener on the parent. That
 * listener moves the overlay by raw pointer deltas and asks OnItemMoveListener to reorder when the
 * overlay passes a neighbouring row. It also shrinks the overlay near the delete target and
 * scrolls the outer list near the edges. On release the overlay animates into the delete target,
 * onto the row under the finger or back to its slot, reports onDelete or onMoveEnd, and clear()
 * later nulls the shared fields, so each drag needs a new startDrag call.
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

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 代办日程拖动代理
 */

public class ScheduleItemTouchDrag {

    /**
     * Serves as the animation length, as the delay before clear() runs, and as a cooldown:
     * startDrag is ignored within 300 ms of the moment lastDragTime was stamped at the end of a
     * drag.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * Window for isDirectionAction: a call more than 600 ms after the call that stamped the time
     * returns true.
     */
    private final int DIRECTION_TIME = 600;

    private View mDragView;
    private RecyclerView.ViewHolder mDragHolder;
    private RecyclerView mRecyclerView;
    /**
     * fromPosition is the adapter position the dragged row occupies after each accepted reorder;
     * toPosition is the last row found under the finger and is what onMoveEnd reports as the
     * destination.
     */
    private int fromPosition, toPosition;
    /**
     * Overlay translation that lines it up with its row's slot. startY moves by one row height per
     * position step of each accepted reorder, so returning to it lands on the row's current slot.
     */
    private float startX, startY;
    /**
     * Raw screen coordinates of the previous event. The value 0 marks the start of a drag, so the
     * first move event only records the position and does not move the overlay.
     */
    private float lastX, lastY;
    private DragParentFrameLayout mParent;
    private View mAddView;
    /**
     * thresholdHeigth is set to the add view's height and sizes the auto-scroll edge zones.
     * thresholdWidth is a tenth of the parent width.
     */
    private int thresholdHeigth = 0, thresholdWidth = 0;
    private RecyclerView parentRecycleView;
    /**
     * isStartDrag makes the listener intercept touches until clear(). isUpDrag is set once up or
     * cancel is handled, so later events are ignored until clear() resets it.
     */
    private boolean isStartDrag = false;
    private boolean isUpDrag = false;
    private OnItemMoveListener onItemMoveListener;
    /**
     * Stamped when a drop animation ends and checked by startDrag for the cooldown.
     */
    private long lastDragTime = 0;
    /**
     * Reset to 0 by startDrag and clear(), and passed unchanged to onMoveEnd and onDelete.
     */
    private int mPageNum = 0;
    private Context context;
    private View mDeleteView;
    private View flCircle;
    private ScheduleEntity mDragSchedule;
    /**
     * Adapter position at drag start. It is not updated by reorders, and is reported as the source
     * position to onMoveEnd and onDelete.
     */
    private int mOldPosition;
    /**
     * True while the overlay is inside the delete zone. It makes the vibrate-and-shrink run once
     * on entry and the restore run once on exit.
     */
    private boolean isActionDelete = false;
    /***
     * 透明阴影的透明度  0-1
     */
    private float holderAlpha = 0;


    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * startDrag overwrites this with its own recyclerView argument.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Callbacks for a drag. onMovePre returns whether a live reorder is accepted, and only an
     * accepted one moves the overlay's home slot. onMoveEnd and onDelete are called after the drop
     * animation finishes.
     */
    public interface OnItemMoveListener {
        int DIRECTION_LEFT = 0;

        int DIRECTION_RIGHT = 1;

        boolean onMovePre(int fromPosition, int toPosition, ScheduleEntity schedule);

        void onMoveEnd(int fromPosition, int toPosition, ScheduleEntity schedule, int pageNum);

        void onDelete(int fromPosition, int pageNum, ScheduleEntity schedule, View dragView);
    }


    public ScheduleItemTouchDrag() {

    }

    /**
     * Convenience overload that passes holderAlpha 0, so the original row is hidden for the whole
     * drag.
     */
    public void startDrag(RecyclerView.ViewHolder dragHolder,
                          DragParentFrameLayout dragParent, View addView, RecyclerView recyclerView,
                          ScheduleEntity schedule, RecyclerView parentRecycleView, Context context) {
        startDrag(dragHolder,dragParent,addView,recyclerView,schedule,parentRecycleView,context,0f);
    }
    /**
     * 开始拖动，这是入口
     * @param dragHolder 拖动的holder
     * @param dragParent 拖动的父view
     * @param recyclerView 拖动视图所在的recyclerView
     * @param schedule 数据
     * @param holderAlpha  holder的透明度 为0时隐藏原holder
     */
    public void startDrag(RecyclerView.ViewHolder dragHolder,
                          DragParentFrameLayout dragParent, View addView, RecyclerView recyclerView,
                          ScheduleEntity schedule, RecyclerView parentRecycleView, Context context, float holderAlpha) {
        // Cooldown: if the last drag ended 120 ms ago, 120 < 300 and the call returns before
        // touching any state.
        if(System.currentTimeMillis() - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.holderAlpha = holderAlpha;
        /**设置拖动holder*/
        this.mDragHolder = dragHolder;
        mDragSchedule = schedule;
        // Fixed here for the whole drag, while fromPosition below changes with each accepted
        // reorder.
        mOldPosition = dragHolder.getAdapterPosition();
        isStartDrag = true;
        mParent = dragParent;
        /**接管手势处理*/
        mRecyclerView = recyclerView;
        (mRecyclerView.getParent()).requestDisallowInterceptTouchEvent(true);
        // Zeroing these makes the first ACTION_MOVE only record a position, so the overlay does
        // not jump by a full screen coordinate.
        lastX = 0;
        lastY = 0;
        mPageNum = 0;
        fromPosition = dragHolder.getAdapterPosition();
        toPosition = fromPosition;
        this.parentRecycleView = parentRecycleView;
        this.context = context;
        mAddView = addView;
        // Inflated against the parent so it gets that parent's layout params, but not attached
        // until the addView below.
        mDeleteView = LayoutInflater.from(context).inflate(R.layout.layout_drag_touch_delete_coomon, this.mParent, false);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        TextView tvDelete = mDeleteView.findViewById(R.id.tv_delete_view);
        ImageView imageView=mDeleteView.findViewById(R.id.im_delete_icon);
        // Any specialtype other than "0" switches the target to the hide icon, hide text and an
        // alternate circle background. "0" keeps the layout's icon and uses the delete text.
        if (!"0".equals(schedule.getSpecialtype())){
            imageView.setImageResource(R.drawable.common_icon_hide_white);
            tvDelete.setText(StringUtils.getString(R.string.planPage_DragHide_txt));
            flCircle.setBackgroundResource(R.drawable.oval_636369);
        }else {
            tvDelete.setText(StringUtils.getString(R.string.planPage_Dragdel_txt));
        }
        this.mParent.addView(mDeleteView);
        int[] mDispatchViewLocger = new int[2];
        mParent.getLocationInWindow(mDispatchViewLocger);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Starting Y for the delete target is normally the parent's height. When ScreenUtils
        // reports a MIUI bar or a virtual bar height above 0, it becomes the display height minus
        // the parent's top in the window instead.
        int y = mParent.getHeight();
        if(RomUtils.isMiui()) {
            if(ScreenUtils.isHasMIUIBar(mParent.getContext())) {
                y = dm.heightPixels - mDispatchViewLocger[1];
            }
        }else {
            if(ScreenUtils.getVirtualBarHeigh(mParent.getContext()) > 0){
                y = dm.heightPixels - mDispatchViewLocger[1];
            }
        }

        // Starts the target off the right edge and animates it to 160 dp inside the right and
        // bottom edges. For example, a 1080 px wide parent at density 3 gives a translationX of
        // 1080 - 480 = 600.
        ViewCompat.setX(this.mDeleteView, mParent.getWidth());
        ViewCompat.setY(this.mDeleteView, y);
        this.mDeleteView.animate()
                .translationX(mParent.getWidth()-DpPxConvertUtil.dip2px(BaseApplication.getInstance(),160))
                .translationY(mParent.getHeight()-DpPxConvertUtil.dip2px(BaseApplication.getInstance(),160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        // The same event name is posted again on ACTION_UP, so it is sent once when the drag
        // starts and once when it ends.
        EventActionBean eventActionBean=new EventActionBean("HOME_DRAG_DELETE_TODO");
        EventBus.getDefault().post(eventActionBean);
        // Moves the add view 160 dp right and down. addViewBack() animates it back only while both
        // of its translations are non-zero.
        mAddView.animate()
                .translationY(DpPxConvertUtil.dip2px(context, 160))
                .translationX(DpPxConvertUtil.dip2px(context, 160))
                .setDuration(ANIMATION_TIME)
                .setInterpolator(new AccelerateInterpolator())
                .start();
        // The overlay is a plain View. It is added first so it has layout params, which are then
        // sized to match the dragged item.
        mDragView = new View(mDragHolder.itemView.getContext());
        mParent.addView(mDragView);
        ViewGroup.LayoutParams layoutParams = mDragView.getLayoutParams();
        layoutParams.width = mDragHolder.itemView.getWidth();
        layoutParams.height = mDragHolder.itemView.getHeight();
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        // The screen-position difference, plus the current translation, gives the translation that
        // places the overlay over the row. For example, a row at screen y 820 and an overlay at y
        // 300 with translation 0 give startY = 520.
        int[] dragLoc = getLocationOnScreen(mDragHolder.itemView);
        int[] dragViewLoc = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + dragLoc[0] - dragViewLoc[0];
        startY = ViewCompat.getTranslationY(mDragView) + dragLoc[1] - dragViewLoc[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        //将拖动的ViewHolder View的背景生成
        mDragHolder.itemView.setDrawingCacheEnabled(true);
        mDragHolder.itemView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mDragHolder.itemView.getDrawingCache());
        mDragHolder.itemView.destroyDrawingCache();
        mDragHolder.itemView.setDrawingCacheEnabled(false);
        mDragView.setBackgroundDrawable(new BitmapDrawable(bitmap));

        thresholdHeigth = mAddView.getHeight();
        thresholdWidth = this.mParent.getWidth() / 10;
        // From this point the parent passes touches to mOnItemTouchListener; clear() does not
        // unregister it.
        this.mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // With alpha 0 the original row is hidden. Otherwise the row stays visible, and
        // holderAlpha is applied only once a reorder is attempted.
        if(holderAlpha == 0) {
            mDragHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }


    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener =
            new DispatchTouchEnable.OnDispatchTouchListener() {

                private long directionTime = 0;

                // The first call stamps the time and returns false. A later call returns true once
                // more than DIRECTION_TIME has passed and clears the stamp, so the next call
                // starts a new window.
                private boolean isDirectionAction() {
                    if(directionTime == 0) {
                        directionTime = System.currentTimeMillis();
                        return false;
                    }else {
                        if(System.currentTimeMillis() - directionTime > DIRECTION_TIME) {
                            directionTime = 0l;
                            return true;
                        }
                    }
                    return false;
                }

                // Takes a point 70% of the way across and down the overlay and a point offset from
                // the delete view's origin by its width on both axes. It reports a delete only
                // while the target is shown and those points are closer than 140 dp.
                private boolean isDelete(MotionEvent event) {
                    if (mDeleteView.isShown()) {
                        final float thresholdX = (float) (mDragView.getX() +
                                mDragView.getWidth() * 0.7);
                        final float thresholdY = (float) (mDragView.getY() +
                                mDragView.getHeight() * 0.7);

                        final float cX = mDeleteView.getX() + mDeleteView.getWidth();
                        final float cY = mDeleteView.getY() + mDeleteView.getWidth();
                        double distance = Math.sqrt(Math.pow(cX - thresholdX, 2) + Math.pow(cY - thresholdY, 2));
                        if (distance < DpPxConvertUtil.dip2pxFloat(140)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onInterceptTouchEvent(MotionEvent e) {
                    // Claims every touch for as long as a drag is active.
                    return isStartDrag;
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                    if(isUpDrag) {
                        return;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                        {
                            // Skips the first move of a drag, when lastX or lastY still hold the
                            // zero set by startDrag.
                            if(lastX == 0 || lastY == 0) {
                                break;
                            }
                            // Uses raw screen deltas, so the overlay follows the finger regardless
                            // of the parent's own coordinates.
                            translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                            if (isDelete(event)) {
                                if(!isActionDelete) {
                                    //震动
                                    VibrateUtil.vibrate(context, 100);
                                    mDragView.animate()
                                            .scaleX(0.4f)
                                            .scaleY(0.4f)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .setDuration(ANIMATION_TIME)
                                            .start();
                                    // Nudges the circle 15 px up and left as feedback; the leave
                                    // branch below moves it back to 0.
                                    flCircle.animate().translationX(-15).translationY(-15).setDuration(100).start();
                                }
                                isActionDelete = true;

                            }else {
                                // Leaving the zone restores the scale. Reordering is not tried on
                                // this same event and resumes on the next move, because
                                // isActionDelete is cleared below.
                                if(isActionDelete) {
                                    mDragView.animate()
                                            .scaleX(1)
                                            .scaleY(1)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .setDuration(ANIMATION_TIME)
                                            .start();
                                    flCircle.animate().translationX(0).translationY(0).setDuration(100).start();
                                }else {

                                    // Reorders only after the overlay has moved vertically more
                                    // than 30% of its height from its slot. For example, a 200 px
                                    // row needs more than 60 px.
                                    if(Math.abs(mDragView.getTranslationY() - startY) > mDragView.getHeight() * 0.3f) {
                                        RecyclerView.ViewHolder tmp = getTargetHolder(event);
                                        if (tmp != null) {
                                            toPosition = tmp.getAdapterPosition();
                                            if (toPosition != fromPosition) {
                                                if (null != onItemMoveListener) {
                                                    if(holderAlpha > 0) {
                                                        mDragHolder.itemView.setAlpha(holderAlpha);
                                                    }
                                                    // If the listener accepts, startY shifts by whole
                                                    // rows so the overlay's home follows the moved row.
                                                    // For example, moving from 2 to 4 with 200 px rows
                                                    // adds 400 to startY.
                                                    boolean moveLegal = onItemMoveListener.onMovePre(fromPosition, toPosition, mDragSchedule
                                                    );
                                                    if (moveLegal) {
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
                                }
                                // Reached on every move outside the delete zone, so the next entry
                                // vibrates again.
                                isActionDelete = false;
                            }
                            // 拖到边缘时滚动外层列表
                            if(event.getY() < thresholdHeigth) {
                                // Scrolls the outer list up 15 px per move event while the finger
                                // is within the add view's height of the parent's top.
                                if(null != parentRecycleView) {
                                    parentRecycleView.scrollBy(0, -15);
                                }
                            }else if(mParent.getHeight() - event.getY() - mDragView.getHeight() < thresholdHeigth / 2) {
                                // Scrolls down 15 px once the gap between the overlay's bottom and
                                // the parent's bottom is under half that threshold.
                                if(null != parentRecycleView) {
                                    parentRecycleView.scrollBy(0, 15);
                                }
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            // Posts the end event before the null check, so it is sent even if the
                            // overlay is already gone.
                            addViewBack();
                            EventActionBean eventActionBean=new EventActionBean("HOME_DRAG_DELETE_TODO");
                            EventBus.getDefault().post(eventActionBean);
                            if(null == mDragView) {
                                return;
                            }
                            // Set before any animation so that later events cannot restart the
                            // drop.
                            isUpDrag = true;
                            mDeleteView.animate()
                                    .translationX(mParent.getWidth())
                                    .translationY(mParent.getHeight())
                                    .setDuration(ANIMATION_TIME)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                            // Delete drop: the overlay flies off to the bottom-right. After that,
                            // onDelete receives the starting position and the original item view,
                            // and clear() runs 300 ms later.
                            if (isDelete(event)) {
                                addViewBack();
                                mDragView.animate()
                                        .translationX(mParent.getWidth())
                                        .translationY(mParent.getHeight())
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (null != onItemMoveListener) {
                                                    onItemMoveListener.onDelete(mOldPosition, mPageNum,
                                                            mDragSchedule, mDragHolder.itemView);
                                                }
                                                lastDragTime = System.currentTimeMillis();
                                                mDragView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        clear(
                                                        );
                                                    }
                                                }, ANIMATION_TIME);
                                                // The listener is removed from the view's shared
                                                // animator so later animations of this view do not
                                                // repeat the callback.
                                                mDragView.animate().setListener(null);
                                            }
                                        }).start();
                            }else {
                                // Converts the event from parent coordinates to RecyclerView
                                // coordinates by subtracting the RecyclerView's screen offset from
                                // the parent.
                                int[] rootViewLoc = getLocationOnScreen(mParent);
                                int[] recyclerViewLoc = getLocationOnScreen(mRecyclerView);
                                View toView = mRecyclerView.findChildViewUnder(
                                        event.getX() - (recyclerViewLoc[0] - rootViewLoc[0]),
                                        event.getY() - (recyclerViewLoc[1] - rootViewLoc[1]));
                                if (toView != null) {
                                    RecyclerView.ViewHolder toHolder = mRecyclerView.getChildViewHolder(toView);
                                    // A row under the finger is a valid target only if it is not
                                    // the adapter's last item. With 5 items, a drop on position 4
                                    // falls through to the return-to-start animation below.
                                    if (toHolder != null && toHolder.getAdapterPosition() != mRecyclerView.getAdapter().getItemCount() - 1) {
                                        int[] toLoc = new int[2];
                                        toView.getLocationOnScreen(toLoc);
                                        toLoc = getLocationOnScreen(toView);
                                        int[] dragViewLocs = getLocationOnScreen(mDragView);
                                        addViewBack();
                                        // Snaps the overlay onto the target row in 210 ms, then
                                        // reports onMoveEnd and schedules clear().
                                        mDragView.animate()
                                                .translationX(ViewCompat.getTranslationX(mDragView) + toLoc[0] - dragViewLocs[0])
                                                .translationY(ViewCompat.getTranslationY(mDragView) + toLoc[1] - dragViewLocs[1])
                                                .setDuration(ANIMATION_TIME - 90)
                                                .setInterpolator(new DecelerateInterpolator())
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        if(holderAlpha > 0) {
                                                            mDragHolder.itemView.setAlpha(1);
                                                        }
                                                        if (null != onItemMoveListener) {
                                                            onItemMoveListener.onMoveEnd(mOldPosition, toPosition,
                                                                    mDragSchedule, mPageNum);
                                                        }
                                                        lastDragTime = System.currentTimeMillis();
                                                        mDragView.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                clear(
                                                                );
                                                            }
                                                        }, ANIMATION_TIME);
                                                        mDragView.animate().setListener(null);
                                                    }
                                                }).start();
                                        // Returning here skips the fallback animation below.
                                        return;
                                    }
                                }
                                // Fallback: the overlay animates back to startX/startY, which
                                // already reflect any accepted reorders, and onMoveEnd still
                                // reports the last toPosition.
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
                                                        clear(
                                                        );
                                                    }
                                                }, ANIMATION_TIME);
                                                if(holderAlpha > 0) {
                                                    mDragHolder.itemView.setAlpha(1);
                                                }
                                                if (null != onItemMoveListener) {
                                                    onItemMoveListener.onMoveEnd(mOldPosition, toPosition,
                                                            mDragSchedule, mPageNum);
                                                }
                                                mDragView.animate().setListener(null);
                                            }
                                        }).start();
                            }
                        }
                        break;
                        // Cancel makes no listener callback and does not stamp lastDragTime. It
                        // restores the row's alpha, hides the delete target and leaves the rest to
                        // clear(), which also brings the add view back.
                        case MotionEvent.ACTION_CANCEL: {
                            isUpDrag = true;
                            if(holderAlpha > 0 && mDragHolder != null) {
                                mDragHolder.itemView.setAlpha(1);
                            }
                            mDeleteView.animate()
                                    .translationX(mParent.getWidth())
                                    .translationY(mParent.getHeight())
                                    .setDuration(ANIMATION_TIME)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                            mDragView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clear(
                                    );
                                }
                            }, ANIMATION_TIME);

                        }
                        break;
                    }
                    // Recorded after every handled event, including up and cancel, as the base for
                    // the next move delta.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }

            };

    /**
     * Animates the add view home only when both its translations are non-zero, so repeated calls
     * during a drop do not restart it.
     */
    private void addViewBack() {
        if (mAddView != null && mAddView.getTranslationY() != 0
                && mAddView.getTranslationX() != 0) {
            mAddView.animate()
                    .translationY(0)
                    .translationX(0)
                    .setDuration(ANIMATION_TIME)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Converts the event into RecyclerView coordinates. For example, a RecyclerView at screen y
     * 400 inside a parent at y 100 has an offset of 300, so an event at y 700 probes y 400, and
     * null means no child lies there.
     */
    private RecyclerView.ViewHolder getTargetHolder(MotionEvent event) {
        int[] rootViewLoc = getLocationOnScreen(mParent);
        int[] recyclerViewLoc = getLocationOnScreen(mRecyclerView);
        View toView = mRecyclerView.findChildViewUnder(
                event.getX() - (recyclerViewLoc[0] - rootViewLoc[0]),
                event.getY() - (recyclerViewLoc[1] - rootViewLoc[1]));
        if (toView != null) {
            return mRecyclerView.getChildViewHolder(toView);
        }
        return null;
    }

    /**
     * Ends a drag: it removes the overlay and the delete target, lets the RecyclerView's parent
     * intercept again, shows the row and resets the flags. mRecyclerView, the listener and
     * lastDragTime survive into the next drag.
     */
    private void clear() {
        addViewBack();
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
        }
        if(null != mRecyclerView) {
            (mRecyclerView.getParent()).requestDisallowInterceptTouchEvent(false);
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
     * Adds the deltas to the overlay's current translation, so moves accumulate from
     * startX/startY.
     */
    private void translationTarget(float x, float y) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + x);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + y);
    }

    private int[] getLocationOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }
}
