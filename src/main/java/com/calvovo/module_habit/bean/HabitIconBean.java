/*
 * Carries one icon's URL, which has no setter here, and a selected flag that callers can change.
 */
package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A habit picture icon of the server's icon set.
 */
public class HabitIconBean implements Serializable, NotProGuard {

    private String iconUrl;
    /**
     * Starts false, and only setSelected changes it; nothing here clears the other icons' flags.
     */
    private boolean selected;

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
