package com.calvovo.ui.dialog.time.bean;

/**
 * A wheel entry (or a whole wheel) of the time dialogs: its text and the value behind it, which
 * for a wheel is its list of entries.
 */
public class ScrollValueData {
    public String name;
    public Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
