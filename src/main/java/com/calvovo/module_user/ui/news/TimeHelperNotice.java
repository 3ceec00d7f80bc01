package com.calvovo.module_user.ui.news;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A message of the message centre. msgType decides the row (see getItemType), pushTime is
 * yyyyMMddHHmmss, top marks an unread message, json holds the entries of schedule and weather
 * messages, url what a tap opens.
 */
public class TimeHelperNotice implements MultiItemEntity, Serializable, NotProGuard {

    private long msgId;
    private String msgType;
    private String title;
    private String content;
    private String typeName;
    private String typeIcon;
    private String msgImg;
    private String bgImg;
    private String url;
    private long pushTime;
    private boolean top;
    private List<TodoNotice> json;
    private boolean showScheuleEdit;

    /**
     * The MineNoticeAdapter row of each message type: team pushes, daily monitor, schedules,
     * weather, birthdays and holidays, system notices, the daily article, WeChat-related pushes
     * and the newer schedule notice. An unknown type shows as a system notice.
     */
    @Override
    public int getItemType() {
        if (msgType == null) {
            return MineNoticeAdapter.TYPE_ITEM6;
        }
        switch (msgType) {
            case "teampush":
                return MineNoticeAdapter.TYPE_ITEM1;
            case "dailymonitor":
                return MineNoticeAdapter.TYPE_ITEM2;
            case "todolist":
                return MineNoticeAdapter.TYPE_ITEM3;
            case "weather":
                return MineNoticeAdapter.TYPE_ITEM4;
            case "birthday":
            case "holiday":
                return MineNoticeAdapter.TYPE_ITEM5;
            case "dailysoup":
                return MineNoticeAdapter.TYPE_ITEM7;
            case "userteampush":
                return MineNoticeAdapter.TYPE_ITEM8;
            case "ver02todolist":
                return MineNoticeAdapter.TYPE_ITEM9;
            default:
                return MineNoticeAdapter.TYPE_ITEM6;
        }
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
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

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getUrl() {
        return url;
    }

    public long getPushTime() {
        return pushTime;
    }

    public boolean isTop() {
        return top;
    }

    public List<TodoNotice> getJson() {
        return json;
    }

    public boolean isShowScheuleEdit() {
        return showScheuleEdit;
    }

    public void setShowScheuleEdit(boolean showScheuleEdit) {
        this.showScheuleEdit = showScheuleEdit;
    }
}
