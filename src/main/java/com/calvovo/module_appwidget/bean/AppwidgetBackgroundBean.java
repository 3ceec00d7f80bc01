/*
 * Holds one background entry as plain mutable properties and makes copies of itself through clone.
 * Nothing is checked or derived here: each setter stores its argument as given, null included, the
 * int fields read 0 and check reads false until they are set, and no code in the class ties one
 * entry's values to another's.
 */
package com.calvovo.module_appwidget.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * A background offered on the widget settings screen: a picture (backgroundImgName, its preview
 * previewBackgroundImgeName), a colour (backgroundColor), or the user's own (type 1: customBg or
 * customColor; type 2: the "custom" entry).
 */
public class AppwidgetBackgroundBean implements NotProGuard, Cloneable {
    /**
     * Read 0 on a freshly built bean until setType is called; only 1 and 2 carry the meanings the
     * class comment gives, and any other value is stored without complaint.
     */
    private int type;
    /**
     * Starts false; the class keeps no link between entries, so marking one bean leaves every
     * other bean's value as it was.
     */
    private boolean check;
    private String backgroundImgName;
    private String previewBackgroundImgeName;
    private String backgroundColor;
    private String customBg;
    private String customColor;
    /**
     * Reads 0 until setTextStyleThemeId is called; the id is stored as given with no range check.
     */
    private int textStyleThemeId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getBackgroundImgName() {
        return backgroundImgName;
    }

    public void setBackgroundImgName(String backgroundImgName) {
        this.backgroundImgName = backgroundImgName;
    }

    public String getPreviewBackgroundImgeName() {
        return previewBackgroundImgeName;
    }

    public void setPreviewBackgroundImgeName(String previewBackgroundImgeName) {
        this.previewBackgroundImgeName = previewBackgroundImgeName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCustomBg() {
        return customBg;
    }

    public void setCustomBg(String customBg) {
        this.customBg = customBg;
    }

    public String getCustomColor() {
        return customColor;
    }

    public void setCustomColor(String customColor) {
        this.customColor = customColor;
    }

    public int getTextStyleThemeId() {
        return textStyleThemeId;
    }

    public void setTextStyleThemeId(int textStyleThemeId) {
        this.textStyleThemeId = textStyleThemeId;
    }

    /** A copy the settings screen edits without touching the listed entry. */
    @Override
    public AppwidgetBackgroundBean clone() {
        // super.clone makes a shallow copy field by field: the ints and the boolean are
        // duplicated, and the String fields point at the same immutable strings, so a setter
        // called on the copy leaves the original unchanged.
        try {
            return (AppwidgetBackgroundBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it in an AssertionError
            // makes it unchecked, so clone needs no throws clause.
            throw new AssertionError(e);
        }
    }
}
