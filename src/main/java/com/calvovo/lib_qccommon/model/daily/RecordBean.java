/*
 * Holds one memo or summary record as a plain data object: ids, text, tags, times, cover and media
 * state. Only title and content have setters, so they are the only fields other code can change
 * after the object is filled; every other field is read through its getter.
 */
package com.calvovo.lib_qccommon.model.daily;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A memo or summary record as the memo lists and the search return it.
 */
public class RecordBean implements Serializable, NotProGuard {

    private String id;
    private String folderId;
    private String title;
    private String content;
    private String summaryType;
    private String allTags;
    /**
     * updated is a long while sortDateTime is a String; this class neither converts nor compares
     * them.
     */
    private long updated;
    private String sortDateTime;
    private String coverImg;
    private String coverAnnexType;
    private String coverAnnexUrl;
    /**
     * The three state fields are free text; nothing here limits their values.
     */
    private String photoState;
    private String videoState;
    private String audioState;

    public String getId() {
        return id;
    }

    public String getFolderId() {
        return folderId;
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

    public String getSummaryType() {
        return summaryType;
    }

    public String getAllTags() {
        return allTags;
    }

    public long getUpdated() {
        return updated;
    }

    public String getSortDateTime() {
        return sortDateTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverAnnexType() {
        return coverAnnexType;
    }

    public String getCoverAnnexUrl() {
        return coverAnnexUrl;
    }

    public String getPhotoState() {
        return photoState;
    }

    public String getVideoState() {
        return videoState;
    }

    public String getAudioState() {
        return audioState;
    }
}
