/*
 * Serializable holder for one export option: its type, title, enabled flag, last export date and
 * two selection flags, also marked NotProGuard. All six fields are read and written through plain
 * getters and setters with no checks, and toString prints every field.
 */
package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class ExportButtonData implements Serializable, NotProGuard {

    private String type;
    private String lastExportDate;
    private boolean enabled;
    private String title;
    /**
     * Both selection flags start false; the other fields are null or false until set.
     */
    private boolean timeSelected = false;
    private boolean itemSelected = false;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastExportDate() {
        return lastExportDate;
    }

    public void setLastExportDate(String lastExportDate) {
        this.lastExportDate = lastExportDate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTimeSelected() {
        return timeSelected;
    }

    public void setTimeSelected(boolean timeSelected) {
        this.timeSelected = timeSelected;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    @Override
    public String toString() {
        // lastExportDate is printed without quotes, unlike type and title, so a null date shows as
        // null rather than 'null'.
        return "ExportButtonData{" +
                "type='" + type + '\'' +
                ", enabled=" + enabled +
                ", title='" + title + '\'' +
                ", lastExportDate=" + lastExportDate +
                ", timeSelected=" + timeSelected +
                ", itemSelected=" + itemSelected +
                '}';
    }
}
