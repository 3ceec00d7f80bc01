package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A diary found by the search. Rows without id stand for a day without a diary, and title rows
 * carry a bare year in dateTime; getItemType tells the three apart (DiarySearchAdapter).
 */
public class DiaryBean implements MultiItemEntity, Serializable, NotProGuard {

    private String id;
    private String title;
    private String content;
    private long dateTime;
    private long updated;
    private String coverAnnexType;
    private String coverAnnexUrl;
    private boolean isTitle;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getUpdated() {
        return updated;
    }

    public String getCoverAnnexType() {
        return coverAnnexType;
    }

    public String getCoverAnnexUrl() {
        return coverAnnexUrl;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    @Override
    public int getItemType() {
        if (isTitle) {
            return 2;
        }
        return TextUtils.isEmpty(id) ? 1 : 0;
    }
}
