package com.calvovo.ui.weeklyviewtable;

/** The week tables a WeeklyViewTable builds. */
public enum WeeklyViewTableType {
    /** A week bar over a pager of week time tables. */
    DEFAULT
}
