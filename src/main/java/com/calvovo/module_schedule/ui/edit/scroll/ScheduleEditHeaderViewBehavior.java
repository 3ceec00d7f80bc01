/*
 * Controls pull-down dragging of a schedule edit list that sits under a header TextView in a
 * CoordinatorLayout. When the list has reached its top, onNestedPreScroll shifts the sibling
 * RecyclerView's ScheduleEditRecyclerViewBehavior offset within a range derived from the header
 * height. It also builds up a per-event step while the list rests at its top edge.
 * onInterceptTouchEvent records where the finger went down. On release it either asks the listener
 * to close the page after a long downward drag, or restores the list offset captured on the first
 * nested pre-scroll. The behavior reference and the initial offset exist only after a pre-scroll
 * has reached the recycler behavior, so before that the restore on release does nothing.
 */
package com.calvovo.module_schedule.ui.edit.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.ui.edit.scroll.base.ViewOffsetBehavior;

// 本behavior主要负责对列表滑动偏移的控制，手指下拉距离足够大时关闭页面
@SuppressWarnings("WeakerAccess")
public class ScheduleEditHeaderViewBehavior extends ViewOffsetBehavior<TextView> {
    private static final String TAG = ScheduleEditHeaderViewBehavior.class.getSimpleName();
    /**
     * Offset given to the list while it sits at its top during a touch drag. It grows by
     * listMaxOffset / 18 for each downward pre-scroll event and shrinks by the same step for each
     * upward one. It is reset to 0 on each down and on a release that does not close the page.
     */
    private int accumutator = 0;
    /**
     * Integer.MAX_VALUE means the list's starting offset has not been captured yet; once set, it
     * is kept for every later gesture.
     */
    private int initialListOffSet = Integer.MAX_VALUE;
    ScheduleEditRecyclerViewBehavior mRecyclerViewBehavior;
    private int listMaxOffset; //列表向上偏移的最大值
    private OnUpdateScheduleEntityListener updateScheduleEntityListener;
    /**
     * -1 means no down position is recorded, which makes needClosePage return false.
     */
    private float downEventY = -1;

    /**
     * 0 means not computed yet; it is filled lazily on the first pre-scroll, when the header
     * already has a measured height.
     */
    private int calendarLineHeight;


    public void setUpdateScheduleEntityListener(OnUpdateScheduleEntityListener updateScheduleEntityListener) {
        this.updateScheduleEntityListener = updateScheduleEntityListener;
    }

    @SuppressWarnings("unused")
    public ScheduleEditHeaderViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 列表还没有滚动到顶部时不处理
        if (target.canScrollVertically(-1)) {
            return;
        }
        // Example: a header measured at 1200 px gives 1200 / 12 = 100, so the list can move up by
        // at most 100 px. A header under 12 px leaves this at 0, so the computation repeats on the
        // next event.
        if (calendarLineHeight == 0) {
            calendarLineHeight = child.getMeasuredHeight() / 12;
            listMaxOffset = calendarLineHeight;
            LogUtil.Log.d(TAG, "listMaxOffset = " + listMaxOffset);
        }
        if (target instanceof RecyclerView) {
            if (target.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) target.getLayoutParams())
                        .getBehavior();
                if (behavior instanceof ScheduleEditRecyclerViewBehavior) {
                    ScheduleEditRecyclerViewBehavior recyclerViewBehavior = (ScheduleEditRecyclerViewBehavior) behavior;
                    // Captured once, before the first shift, so a release can return the list to
                    // where it started.
                    if (initialListOffSet == Integer.MAX_VALUE) {
                        initialListOffSet = recyclerViewBehavior.getTopAndBottomOffset();
                    }
                    this.mRecyclerViewBehavior = recyclerViewBehavior;
                    int i = recyclerViewBehavior.getTopAndBottomOffset();
                    // Example with listMaxOffset 100: offset 0 and dy 30 gives clamp(-30, -100, 0)
                    // = -30. A further dy of 90 gives clamp(-120) = -100, the limit.
                    int listOffset = MathUtils.clamp(i - dy, -listMaxOffset, 0);
                    recyclerViewBehavior.setTopAndBottomOffset(listOffset);
                    //偏移未到达边界时，由这里消费全部纵向滑动距离
                    if (listOffset > -listMaxOffset && listOffset < 0) {
                        // At either bound nothing is consumed here, so at -listMaxOffset an upward
                        // drag passes on to the list's own scrolling.
                        consumed[1] = dy;
                    }
                    LogUtil.Log.d(TAG, "x = " + dx + ",y =" + dy + ",listOffset =" + listOffset);
                    // Integer division: with listMaxOffset 100 the step is 100 / 18 = 5 px. Below
                    // 18 px the step is 0 and the accumulator never moves.
                    if (dy < 0) {
                        accumutator += listMaxOffset / 18;
                    } else {
                        accumutator += -(listMaxOffset / 18);
                    }
                    // 列表已回到顶部且为手指拖动时，按累计值偏移列表
                    if (listOffset == 0 && type == ViewCompat.TYPE_TOUCH) {
                        // Example: ten pull-down events at step 5 leave the accumulator at 50.
                        // That moves the list 50 px down, past the 0 bound that the clamp above
                        // enforces.
                        recyclerViewBehavior.setTopAndBottomOffset(accumutator);
                        consumed[1] = -1;
                    }
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View target, int type) {
        // When a nested scroll ends, the RecyclerView replays a 15 px upward pre-scroll as a touch
        // scroll through its nested-scrolling parent. The CoordinatorLayout can route it back into
        // onNestedPreScroll, so the offset logic runs once more after the gesture.
        if (!(target instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) target;
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        recyclerView.dispatchNestedPreScroll(0, 15, new int[2], new int[2], ViewCompat.TYPE_TOUCH);
    }

    @SuppressWarnings("PatternVariableCanBeUsed")
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with a zero accumulator and a fresh down position.
                accumutator = 0;
                downEventY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // downEventY is cleared before acting, so a later release without a matching down
                // cannot close the page.
                boolean needClosePage = needClosePage(downEventY, ev.getY());
                downEventY = -1;
                if (needClosePage) {
                    if (updateScheduleEntityListener != null) {
                        updateScheduleEntityListener.closePage();
                    }
                    // Returning true intercepts the release instead of passing it to super. The
                    // accumulator is not reset on this path; the next down event resets it.
                    return needClosePage;
                } else {
                    // A shorter drag snaps the list back to the offset captured on the first
                    // pre-scroll, but only if one was captured.
                    if (mRecyclerViewBehavior != null && initialListOffSet != Integer.MAX_VALUE) {
                        mRecyclerViewBehavior.setTopAndBottomOffset(initialListOffSet);
                    }
                }
                accumutator = 0;
                break;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Example: a down at y 200 and an up at y 750 is a 550 px downward drag. That is above the 500
     * px threshold, so this returns true.
     */
    private boolean needClosePage(float downEventY, float upEventY) {
        if (downEventY == -1) {
            return false;
        }
        return (upEventY - downEventY) > 500;
    }

    /**
     * Same rule as needClosePage with a 250 px threshold: a down at 100 and an up at 400 gives
     * 300, which returns true.
     */
    private boolean needUpdateData(float downEventY, float upEventY) {
        if (downEventY == -1) {
            return false;
        }
        return (upEventY - downEventY) > 250;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    //滑动过程中的回调
    public interface OnUpdateScheduleEntityListener {
        void updateScheduleEntityData();

        void closePage();
    }
}
