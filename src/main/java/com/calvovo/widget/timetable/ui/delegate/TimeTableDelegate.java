/*
 * Holds what the parts of one table share: the scroll view, its node center, the last press point
 * and the listeners set from outside. TimeTableScrollView writes the press point on each tap, each
 * long press and each drag handed over to it, and looks up the listeners here before every
 * callback. The dialog layout helper is made on first request and reused after that.
 */
package com.calvovo.widget.timetable.ui.delegate;

import android.content.Context;

import com.calvovo.widget.timetable.datacenter.NodeListCenter;
import com.calvovo.widget.timetable.ui.core.TimeTableScrollView;
import com.calvovo.widget.timetable.ui.layout.DialogLayoutHelper;
import com.calvovo.widget.timetable.ui.listener.IItemDragOpanTimeSelete;
import com.calvovo.widget.timetable.ui.listener.IWeekTimeTableListener;

/** What the parts of one time table share: the view, its items, listeners and the last press. */
public class TimeTableDelegate {

    /** The last press on the table (table pixels) and the height a dialog there takes. */
    public static class DownPoint {
        /**
         * Content pixels of the table, scroll included, as written by TimeTableScrollView.
         */
        public float x;
        public float y;
        public float layoutHeight;
    }

    private final Context context;
    private final TimeTableScrollView scrollView;
    private final NodeListCenter nodeListCenter;
    private final DownPoint downPoint = new DownPoint();
    private DialogLayoutHelper dialogLayoutHelper;
    private IWeekTimeTableListener timeTableListener;
    private IItemDragOpanTimeSelete itemDragOpanTimeSelete;

    public TimeTableDelegate(Context context, TimeTableScrollView scrollView, NodeListCenter nodeListCenter) {
        this.context = context;
        this.scrollView = scrollView;
        this.nodeListCenter = nodeListCenter;
    }

    public Context getContext() {
        return context;
    }

    public TimeTableScrollView getScrollViewTimeTable() {
        return scrollView;
    }

    public NodeListCenter getNodeListCenter() {
        return nodeListCenter;
    }

    public DialogLayoutHelper getDialogLayoutHelper() {
        // Made on first request and reused after that.
        if (dialogLayoutHelper == null) {
            dialogLayoutHelper = new DialogLayoutHelper(this);
        }
        return dialogLayoutHelper;
    }

    public DownPoint getDownPoint() {
        return downPoint;
    }

    public float getTimeTableScrollY() {
        // DownPoint.y minus this gives the press relative to the visible top: 1200 - 900 = 300.
        return scrollView.getScrollY();
    }

    public float getTupleWidth() {
        // The whole-pixel day column width set by the last refreshViews that had a width.
        return nodeListCenter.getTupleWidth();
    }

    /** Height of an hour of the grid (px). */
    public float getTupleDefaultHeight() {
        return nodeListCenter.getTimeTableCoordinateSys().getHourHeight();
    }

    public void setTimeTableListener(IWeekTimeTableListener listener) {
        this.timeTableListener = listener;
    }

    public IWeekTimeTableListener getTimeTableListener() {
        // Null until set; every caller in the scroll view checks for that before calling.
        return timeTableListener;
    }

    public void setItemDragOpanTimeSelete(IItemDragOpanTimeSelete listener) {
        this.itemDragOpanTimeSelete = listener;
    }

    public IItemDragOpanTimeSelete getItemDragOpanTimeSelete() {
        // Null until set; a dismissed drop then puts the item back instead of calling it.
        return itemDragOpanTimeSelete;
    }
}
