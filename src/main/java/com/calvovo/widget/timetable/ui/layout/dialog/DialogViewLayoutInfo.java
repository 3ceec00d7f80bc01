package com.calvovo.widget.timetable.ui.layout.dialog;

import com.calvovo.widget.timetable.ui.layout.LayoutInfo;

/** The rect of the expand dialog over the table. */
public class DialogViewLayoutInfo extends LayoutInfo {
}
