package com.calvovo.dros.nativepackage.entity;

/**
 * Filters of the record list query. The values of the first six match the drawer's bookmark types.
 * ALL and TIMESETTING take "s" (schedules), "t" (checklists) or "" (both) as their value.
 */
public enum RecordFilterType {
    ALL(0), CLASSIFY(1), IMPORTANCE(2), FINISIHSTATE(3), REPEATTYPE(4), TIMESETTING(5), INTRASH(6), KEYWORD(7);

    private final int value;

    RecordFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RecordFilterType valueOf(int value) {
        for (RecordFilterType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ALL;
    }
}
