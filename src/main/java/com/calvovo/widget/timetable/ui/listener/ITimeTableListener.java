package com.calvovo.widget.timetable.ui.listener;

import android.view.View;

import com.calvovo.widget.timetable.datacenter.ItemNode;
import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;
import com.calvovo.widget.timetable.ui.drag.DragItemView;

/** What the time table reports about its items: taps and drags. */
public interface ITimeTableListener {

    /** How a dropped item ends: removed (COMMIT), put back (DISMISS) or held for a question. */
    enum DragUpType {
        COMMIT,
        DISMISS,
        HOLDER
    }

    void onItemViewHandle(View view, ItemNode node, int position);

    void onDragStart(View view, ItemNode node, int position);

    void onDragDown(ItemNode node, int position);

    void onDragMove(float rawX, float rawY, ItemNode node, View view, int position);

    DragUpType onDragUp(ItemNode node, int position, TimeTableItem rawView, DragItemView dragView);
}
