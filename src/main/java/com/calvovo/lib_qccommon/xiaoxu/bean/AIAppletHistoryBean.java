package com.calvovo.lib_qccommon.xiaoxu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

/**
 * One entry added through the AI assistant. A bean without an id is a month header of the history
 * list (item type 0) that carries only createdDateTime (yyyyMMddHHmmss); records are type 1.
 */
public class AIAppletHistoryBean implements MultiItemEntity {

    private long id;
    private int appletId;
    private long dataId;
    private String title;
    private String subTitle;
    private String iconImageUrl;
    private String createdDateTime;
    private Map<String, Object> params;

    public long getId() {
        return id;
    }

    public int getAppletId() {
        return appletId;
    }

    public long getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public int getItemType() {
        return id == 0 ? 0 : 1;
    }
}
