package com.calvovo.widget.timetable.ui.layout.dialog;

import com.calvovo.widget.timetable.ui.layout.LayoutInfo;

/** The rect within which a dragged item and the expand dialog may move. */
public class DragMoveLayoutInfo extends LayoutInfo {
}
