package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One date range of an export: begin and end as yyyyMMdd numbers, the export type and the e-mail
 * the file goes to. selected marks the row picked in the dialog; confirm marks a range the user
 * confirmed; custom marks a range picked with the date wheels rather than a suggested row.
 */
public class ExportPickerBean implements Serializable, NotProGuard {

    private long beginTime;
    private long endTime;
    private String type;
    private String email;
    private boolean selected;
    private boolean confirm;
    private boolean custom;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
