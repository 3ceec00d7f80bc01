package com.calvovo.ui.itemview.fouces.pause;

/** A reason to pause a focus: its text and icon. */
public class FoucesPauseBean {
    private String title;
    private int imageRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
