package com.calvovo.ui.expandlist.bean;

/** Colours a row asks for (colour resources); -1 keeps the list's own colour. */
public class ExpandStyleBean {

    private int titleColor = -1;
    private int subTitleColor = -1;

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }
}
