package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * One countdown as the countdown endpoints send and take it: its name, remark, end day (yyyyMMdd),
 * whether that day is lunar and whether it shows on the home screen.
 */
public class CountdownLogicData implements NotProGuard {
    private String id;
    private String name;
    private String content;
    private String endTime;
    private boolean lunar;
    private boolean display;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
