package com.calvovo.module_main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the "more applets" list of the app management screen: the unsubscribed applets of one
 * appletType, under its title.
 */
public class AppManagermentItemBean {
    private String type;
    private String title;
    private int sort;
    private List<AppManagementBean> dataList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<AppManagementBean> getDataList() {
        return dataList;
    }
}
