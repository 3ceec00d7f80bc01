package com.calvovo.widget.timetable.ui.drag;

import android.content.Context;

import com.calvovo.widget.timetable.datacenter.ItemNode;
import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;

/**
 * The copy of an item that follows the finger while it is dragged; after the drop it holds the
 * day (yyyy-MM-dd) and time (HH:mm) it was dropped on, and whether it was dropped in the all-day
 * band.
 */
public class DragItemView extends TimeTableItem {

    private String dragDay;
    private String dragTime;
    private boolean allDay;

    public DragItemView(Context context, ItemNode node) {
        super(context);
        setNode(node);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setNode(ItemNode node) {
        this.node = node;
        setText(node.mText);
        applyStyle();
        node.dragView = new java.lang.ref.WeakReference<>(this);
    }

    public void setDrop(String day, String time, boolean allDay) {
        this.dragDay = day;
        this.dragTime = time;
        this.allDay = allDay;
    }

    public String getDragDay() {
        return dragDay;
    }

    public String getDragTime() {
        return dragTime;
    }

    public boolean isAllDay() {
        return allDay;
    }
}
