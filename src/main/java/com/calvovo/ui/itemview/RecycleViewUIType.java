package com.calvovo.ui.itemview;

/** The lists a RecycleViewItemUIFactory builds. */
public enum RecycleViewUIType {
    /** The reasons to pause a focus. */
    FOUCES_PAUSE,
    /** The timeline of a finished focus. */
    FOUCES_FINISH,
    /** The steps of importing a school timetable from a picture. */
    SCHOOL_TIME_SPACE
}
