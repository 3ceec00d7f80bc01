package com.calvovo.ui.itemview.schooltimespace;

/** A step: its title and explanation. */
public class SchoolTimeSpaceBean {
    private String title;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
