/*
 * Defines the integer codes that choose which dialog, or which picker embedded in a page, gets
 * built. They run from 1 to 69 without gaps, in five groups, and the last group holds the
 * page-embedded pickers. They are plain int constants, not an enum, so they can be stored and
 * switched on directly, but nothing here checks that a given int is one of them.
 */
package com.calvovo.ui.dialog;

/**
 * The dialog types that {@link DialogFactory} builds.
 */
public final class DialogType {
    // Time filter dialogs (hand back List<ParseData> or, for the two filter lists, List<ValueData>).
    public static final int FILTER_TIME_POINT_SINGLE = 1;
    public static final int FILTER_TIME_POINT_SINGLE_CLEAR = 2;
    public static final int FILTER_TIME_POINT_ALL = 3;
    public static final int FILTER_TIME_DATE_NORMAL = 4;
    public static final int FILTER_TIME_DATE_SIMPLE = 5;
    public static final int FILTER_TIME_DATE_DAY = 6;
    public static final int FILTER_TIME_SIMPLE = 7;
    public static final int FILTER_TIME_REMIND = 8;
    public static final int FILTER_TIME_DAY_HOUR_MIN = 9;
    public static final int FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME = 10;
    public static final int FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN = 11;
    public static final int FILTER_REPEATEDLY = 12;
    public static final int FILTER_MONTH_WITH_YEAR = 13;

    // Schedule time editor and text-add dialogs (hand back TimeSelectUtils strings).
    public static final int SCHEDULE_EDITOR_ALL_TYPE = 14;
    public static final int SCHEDULE_EDITOR_ALL_TYPE_REPEAT_SLOT = 15;
    public static final int SCHEDULE_EDITOR_POINT_TYPE_ALL = 16;
    public static final int SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT = 17;
    public static final int SCHEDULE_EDITOR_POINT_TYPE_NO_CLEAR = 18;
    public static final int SCHEDULE_EDITOR_SECTION_TYPE = 19;
    public static final int SCHEDULE_EDITOR_SECTION_TYPE_SLOT = 20;
    public static final int SCHEDULE_EDITOR_ALL_DAY_TYPE = 21;
    public static final int SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT = 22;
    public static final int TEXT_ADD = 23;
    public static final int TEXT_ADD_NOT_TITLE = 24;
    public static final int TEXT_ADD_TIME_SLOT = 25;
    public static final int WEEKLY_VIEW = 26;

    // Small-program dialogs.
    public static final int LIT_PG_NOTICE = 27;
    public static final int LIT_PG_NOTICE_EDIT = 28;
    public static final int LIT_PG_MENU_LIST = 29;
    public static final int LIT_PG_BOTTOM_MENU_LIST = 30;
    public static final int LIT_PG_BOTTOM_MENU_LIST_V2 = 31;
    public static final int LIT_PG_SINGLE_PICKER = 32;
    public static final int LIT_PG_SINGLE_PICKER_AND_TEXT_TOP = 33;
    public static final int LIT_PG_SINGLE_PICKER_NUM = 34;
    public static final int LIT_PG_DOUBLE_PICKER = 35;
    public static final int LIT_PG_COURSE_SEMESTER_PICKER = 36;
    public static final int LIT_PG_COURSE_WEEK_AND_CLASS = 37;
    public static final int LIT_PG_COURSE_TIME_AND_REMIND = 38;
    public static final int LIT_PG_COURSE_FILTER_REMIND = 39;
    public static final int LIT_PG_COURSE_FILTER_TIME_DATE_WEEK = 40;
    public static final int LIT_PG_WEEK_GRID = 41;
    public static final int LIT_PG_CLOCK_WEEK = 42;
    public static final int LIT_PG_TARGET_LIST_SELECT = 43;
    public static final int LIT_PG_INFO = 44;
    public static final int LIT_PG_MEDICINE_DOSAGE = 45;
    public static final int LIT_PG_READ_EDIT = 46;
    public static final int LIT_PG_READ_END = 47;

    // Small-program time dialogs.
    public static final int LIT_PG_FILTER_TIME_POINT_ALL = 48;
    public static final int LIT_PG_FILTER_TIME_POINT_ALL_CLASS = 49;
    public static final int LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE = 50;
    public static final int LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE = 51;
    public static final int LIT_PG_ANNIVERSARY_FILTER_REMIND = 52;
    public static final int LIT_PG_REPAYMENT_FILTER_REMIND = 53;
    public static final int LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND = 54;
    public static final int LIT_PG_FILTER_TIME_DATE_NORMAL = 55;
    public static final int LIT_PG_FILTER_TIME_SECTION_ALL = 56;
    public static final int LIT_PG_TIME_DATE_CALENDAR = 57;
    public static final int LIT_PG_TIME_DATE_CALENDAR_HABIT = 58;
    public static final int LIT_PG_MENSES_FILTER_TIME_DATE_DAY = 59;
    public static final int LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY = 60;
    public static final int LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE = 61;
    public static final int LIT_PG_FOCUS_TIME_YEAR_MONTH = 62;
    public static final int LIT_PG_TIME_YEAR_MONTH = 63;
    public static final int LIT_PG_TAB_MONTH_AND_YEAR = 64;

    // Pickers embedded in a page (DialogFactory#obtainView).
    public static final int VIEW_LIT_PG_FILTER_TIME_MIN = 65;
    public static final int VIEW_LIT_PG_COURSE_SEMESTER_PICKER = 66;
    public static final int VIEW_LIT_PG_CLOCK_FILTER_TIME_POINT_SINGLE = 67;
    public static final int VIEW_LIT_SINGLE_PICKER = 68;
    public static final int VIEW_LIT_SINGLE_PICKER_NUM = 69;

    /**
     * The constructor is private and empty, so no instance is ever made and the constants are only
     * read statically.
     */
    private DialogType() {
    }
}
