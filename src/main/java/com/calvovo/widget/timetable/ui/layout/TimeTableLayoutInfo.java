package com.calvovo.widget.timetable.ui.layout;

/** Where the time table's grid lies (content below its top margin, as tall as its canvas). */
public class TimeTableLayoutInfo extends LayoutInfo {
}
