package com.calvovo.ui.dialog.filter.bean;

/**
 * An option of a filter dialog: its text, the value behind it and whether it is selected.
 */
public class ValueData {
    public String name;
    public Object value;
    public boolean isSelected;
}
