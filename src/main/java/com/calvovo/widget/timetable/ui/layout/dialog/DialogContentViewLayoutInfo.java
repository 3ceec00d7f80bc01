package com.calvovo.widget.timetable.ui.layout.dialog;

import com.calvovo.widget.timetable.ui.layout.LayoutInfo;

/** The rect of the expand dialog's content. */
public class DialogContentViewLayoutInfo extends LayoutInfo {
}
