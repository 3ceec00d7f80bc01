package com.calvovo.ui.itemview.fouces.statics;

/** A focus of the statistics list: time, title, minutes text and focus type (1, 2 or 3). */
public class FoucesStaticsBean {
    private String time;
    private String title;
    private String minite;
    private int focuesType;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getMinite() {
        return minite;
    }

    public int getFocuesType() {
        return focuesType;
    }
}
