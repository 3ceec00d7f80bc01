/*
 * Shows one week: a FrameLayout holds the TimeTable grid with item views laid over it, built from
 * the nodes of its own NodeListCenter. refreshViews rebuilds those views whenever the node center
 * reports a change, the page or week is set, the data is cleared or the width changes. Touches are
 * copied into content coordinates and passed to ItemViewGestureHelper, whose tap and long-press
 * callbacks drive the rest. A long press on an item starts a drag, and from then on this view
 * intercepts the touches and moves the copy itself until the finger is lifted or the gesture is
 * cancelled.
 */
package com.calvovo.widget.timetable.ui.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvovo.widget.timetable.coordinate.TimeTableCoordinateSys;
import com.calvovo.widget.timetable.datacenter.ItemNode;
import com.calvovo.widget.timetable.datacenter.NodeListCenter;
import com.calvovo.widget.timetable.datacenter.TimeAddItemInfo;
import com.calvovo.widget.timetable.ui.TimeTable;
import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;
import com.calvovo.widget.timetable.ui.delegate.TimeTableDelegate;
import com.calvovo.widget.timetable.ui.dialog.view.DialogScrollView;
import com.calvovo.widget.timetable.ui.dialog.view.item.DialogItemView;
import com.calvovo.widget.timetable.ui.drag.DragItemView;
import com.calvovo.widget.timetable.ui.drag.ItemViewGestureHelper;
import com.calvovo.widget.timetable.ui.listener.ITimeTableListener;
import com.calvovo.widget.timetable.ui.listener.IWeekTimeTableListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One week of the week view: the hour grid scrolling under the items of the week. A tap on an
 * item reports it (items squeezed into narrow lanes open a list of their group first); a long
 * press on a free place asks for a new item there; a long press on an item drags a copy of it,
 * which is dropped on a delete target or on a new day and time.
 */
public class TimeTableScrollView extends ScrollView {

    /**
     * All-day items whose row index is this value or higher get no view and are counted into a
     * "+n" label for their day; it also caps how tall the all-day band grows.
     */
    private static final int MAX_ALL_DAY_ROWS = 2;

    private final FrameLayout content;
    private final TimeTable timeTable;
    private final NodeListCenter nodeListCenter = new NodeListCenter();
    private final TimeTableDelegate delegate;
    private final ItemViewGestureHelper gestureHelper;
    /**
     * Both lists record exactly what refreshViews added, so the next refresh removes those views
     * and leaves the grid and any drag copy in place.
     */
    private final List<TimeTableItem> itemViews = new ArrayList<>();
    private final List<View> moreViews = new ArrayList<>();
    private final int timeColumnWidth;
    private final int hourHeight;
    private final int allDayRowHeight;
    /**
     * Passed back to the listener with every callback so it knows which page the event came from.
     */
    private int position;
    /**
     * A drag is being driven by touches only while both dragView and dragRawView are set; drop
     * clears dragRawView at once.
     */
    private DragItemView dragView;
    private TimeTableItem dragRawView;
    /**
     * Where the finger was inside the item at the long press, so the copy keeps that same spot
     * under the finger while it moves.
     */
    private float dragOffsetX;
    private float dragOffsetY;
    private PopupWindow expandPopup;

    public TimeTableScrollView(Context context) {
        this(context, null);
    }

    public TimeTableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes in dp turned into pixels.
        timeColumnWidth = (int) (40 * density);
        hourHeight = (int) (52 * density);
        allDayRowHeight = (int) (22 * density);
        content = new FrameLayout(context);
        timeTable = new TimeTable(context);
        content.addView(timeTable, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        delegate = new TimeTableDelegate(context, this, nodeListCenter);
        // Any change in the node center rebuilds the item views.
        nodeListCenter.setUpdateListener(this::refreshViews);
        // Done before the first measure so the grid already has a height to report.
        updateCoordinate();
        gestureHelper = new ItemViewGestureHelper(context, new ItemViewGestureHelper.Callback() {
            @Override
            public void onTap(float x, float y) {
                handleTap(x, y);
            }

            @Override
            public void onLongPress(float x, float y) {
                handleLongPress(x, y);
            }
        });
    }

    public TimeTableDelegate getTimeTableViewDelegate() {
        return delegate;
    }

    public NodeListCenter getNodeCenter() {
        return nodeListCenter;
    }

    public void setOnTextDrawListener(TimeTable.OnTextDrawListener listener) {
        timeTable.setOnTextDrawListener(listener);
    }

    /** The page this table shows, and the first day of its week. */
    public void setPosition(int position, Calendar weekStart) {
        this.position = position;
        nodeListCenter.setStartCalendar(weekStart);
        timeTable.setTodayIndex(nodeListCenter.dayIndex(System.currentTimeMillis()));
        refreshViews();
    }

    /** Where the finger went down when a drag is handed to this table (screen pixels). */
    public void resetStartPoint(float rawX, float rawY) {
        // content is the scrolled child, so its screen position already includes the scroll
        // offset; the result is in content pixels, like the other down points.
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        delegate.getDownPoint().x = rawX - location[0];
        delegate.getDownPoint().y = rawY - location[1];
    }

    public void clearAllDatas() {
        nodeListCenter.apiClearAllData();
        refreshViews();
    }

    public void closeOpenDialog() {
        if (expandPopup != null && expandPopup.isShowing()) {
            expandPopup.dismiss();
        }
        // Dropped even when it was not showing, so a stale popup is never dismissed twice.
        expandPopup = null;
    }

    /** Puts a dragged item back where it was. */
    public void resetDragAndView(TimeTableItem rawView, DragItemView dragView) {
        // Removed only while it is still a child here; a second reset of the same copy does
        // nothing.
        if (dragView != null && dragView.getParent() == content) {
            content.removeView(dragView);
        }
        if (rawView != null) {
            rawView.setVisibility(VISIBLE);
            // applyStyle sets the alpha again, which undoes the 0.3 fade from startDrag.
            rawView.applyStyle();
        }
        // The fields are cleared only when this is the current drag, so a late reset of an older
        // copy cannot end a newer drag.
        if (this.dragView == dragView) {
            this.dragView = null;
            dragRawView = null;
        }
    }

    /** Removes a dragged copy (its item was deleted or moved) and undoes the item's drag fade. */
    public void removeDragView(DragItemView dragView) {
        if (dragView != null && dragView.getParent() == content) {
            content.removeView(dragView);
        }
        // The item's view is reached through the node's weak reference; it is null if that view
        // was never created or has been collected.
        TimeTableItem rawView = dragView == null || dragView.getNode().mItemView == null ? null : dragView.getNode().mItemView.get();
        if (rawView != null) {
            rawView.applyStyle();
        }
        if (this.dragView == dragView) {
            this.dragView = null;
            dragRawView = null;
        }
    }

    public void applySkin() {
        for (TimeTableItem item : itemViews) {
            item.applyStyle();
        }
        timeTable.invalidate();
    }

    private int columnWidth() {
        // Integer pixels, at least 1 so dayAt never divides by zero before the first layout. (1120
        // - 120) / 7 gives 142, leaving 6px over on the right.
        return Math.max(1, (getWidth() - timeColumnWidth) / 7);
    }

    private void updateCoordinate() {
        // Row count is held between 1 and MAX_ALL_DAY_ROWS. The grid starts half a row below the
        // band; with two rows of 44px that is 88 + 22 = 110, and the spare half row holds the "+n"
        // labels.
        int rows = Math.max(1, Math.min(MAX_ALL_DAY_ROWS, nodeListCenter.getAllDayRows()));
        int startY = rows * allDayRowHeight + allDayRowHeight / 2;
        nodeListCenter.getTimeTableCoordinateSys().set(startY, hourHeight, hourHeight / 2);
        timeTable.setCoordinate(nodeListCenter.getTimeTableCoordinateSys(), timeColumnWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters the column width. The refresh is posted so it runs after this
        // layout pass, when getWidth already returns the new value.
        if (w != oldw) {
            post(this::refreshViews);
        }
    }

    /** Lays out the item views from the items' places. */
    private void refreshViews() {
        updateCoordinate();
        for (TimeTableItem view : itemViews) {
            content.removeView(view);
        }
        for (View view : moreViews) {
            content.removeView(view);
        }
        itemViews.clear();
        moreViews.clear();
        // Before the first layout there is no width to divide, so the old views are removed but
        // none are built; onSizeChanged triggers the real build.
        if (getWidth() == 0) {
            return;
        }
        int column = columnWidth();
        // The node center keeps the same column width, and the delegate hands it on through
        // getTupleWidth.
        nodeListCenter.setTupleWidth(column);
        TimeTableCoordinateSys sys = nodeListCenter.getTimeTableCoordinateSys();
        // Count of hidden all-day items for each day column.
        int[] hidden = new int[7];
        for (ItemNode node : nodeListCenter.getNodes()) {
            // Nodes with a negative column get no view in this week.
            if (node.tupleX < 0) {
                continue;
            }
            // The extra 1px offset here and the -2 on width and height leave a gap around each
            // item so the grid lines stay visible.
            int left = timeColumnWidth + node.tupleX * column + 1;
            int top;
            int width;
            int height;
            if (node.mType == ItemNode.TimeType.TIME_ALL || node.mType == ItemNode.TimeType.TIME_ALL_SECTION) {
                if (node.mCurIndex >= MAX_ALL_DAY_ROWS) {
                    hidden[node.tupleX]++;
                    continue;
                }
                top = node.mCurIndex * allDayRowHeight + 1;
                width = column - 2;
                height = allDayRowHeight - 2;
            } else {
                int start = NodeListCenter.minuteOfDay(node.mStartTime);
                int end = NodeListCenter.endMinute(node, start);
                // The day column is split into one lane per overlapping item: column 142 with 3
                // tuples gives 47px lanes, and the item at index 2 starts 94px in and is 45px
                // wide.
                int lane = column / Math.max(1, node.tuples);
                left += node.mCurIndex * lane;
                width = lane - 2;
                top = (int) sys.minuteToY(start) + 1;
                // Never shorter than half an all-day row, so very short items still show and can
                // be tapped.
                height = Math.max(allDayRowHeight / 2, (int) (sys.minuteToY(end) - sys.minuteToY(start)) - 2);
            }
            TimeTableItem view = new TimeTableItem(getContext());
            view.setNode(node);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.leftMargin = left;
            lp.topMargin = top;
            content.addView(view, lp);
            itemViews.add(view);
        }
        for (int day = 0; day < 7; day++) {
            if (hidden[day] == 0) {
                continue;
            }
            TextView more = new TextView(getContext());
            more.setText("+" + hidden[day]);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            more.setTextColor(Color.parseColor("#FF2899FB"));
            more.setGravity(Gravity.END);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(column - 2, allDayRowHeight / 2);
            lp.leftMargin = timeColumnWidth + day * column + 1;
            // Directly under the two visible all-day rows, in the half row that updateCoordinate
            // leaves free.
            lp.topMargin = MAX_ALL_DAY_ROWS * allDayRowHeight;
            content.addView(more, lp);
            moreViews.add(more);
        }
        if (dragView != null && dragView.getParent() == content) {
            // Item views added after the drag copy would cover it; moving it to the front keeps it
            // on top.
            dragView.bringToFront();
        }
    }

    private TimeTableItem itemAt(float x, float y) {
        // Searched from the last view added, so the topmost view wins where views overlap; hidden
        // views are skipped.
        for (int i = itemViews.size() - 1; i >= 0; i--) {
            TimeTableItem view = itemViews.get(i);
            if (view.getVisibility() == VISIBLE && x >= view.getLeft() && x < view.getRight()
                    && y >= view.getTop() && y < view.getBottom()) {
                return view;
            }
        }
        return null;
    }

    private IWeekTimeTableListener listener() {
        return delegate.getTimeTableListener();
    }

    private void handleTap(float x, float y) {
        // Stored before anything else, so the delegate's down point always holds the latest press,
        // even on empty space.
        delegate.getDownPoint().x = x;
        delegate.getDownPoint().y = y;
        TimeTableItem item = itemAt(x, y);
        if (item == null) {
            // An empty tap in the all-day band reports clickMoreTab only while at least one day
            // has a "+n" label.
            if (y < nodeListCenter.getTimeTableCoordinateSys().getStartY() && !moreViews.isEmpty() && listener() != null) {
                listener().clickMoreTab();
            }
            return;
        }
        ItemNode node = item.getNode();
        // More than two overlapping items make the lanes too narrow, so a list of the group opens
        // instead of reporting the item.
        if (node.tuples > 2) {
            showExpand(item, node);
        } else if (listener() != null) {
            listener().onItemViewHandle(item, node, position);
        }
    }

    /** Lists the items of a crowded group so each can be tapped. */
    private void showExpand(TimeTableItem anchor, ItemNode tapped) {
        closeOpenDialog();
        List<ItemNode> group = new ArrayList<>();
        int start = NodeListCenter.minuteOfDay(tapped.mStartTime);
        for (TimeTableItem view : itemViews) {
            ItemNode node = view.getNode();
            // The group is the views in the same day column with the same overlap count whose time
            // ranges overlap the tapped one. For 9:00 to 10:00 (540 to 600) and 9:30 to 11:00 (570
            // to 660), 570 < 600 and 540 < 660, so the second item joins.
            if (node.tupleX == tapped.tupleX && node.tuples == tapped.tuples
                    && Math.abs(NodeListCenter.minuteOfDay(node.mStartTime) - start) < 24 * 60) {
                int s = NodeListCenter.minuteOfDay(node.mStartTime);
                if (s < NodeListCenter.endMinute(tapped, start) && start < NodeListCenter.endMinute(node, s)) {
                    group.add(node);
                }
            }
        }
        DialogScrollView scroll = new DialogScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = allDayRowHeight / 4;
        list.setPadding(pad, pad, pad, pad);
        scroll.getHorizontalView().addView(list);
        for (ItemNode node : group) {
            DialogItemView row = new DialogItemView(getContext());
            row.setNode(node);
            // A row closes the popup and then reports its own item view if that view is still
            // alive, otherwise the tapped one.
            row.setOnClickListener(v -> {
                closeOpenDialog();
                TimeTableItem view = node.mItemView == null ? null : node.mItemView.get();
                if (listener() != null) {
                    listener().onItemViewHandle(view != null ? view : anchor, node, position);
                }
            });
            // Each row is two day columns wide.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = pad;
            list.addView(row, lp);
        }
        // A focusable popup with a background set, so a touch outside it or the back key dismisses
        // it.
        expandPopup = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        expandPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        expandPopup.setElevation(allDayRowHeight / 3f);
        expandPopup.showAsDropDown(anchor);
    }

    private void handleLongPress(float x, float y) {
        delegate.getDownPoint().x = x;
        delegate.getDownPoint().y = y;
        TimeTableItem item = itemAt(x, y);
        if (item != null) {
            startDrag(item, x, y);
            return;
        }
        int day = dayAt(x);
        // A press in the time column, or one with no listener or no week set, starts nothing.
        if (day < 0 || listener() == null || nodeListCenter.getStartCalendar() == null) {
            return;
        }
        Calendar calendar = dayCalendar(day);
        TimeTableCoordinateSys sys = nodeListCenter.getTimeTableCoordinateSys();
        // A press in the all-day band asks for an all-day item at midnight of that day.
        if (y < sys.getStartY()) {
            listener().addItem(new TimeAddItemInfo(calendar, ItemNode.TimeType.TIME_ALL));
        } else {
            // Rounded down to the half hour: a press at 9:47 is minute 587, and 587 / 30 * 30 =
            // 570, which is 9:30.
            int minute = sys.yToMinute(y) / 30 * 30;
            calendar.set(Calendar.HOUR_OF_DAY, minute / 60);
            calendar.set(Calendar.MINUTE, minute % 60);
            listener().addItem(new TimeAddItemInfo(calendar, ItemNode.TimeType.TIME_POINT));
        }
    }

    private int dayAt(float x) {
        if (x < timeColumnWidth) {
            return -1;
        }
        // Held to 0 through 6, so presses past the last column still count as the last day.
        return Math.max(0, Math.min(6, (int) ((x - timeColumnWidth) / columnWidth())));
    }

    private Calendar dayCalendar(int day) {
        // Cloned so the shared week start is not moved.
        Calendar calendar = (Calendar) nodeListCenter.getStartCalendar().clone();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void startDrag(TimeTableItem item, float x, float y) {
        closeOpenDialog();
        ItemNode node = item.getNode();
        dragRawView = item;
        dragView = new DragItemView(getContext(), node);
        // The copy starts exactly over the item, with the same size and position.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(item.getWidth(), item.getHeight());
        lp.leftMargin = item.getLeft();
        lp.topMargin = item.getTop();
        content.addView(dragView, lp);
        dragOffsetX = x - item.getLeft();
        dragOffsetY = y - item.getTop();
        // The original stays in place, faded; applyStyle brings the alpha back when the drag ends.
        item.setAlpha(0.3f);
        // Asks the parents, such as a page container, not to take over the following moves.
        requestDisallowInterceptTouchEvent(true);
        if (listener() != null) {
            listener().onDragStart(dragView, node, position);
            listener().onDragDown(node, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        feedGesture(ev);
        // While a drag is running every touch is taken here, so onTouchEvent moves the copy and
        // the child views get nothing.
        return dragView != null && dragRawView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView != null && dragRawView != null) {
            handleDragTouch(ev);
            return true;
        }
        // The same event can come through both onInterceptTouchEvent and onTouchEvent; feedGesture
        // passes it on only once.
        feedGesture(ev);
        return super.onTouchEvent(ev);
    }

    private MotionEvent lastFed;
    private long lastFedTime;
    private int lastFedAction;

    /** Passes the touch to the gesture helper once, in content coordinates. */
    private void feedGesture(MotionEvent ev) {
        // The same object with the same time and action has already been passed on.
        if (ev == lastFed && ev.getEventTime() == lastFedTime && ev.getActionMasked() == lastFedAction) {
            return;
        }
        lastFed = ev;
        lastFedTime = ev.getEventTime();
        lastFedAction = ev.getActionMasked();
        MotionEvent copy = MotionEvent.obtain(ev);
        // Shifted by the scroll so the helper reports content coordinates, the same space as the
        // item views' bounds.
        copy.offsetLocation(getScrollX(), getScrollY());
        gestureHelper.onTouchEvent(copy);
        // The copy came from obtain, so it is recycled here; the original event stays with the
        // framework.
        copy.recycle();
    }

    private void handleDragTouch(MotionEvent ev) {
        // Content coordinates, the same space as the copy's layout margins.
        float x = ev.getX() + getScrollX();
        float y = ev.getY() + getScrollY();
        ItemNode node = dragView.getNode();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                lp.leftMargin = (int) (x - dragOffsetX);
                lp.topMargin = (int) (y - dragOffsetY);
                dragView.setLayoutParams(lp);
                if (listener() != null) {
                    // The listener gets screen coordinates, unlike the margins set above.
                    listener().onDragMove(ev.getRawX(), ev.getRawY(), node, dragView, position);
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                // No drop: the page is told the drag ended off its delete target, and the item goes back.
                if (listener() != null) {
                    listener().onDragMove(-1, -1, node, dragView, position);
                    listener().onDragUp(node, position, dragRawView, dragView);
                }
                resetDragAndView(dragRawView, dragView);
                break;
            default:
                break;
        }
    }

    private void drop(float x, float y) {
        DragItemView drag = dragView;
        TimeTableItem raw = dragRawView;
        // Cleared first, so touches after this one no longer drive the copy, whatever the listener
        // decides.
        dragRawView = null;
        float left = x - dragOffsetX;
        float top = y - dragOffsetY;
        // The day comes from the copy's horizontal centre, never less than the time column edge.
        // With left 300, width 142, a 120px time column and 142px columns, the centre is 371 and
        // (371 - 120) / 142 gives day 1.
        int day = dayAt(Math.max(timeColumnWidth, left + drag.getWidth() / 2f));
        TimeTableCoordinateSys sys = nodeListCenter.getTimeTableCoordinateSys();
        boolean allDay = top < sys.getStartY();
        // Above the grid start means all day at 00:00; otherwise the time is rounded down to a
        // quarter hour.
        int minute = allDay ? 0 : sys.yToMinute(top) / 15 * 15;
        if (nodeListCenter.getStartCalendar() != null && day >= 0) {
            Calendar calendar = dayCalendar(day);
            // Locale.US keeps the date and time digits in ASCII whatever the device language is.
            String dayText = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
            String time = String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
            drag.setDrop(dayText, time, allDay);
        }
        // With no listener the drop counts as DISMISS.
        ITimeTableListener.DragUpType type = ITimeTableListener.DragUpType.DISMISS;
        if (listener() != null) {
            type = listener().onDragUp(drag.getNode(), position, raw, drag);
        }
        // For any other result nothing more happens here, and the copy stays on screen.
        if (type == ITimeTableListener.DragUpType.DISMISS) {
            // On DISMISS the time-select listener, when set, gets both views; without it the item
            // goes back where it was.
            if (delegate.getItemDragOpanTimeSelete() != null && day >= 0) {
                delegate.getItemDragOpanTimeSelete().onItemDrag(raw, drag);
            } else {
                resetDragAndView(raw, drag);
            }
        }
    }
}
