package com.calvovo.widget.picker;

/**
 * One item of a {@link PickerObjectView}: the text shown and the value it stands for.
 */
public class PickerObjectBean {
    private String name;
    private String value;

    public PickerObjectBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
