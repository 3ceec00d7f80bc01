package com.calvovo.ui.bottompopupmenu.bean;

/**
 * An entry of a bottom menu: icon, name and a free text (usually the entry's code).
 */
public class BottomPopupMenuData {
    public int imgRes;
    public String name;
    public String otherStr;

    public BottomPopupMenuData(int imgRes, String name, String otherStr) {
        this.imgRes = imgRes;
        this.name = name;
        this.otherStr = otherStr;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public String getOtherStr() {
        return otherStr;
    }
}
