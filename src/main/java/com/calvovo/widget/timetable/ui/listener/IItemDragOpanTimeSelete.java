package com.calvovo.widget.timetable.ui.listener;

import com.calvovo.widget.timetable.ui.core.item.TimeTableItem;
import com.calvovo.widget.timetable.ui.drag.DragItemView;

/** An item was dropped on another time: the new time is to be confirmed. */
public interface IItemDragOpanTimeSelete {
    void onItemDrag(TimeTableItem rawView, DragItemView dragView);
}
