/*
 * Carries a record page type; the no-argument constructor sets type 0, and nothing changes it
 * afterwards.
 */
package com.calvovo.module_schedule.ui.main;

public class RecordPageChangeEvent {

    private int type;


    public RecordPageChangeEvent() {
        this.type = 0;
    }

    public RecordPageChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
