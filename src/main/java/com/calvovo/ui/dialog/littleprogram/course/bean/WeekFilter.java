package com.calvovo.ui.dialog.littleprogram.course.bean;

/**
 * A cell of the week grid: the week number, its text and whether it is selected.
 */
public class WeekFilter {
    private int value;
    private String string;
    private boolean select;

    public WeekFilter(int value, String string, boolean select) {
        this.value = value;
        this.string = string;
        this.select = select;
    }

    public int getValue() {
        return value;
    }

    public String getString() {
        return string;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
