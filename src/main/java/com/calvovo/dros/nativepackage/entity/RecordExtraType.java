package com.calvovo.dros.nativepackage.entity;

/**
 * Finish-state filter applied to record lists; the value is the finishstate kept (-1 keeps all).
 */
public enum RecordExtraType {
    ALL(-1), UNFINISH(0), FINISH(1);

    private final int value;

    RecordExtraType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
