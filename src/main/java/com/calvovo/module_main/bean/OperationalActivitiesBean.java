package com.calvovo.module_main.bean;

/**
 * The operational activity the home screen pops up once (/base/user/v1/activities/get): title,
 * text and picture, and where its button goes (jumpType "URL" with url, "MSG" or "VIP").
 */
public class OperationalActivitiesBean {
    private String id;
    private String title;
    private String content;
    private String img;
    private String jumpType;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }
}
