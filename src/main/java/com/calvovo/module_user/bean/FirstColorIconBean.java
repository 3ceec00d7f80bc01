/*
 * Plain data holder for one color icon: a skin id, start and end color strings, a selection flag
 * and a selected color. All fields but skinSelectColor are public, so callers can set them
 * directly or through the setters.
 */
package com.calvovo.module_user.bean;

public class FirstColorIconBean {
    public String skinId;
    public String colorStr;
    public String colorEndStr;
    /**
     * isSelect is a public field and also has the isSelect getter and setSelect setter.
     */
    public boolean isSelect;
    private String skinSelectColor;

    public String getSkinSelectColor() {
        return skinSelectColor;
    }

    public void setSkinSelectColor(String skinSelectColor) {
        this.skinSelectColor = skinSelectColor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public String getColorEndStr() {
        return colorEndStr;
    }

    public void setColorEndStr(String colorEndStr) {
        this.colorEndStr = colorEndStr;
    }
}
