/*
 * Holds one classify option for the selection list: a drawable resource id, a display title, a
 * type code, an extra int value and a selected flag. RecordClassifyAdapter reads the icon, title
 * and flag to draw the row and its choose mark.
 */
package com.calvovo.module_record.bean;

public class RecordClassifyBean {
    private int iconId;
    private String classifyTitle;
    private int classifyType;
    private boolean isSelect = false;
    private int value;

    /**
     * Leaves value at 0 and isSelect at false; use the five-argument form to set them at creation.
     */
    public RecordClassifyBean(int iconId, String classifyTitle, int classifyType) {
        this.iconId = iconId;
        this.classifyTitle = classifyTitle;
        this.classifyType = classifyType;
    }

    /**
     * Note the argument order: value comes before isSelect.
     */
    public RecordClassifyBean(int iconId, String classifyTitle, int classifyType, int value, boolean isSelect) {
        this.iconId = iconId;
        this.classifyTitle = classifyTitle;
        this.classifyType = classifyType;
        this.isSelect = isSelect;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getClassifyTitle() {
        return classifyTitle;
    }

    public void setClassifyTitle(String classifyTitle) {
        this.classifyTitle = classifyTitle;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
