package com.calvovo.widget.timetable.ui.layout.dialog;

/** Where the items an expand dialog lists come from: the all-day band or the hour grid. */
public enum ItemDataType {
    ALL_TIME,
    DEFAULT
}
