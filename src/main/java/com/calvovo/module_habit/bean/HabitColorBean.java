package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A habit background colour of the server's palette; colorName is the colour itself (#RRGGBB).
 */
public class HabitColorBean implements Serializable, NotProGuard {

    private String colorName;
    private boolean selected;

    public String getColorName() {
        return colorName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
