/*
 * Drives a drag of one schedule item across a month grid shown in a RecyclerView. startDrag lays a
 * bitmap copy of the item, a delete-or-hide target and a hint label over a DragParentFrameLayout,
 * then hooks that layout's dispatch listener, whose intercept hook returns true while the drag
 * lasts. Move events slide the copy, auto-scroll the list near the edges and toggle the target's
 * hover state. For items whose special type is "0", they also highlight the day cell and schedule
 * row under the finger. On release the copy flies into the target, shrinks into the chosen day or
 * returns to its start, and the listener is told which. The overlays are removed ANIMATION_TIME
 * later.
 */
package com.calvovo.module_month.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.RomUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DispatchTouchEnable;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import org.joda.time.DateTime;

/**
 * One instance tracks a single drag at a time; startDrag overwrites its view references and flags,
 * and clear() ends the drag.
 */
public class MonthItemTouch {

    /**
     * Month list the item is dragged over, scrolled near the edges and queried for holders under
     * the finger; resetViewHolderByPosition needs it set, and clear() keeps it.
     */
    private RecyclerView mRecyclerView;
    private DragParentFrameLayout mParent;
    private ImageView mDragView;
    private View mDeleteView;
    private View flCircle;
    /**
     * Translation that puts the drag copy exactly over the original item; the copy animates back
     * here when released without a new day.
     */
    private float startX;
    private float startY;
    /**
     * Raw screen coordinates of the previous touch event; 0 means no baseline yet, so the first
     * move after startDrag only records a position instead of moving the copy.
     */
    private float lastX;
    private float lastY;
    /**
     * Milliseconds used for the slide and scale animations, for the delay before clear(), and as
     * the minimum gap between one drop finishing and the next startDrag.
     */
    private final int ANIMATION_TIME = 300;
    /**
     * isStartDrag makes the parent intercept touches; isUpDrag ignores every event after the
     * finger lifts until clear() resets both.
     */
    private boolean isStartDrag = false;
    private boolean isUpDrag = false;
    /**
     * Set when a drop animation ends; startDrag compares against it to refuse a new drag within
     * ANIMATION_TIME.
     */
    private long lastDragTime = 0;
    private OnItemMoveListener onItemMoveListener;
    /**
     * True while the copy is over the delete target, so the enter and leave animations each run
     * once per crossing rather than on every move.
     */
    private boolean isActionDelete = false;
    /**
     * Day cell position last highlighted; isMoveTime reads the drop date from the holder at this
     * position.
     */
    private int lastScheduleHolderPosition = -1;
    /**
     * First cell hovered in this drag, -1 until set; it selects which formula finds the schedule
     * row and detects a drop back on the starting cell.
     */
    private int firsTouchPosition = -1;
    /**
     * Schedule row position last highlighted, -1 when none.
     */
    private int lastScheduleContentViewHolderPosition = -1;
    /**
     * Most recent hovered position that rebuilt the highlight; below 0 means no cell has been
     * hovered.
     */
    private int lastLayoutPosition = -1;
    private TextView tipsTv;
    private ScheduleEntity scheduleBean;

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public MonthItemTouch() {

    }

    /**
     * Ignored within ANIMATION_TIME of the last drop, and when target or parent is null, though
     * mRecyclerView is stored before that check.
     */
    public void startDrag(ScheduleEntity scheduleBean, RecyclerView mRecyclerView, View target,
                          DragParentFrameLayout parent, OnItemMoveListener onItemMoveListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastDragTime < ANIMATION_TIME) {
            return;
        }
        this.mRecyclerView = mRecyclerView;
        if (target == null || parent == null) {
            return;
        }
        this.scheduleBean = scheduleBean;
        this.onItemMoveListener = onItemMoveListener;
        isStartDrag = true;
        this.mParent = parent;
        lastX = 0;
        lastY = 0;
        // The delete target is inflated fresh for each drag and added above the parent's other
        // children; clear() removes it.
        mDeleteView = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.layout_drag_touch_delete_coomon, mParent, false);
        mParent.addView(mDeleteView);
        TextView tvDelete = mDeleteView.findViewById(R.id.tv_delete_view);
        ImageView imIcon = mDeleteView.findViewById(com.calvovo.lib_qccommon.R.id.im_delete_icon);
        flCircle = mDeleteView.findViewById(R.id.flCircle);
        // Child tasks get no delete target, and isDelete returns false while it is hidden, so
        // those items can only be moved or returned.
        if (scheduleBean != null && scheduleBean.isChildTask()) {
            mDeleteView.setVisibility(View.GONE);
        }
        // A non-"0" special type switches the target to the hide icon, text and grey circle; a
        // null entity or type "0" keeps the delete text.
        if (scheduleBean != null && !"0".equals(scheduleBean.getSpecialtype())) {
            imIcon.setImageResource(R.drawable.common_icon_hide_white);
            tvDelete.setText(R.string.planPage_DragHide_txt);
            flCircle.setBackgroundResource(R.drawable.oval_636369);
        } else {
            tvDelete.setText(R.string.planPage_Dragdel_txt);
        }
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        DisplayMetrics displayMetrics = target.getContext().getResources().getDisplayMetrics();
        // Slide-in start height: the parent height, or screen height minus the parent's top in the
        // window when a MIUI bar or virtual bar is reported, e.g. 2340 minus 200 gives 2140 px.
        int height = parent.getHeight();
        if (RomUtils.isMiui()) {
            if (ScreenUtils.isHasMIUIBar(target.getContext())) {
                height = displayMetrics.heightPixels - location[1];
            }
        } else {
            int virtualBarHeigh = ScreenUtils.getVirtualBarHeigh(target.getContext());
            if (virtualBarHeigh > 0) {
                height = displayMetrics.heightPixels - location[1];
            }
        }
        // The target starts at the parent's bottom-right corner and slides to 160dp inside both
        // edges; at density 3 that is 480 px, so a 1080 x 2000 parent ends at translation (600,
        // 1520).
        ViewCompat.setTranslationX(mDeleteView, this.mParent.getWidth());
        ViewCompat.setTranslationY(mDeleteView, height);
        mDeleteView.animate()
                .translationX(this.mParent.getWidth() - DpPxConvertUtil.dip2px(BaseApplication.getInstance(), 160))
                .translationY(this.mParent.getHeight() - DpPxConvertUtil
                        .dip2px(BaseApplication.getInstance(), 160))
                .setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator())
                .start();

        // The copy is sized like the target, placed at (0,0), then translated by the gap between
        // both screen positions; target at (40, 700) and copy at (0, 200) give startX 40, startY
        // 500.
        mDragView = new ImageView(target.getContext());
        mParent.addView(mDragView);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        mDragView.setLayoutParams(layoutParams);
        ViewCompat.setX(mDragView, 0);
        ViewCompat.setY(mDragView, 0);
        int[] locationOnScreen = getLocationOnScreen(target);
        int[] dragLocationOnScreen = getLocationOnScreen(mDragView);
        startX = ViewCompat.getTranslationX(mDragView) + locationOnScreen[0] - dragLocationOnScreen[0];
        startY = ViewCompat.getTranslationY(mDragView) + locationOnScreen[1] - dragLocationOnScreen[1];
        ViewCompat.setTranslationX(mDragView, startX);
        ViewCompat.setTranslationY(mDragView, startY);
        // The drag view shows a bitmap snapshot of the target, not the live view: a copy, since the
        // target's own cache is recycled when a day list rebinds during the drag and detaches it.
        target.setDrawingCacheEnabled(true);
        target.buildDrawingCache();
        mDragView.setScaleType(ImageView.ScaleType.FIT_XY);
        mDragView.setImageDrawable(new BitmapDrawable(Bitmap.createBitmap(target.getDrawingCache())));
        mDragView.setBackgroundResource(R.drawable.img_countdown_shadow);
        // From here the parent hands its touch events to mOnItemTouchListener until clear() drops
        // isStartDrag.
        mParent.setOnDispatchTouchListener(mOnItemTouchListener);
        // Hint label of 98 x 32 dp with white 13sp text, positioned later over the hovered day.
        tipsTv = new TextView(target.getContext());
        FrameLayout.LayoutParams layoutParams1 =
                new FrameLayout.LayoutParams(DpPxConvertUtil.dip2px(target.getContext(), 98),
                        DpPxConvertUtil.dip2px(target.getContext(), 32));
        tipsTv.setLayoutParams(layoutParams1);
        tipsTv.setBackgroundResource(R.drawable.bg_month_item_move_day_tips);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipsTv.setTextColor(Color.WHITE);
        tipsTv.setText(R.string.android_planPage_moveToThisDay);
        tipsTv.setGravity(Gravity.CENTER);
        mParent.addView(tipsTv);
        tipsTv.setVisibility(View.GONE);
    }

    /**
     * Handles every touch the parent forwards during the drag; lastX and lastY carry state from
     * one event to the next.
     */
    private final DispatchTouchEnable.OnDispatchTouchListener mOnItemTouchListener =
            new DispatchTouchEnable.OnDispatchTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(MotionEvent event) {
                    // While a drag is active the parent keeps the gesture, so the list underneath
                    // gets no touches of its own.
                    return isStartDrag;
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                    // After the lift the drop animation owns the copy, so stray events must not
                    // move it.
                    if (isUpDrag) {
                        return;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE: {
                            // Skips the first move, which has no baseline yet; the baseline is
                            // recorded at the end of this method.
                            if (lastX == 0 || lastY == 0) {
                                break;
                            }
                            // Raw screen deltas do not depend on which view reports the event, so
                            // the copy follows the finger even while the list scrolls.
                            translationTarget(event.getRawX() - lastX, event.getRawY() - lastY);
                            if (onItemMoveListener != null) {
                                onItemMoveListener.onMovePre();
                            }
                            // Toggles the shrink and vibrate of the delete target on entering or
                            // leaving it.
                            if (isDelete()) {
                                deleteAnimate();
                            } else {
                                actionDeleteAnimate();
                            }
                            // Auto-scroll: a finger above the parent's top scrolls the list up 15
                            // px per move; otherwise, when the finger's y in the parent plus the
                            // copy's height passes the parent's bottom, it scrolls down 15 px.
                            int[] positions = getLocationOnScreen(mParent);
                            float v = event.getRawY() - positions[1];
                            if (v < 0) {
                                if (mRecyclerView != null) {
                                    mRecyclerView.scrollBy(0, -15);
                                }
                            } else {
                                v = mParent.getHeight() -
                                        event.getY() - mDragView.getHeight();
                                if (v < 0) {
                                    if (mRecyclerView != null) {
                                        mRecyclerView.scrollBy(0, 15);
                                    }
                                }
                            }
                            // Day highlighting runs only for items whose special type is "0".
                            if (scheduleBean != null && "0".equalsIgnoreCase(scheduleBean.getSpecialtype())) {
                                if (mRecyclerView != null) {
                                    int[] parentPositions = getLocationOnScreen(mParent);
                                    int[] rvPositions = getLocationOnScreen(mRecyclerView);
                                    // Converts the parent-relative touch into list coordinates;
                                    // with the list 100 px below the parent, a touch at y 500
                                    // probes y 400.
                                    float x = event.getX() - (rvPositions[0] - parentPositions[0]);
                                    float y = event.getY() - (rvPositions[1] - parentPositions[1]);
                                    View view = mRecyclerView.findChildViewUnder(x, y);
                                    if (view != null) {
                                        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
                                        if (lastScheduleHolderPosition >= 0) {
                                            mRecyclerView.findViewHolderForLayoutPosition(lastScheduleHolderPosition);
                                        }
                                        int layoutPosition = viewHolder.getLayoutPosition();
                                        //每行的最后一个位置和最后一个内容holder位置
                                        boolean isScheduleContentPosition = false;
                                        // Once a first cell is known, past it positions 0, 8, 16
                                        // and so on force a rebuild; at or before it, positions 7,
                                        // 15, 23 and so on do.
                                        if (firsTouchPosition != -1) {
                                            if (layoutPosition > firsTouchPosition) {
                                                if (layoutPosition % 8 == 0) {
                                                    isScheduleContentPosition = true;
                                                }
                                            } else {
                                                if ((layoutPosition + 1) % 8 == 0) {
                                                    isScheduleContentPosition = true;
                                                }
                                            }
                                        }
                                        LogUtils.d("layoutPosition:" + layoutPosition
                                                + ",move2Position:" + lastScheduleHolderPosition
                                                + ",lastViewHolderPosition:" + lastScheduleContentViewHolderPosition
                                                + ",isScheduleContentPosition:" + isScheduleContentPosition
                                        );
                                        // Otherwise nothing is redone, so holding still over one
                                        // cell does not repeat notifyItemChanged calls.
                                        if (lastScheduleHolderPosition != layoutPosition
                                                || isScheduleContentPosition) {
                                            if (firsTouchPosition == -1) {
                                                firsTouchPosition = layoutPosition;
                                            }
                                            lastLayoutPosition = layoutPosition;
                                            // The previous day, the new cell and the previous
                                            // schedule row are deselected before the new selection
                                            // is applied.
                                            resetViewHolderByPosition(lastScheduleHolderPosition);
                                            resetViewHolderByPosition(layoutPosition);
                                            resetViewHolderByPosition(lastScheduleContentViewHolderPosition);
                                            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                                            if (!(viewHolder instanceof MonthContentHolder)
                                                    && !(viewHolder instanceof MonthScheduleContentHolder)) {
                                                // Hovering any other holder type hides the hint, and
                                                // the recorded positions stay as they were.
                                                tipsTv.setVisibility(View.GONE);
                                            } else {
                                                if (viewHolder instanceof MonthContentHolder) {
                                                    ((MonthContentHolder) viewHolder).isSelect = true;
                                                    // Schedule row paired with the hovered day: past the
                                                    // first cell it is (layoutPosition / 8 + 1) * 8, so
                                                    // 10 gives 16; otherwise (layoutPosition / 7 + 1) *
                                                    // 7 + layoutPosition / 7, so 10 gives 15.
                                                    int mshPosition;
                                                    if (layoutPosition > firsTouchPosition) {
                                                        int xline = layoutPosition / 8;
                                                        mshPosition = (xline + 1) * 8;
                                                    } else {
                                                        int xline = layoutPosition / 7;
                                                        mshPosition = (xline + 1) * 7 + xline;
                                                    }
                                                    LogUtils.d("mshPosition:" + mshPosition
                                                            + ",layoutPosition:" + layoutPosition
                                                            + ",move2Position:" + lastScheduleHolderPosition);
                                                    // The row is updated only when it is laid out as a
                                                    // MonthScheduleContentHolder; the raw x goes to
                                                    // setTouchX.
                                                    RecyclerView.ViewHolder mshViewHolder =
                                                            mRecyclerView.findViewHolderForAdapterPosition(mshPosition);
                                                    if (mshViewHolder instanceof MonthScheduleContentHolder) {
                                                        MonthScheduleContentHolder scheduleContentHolder =
                                                                (MonthScheduleContentHolder) mshViewHolder;
                                                        scheduleContentHolder.setTouchX((int) event.getRawX());
                                                        scheduleContentHolder.setSelect(true);
                                                        LogUtils.d("notifyItemChanged mshPosition:" + mshPosition);
                                                        adapter.notifyItemChanged(mshPosition);
                                                    }
                                                    lastScheduleHolderPosition = layoutPosition;
                                                    lastScheduleContentViewHolderPosition = mshPosition;
                                                }
                                                if (viewHolder instanceof MonthScheduleContentHolder) {
                                                    MonthScheduleContentHolder holder =
                                                            (MonthScheduleContentHolder) viewHolder;
                                                    holder.setTouchX((int) event.getRawX());
                                                    holder.setSelect(true);
                                                    // getRealPosition offsets from seven places back; a
                                                    // row at 15 with real position 3 maps to day
                                                    // position 11.
                                                    int rlPositoin = holder.getRealPosition();
                                                    // day holder in the row above that this schedule row belongs to
                                                    int monthContentHolderPosition = layoutPosition - 7 + rlPositoin;
                                                    LogUtils.d("rlPositoin:" + rlPositoin
                                                            + ",layoutPosition:" + layoutPosition
                                                            + ",monthContentHolderPosition:" + monthContentHolderPosition
                                                            + ",move2Position:" + lastScheduleHolderPosition);
                                                    RecyclerView.ViewHolder monthViewHolder = mRecyclerView.
                                                            findViewHolderForLayoutPosition(monthContentHolderPosition);
                                                    // Opposite of the day case, the row goes into
                                                    // lastScheduleContentViewHolderPosition and the
                                                    // derived day into lastScheduleHolderPosition, so
                                                    // isMoveTime still reads a day cell.
                                                    lastScheduleContentViewHolderPosition = layoutPosition;
                                                    lastScheduleHolderPosition = monthContentHolderPosition;
                                                    if (monthViewHolder instanceof MonthContentHolder) {
                                                        // The hint is anchored on the day cell rather than
                                                        // the row when that cell is on screen.
                                                        view = monthViewHolder.itemView;
                                                        ((MonthContentHolder) monthViewHolder).isSelect = true;
                                                        LogUtils.d("notifyItemChanged monthContentHolderPosition:" +
                                                                monthContentHolderPosition + "," + monthViewHolder.toString());
                                                        adapter.notifyItemChanged(monthContentHolderPosition);
                                                    }
                                                }
                                                adapter.notifyItemChanged(layoutPosition);
                                                // Hint x is the anchor's screen x minus half its
                                                // width plus 12dp; y is its screen y minus half its
                                                // height plus the hint's height. A 150 x 120 cell at
                                                // (300, 900), 12dp = 36 px, hint height 96, gives
                                                // (261, 936).
                                                int[] txLocation = getLocationOnScreen(view);
                                                tipsTv.setX(txLocation[0] - view.getWidth() / 2
                                                        + DpPxConvertUtil.dip2px(mRecyclerView.getContext(), 12));
                                                tipsTv.setY(txLocation[1] - view.getHeight() / 2 + tipsTv.getHeight());
                                                tipsTv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                        case MotionEvent.ACTION_UP:
                            // Blocks further events, then clears both highlights and slides the
                            // delete target back out to the parent's corner.
                            isUpDrag = true;
                            LogUtils.d("up move2Position:" + lastScheduleHolderPosition
                                    + ",lastViewHolderPosition:" + lastScheduleContentViewHolderPosition
                            );
                            resetViewHolderByPosition(lastScheduleHolderPosition);
                            resetViewHolderByPosition(lastScheduleContentViewHolderPosition);
                            mDeleteView.animate()
                                    .translationX(mParent.getWidth())
                                    .translationY(mParent.getHeight())
                                    .setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator())
                                    .start();
                            // isMoveTime runs before the position fields are reset below, because
                            // it reads lastScheduleHolderPosition and firsTouchPosition; a drop on
                            // the delete target still takes precedence over a hovered day.
                            DateTime dateTime = isMoveTime();
                            if (isDelete()) {
                                upDeleteAnimate();
                            } else {
                                upAnimate(dateTime);
                            }
                            //重置标记
                            firsTouchPosition = -1;
                            lastScheduleContentViewHolderPosition = -1;
                            lastScheduleHolderPosition = -1;
                            break;
                        default:
                            break;
                    }
                    // Runs for every event, including the skipped first move, so the next move has
                    // a baseline.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
            };

    /**
     * Deselects and rebinds a MonthlyBaseHolder at an adapter position. Sentinels of -1, position
     * 0, positions past the end and holders not on screen are all left alone.
     */
    private void resetViewHolderByPosition(int position) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (position > 0 && position < adapter.getItemCount()) {
            RecyclerView.ViewHolder lastViewHolder =
                    mRecyclerView.findViewHolderForAdapterPosition(position);
            if (lastViewHolder instanceof MonthlyBaseHolder) {
                ((MonthlyBaseHolder) lastViewHolder).setSelect(false);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Clears only the schedule-row highlight recorded in lastScheduleContentViewHolderPosition.
     */
    private void resetLastViewHolder(RecyclerView.Adapter adapter) {
        resetViewHolderByPosition(lastScheduleContentViewHolderPosition);
    }

    /**
     * A non-null date shrinks the copy into the day and reports move2DateTime; a null date sends
     * it back to startX and startY and reports onMoveEnd.
     */
    private void upAnimate(DateTime dateTime) {
        if (dateTime != null) {
            // No duration is set on this scale animation, unlike the return path below.
            mDragView.animate().scaleX(0f).scaleY(0f).setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The copy is already gone if clear() has run, so no callback is sent.
                            if (mDragView == null) {
                                return;
                            }
                            if (onItemMoveListener != null) {
                                onItemMoveListener.move2DateTime(dateTime);
                            }
                            // Starts the ANIMATION_TIME window in which startDrag refuses a new
                            // drag; clear() follows after the same delay.
                            lastDragTime = System.currentTimeMillis();
                            mDragView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clear();
                                }
                            }, ANIMATION_TIME);
                            // The animator belongs to the view and is reused, so the listener is
                            // removed to keep later animations from firing this callback again.
                            mDragView.animate().setListener(null);
                        }
                    }).start();
        } else {
            mDragView.animate().translationX(startX).translationY(startY)
                    .setDuration(ANIMATION_TIME).setInterpolator(new DecelerateInterpolator())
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
    }

    /**
     * Flies the copy to the parent's bottom-right corner and then reports onDelete, with the same
     * timestamp, delayed clear and listener removal as upAnimate.
     */
    private void upDeleteAnimate() {
        mDragView.animate().translationX(mParent.getWidth())
                .translationY(mParent.getHeight())
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mDragView == null) {
                            return;
                        }
                        if (onItemMoveListener != null) {
                            onItemMoveListener.onDelete();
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

    /**
     * Leaving the delete zone: only when it was entered before, the copy grows back to full size
     * and the circle returns to its rest offset.
     */
    private void actionDeleteAnimate() {
        if (isActionDelete) {
            mDragView.animate().scaleX(1f).scaleY(1f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(ANIMATION_TIME).start();
            flCircle.animate().translationX(0f).translationY(0f)
                    .setDuration(100).start();
        }
        isActionDelete = false;
    }

    /**
     * Entering the delete zone: once per entry, vibrates for 100 ms, shrinks the copy to 40% and
     * nudges the circle 20 px up and left.
     */
    private void deleteAnimate() {
        if (!isActionDelete) {
            ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 100);
            mDragView.animate().scaleX(0.4f).scaleY(0.4f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(ANIMATION_TIME).start();
            flCircle.animate().translationX(-20f).translationY(-20f)
                    .setDuration(100).start();
        }
        isActionDelete = true;
    }

    /**
     * Callbacks from a drag, all sent from the UI thread.
     */
    public interface OnItemMoveListener {

        /**
         * Sent when the copy returns to its start without a new day.
         */
        void onMoveEnd();

        /**
         * Sent on every move event that moves the copy.
         */
        void onMovePre();

        /**
         * Sent with the hovered day's date once the shrink animation ends.
         */
        void move2DateTime(DateTime dateTime);

        /**
         * Sent once the copy has flown into the delete target.
         */
        void onDelete();
    }

    /**
     * Compares a point 70% across and down the copy with the target's bottom-right corner. E.g.
     * (500, 900) against (560, 980) is 100 px apart, inside 140dp (280 px at density 2), so it
     * counts as delete.
     */
    private boolean isDelete() {
        if (!mDeleteView.isShown()) {
            return false;
        }
        float dragX = (float) (mDragView.getX() + mDragView.getWidth() * 0.7);
        float dragY = (float) (mDragView.getY() + mDragView.getHeight() * 0.7);
        float delX = mDeleteView.getX() + mDeleteView.getWidth();
        float delY = mDeleteView.getY() + mDeleteView.getWidth();
        double distance = Math.sqrt(Math.pow(delX - dragX, 2) + Math.pow(delY - dragY, 2));
        return distance < DpPxConvertUtil.dip2pxFloat(140);
    }

    /**
     * Returns the date of the day cell last highlighted, deselecting it. It returns null when
     * nothing was hovered or the last hover was the first cell, or when that cell is not a visible
     * MonthContentHolder.
     */
    private DateTime isMoveTime() {
        if (mRecyclerView != null) {
            if (lastLayoutPosition < 0) {
                return null;
            }
            if (lastLayoutPosition == firsTouchPosition) {
                return null;
            }
            // Looks up lastScheduleHolderPosition, which holds the day cell even when the finger
            // was last over a schedule row.
            RecyclerView.ViewHolder lastViewHolder =
                    mRecyclerView.findViewHolderForLayoutPosition(lastScheduleHolderPosition);
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (lastViewHolder instanceof MonthContentHolder) {
                ((MonthContentHolder) lastViewHolder).isSelect = false;
                adapter.notifyItemChanged(lastScheduleHolderPosition);
                return ((MonthContentHolder) lastViewHolder).getDateTime();
            }
        }
        return null;
    }

    /**
     * Ends the drag: the parent stops intercepting, the three overlays are removed, and the view
     * references are dropped.
     */
    private void clear() {
        isStartDrag = false;
        isUpDrag = false;
        if (mParent != null) {
            mParent.removeView(mDragView);
            mParent.removeView(mDeleteView);
            mParent.removeView(tipsTv);
        }
        // mRecyclerView, tipsTv and scheduleBean are left in place; the next startDrag replaces
        // them.
        mDragView = null;
        mParent = null;
        mDeleteView = null;
        isActionDelete = false;
    }

    /**
     * Adds the delta to the copy's current translation, so successive moves accumulate from startX
     * and startY.
     */
    private void translationTarget(float deltaX, float deltaY) {
        ViewCompat.setTranslationX(mDragView, ViewCompat.getTranslationX(mDragView) + deltaX);
        ViewCompat.setTranslationY(mDragView, ViewCompat.getTranslationY(mDragView) + deltaY);
    }

    /**
     * Screen position of the view's top-left corner as {x, y}.
     */
    private int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
