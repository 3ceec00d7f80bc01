package com.calvovo.module_main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One applet of the app management screen (queryAppletWithState), subscribed or not. Item type 1
 * is an applet cell; type 2 is the expand/collapse cell that the screen appends itself.
 * invisible hides the cell while its moving copy is animated onto it.
 */
public class AppManagementBean implements MultiItemEntity {
    private int appletId;
    private String appletName;
    private String appletIcon;
    private String appletType;
    private String appletTypeName;
    private String path;
    private boolean subscribed;
    private boolean defaulted;
    private int sort;
    private int subscribedSort;
    private transient boolean invisible;
    private transient int itemType = 1;

    public int getAppletId() {
        return appletId;
    }

    public void setAppletId(int appletId) {
        this.appletId = appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public String getAppletIcon() {
        return appletIcon;
    }

    public String getAppletType() {
        return appletType;
    }

    public void setAppletType(String appletType) {
        this.appletType = appletType;
    }

    public String getAppletTypeName() {
        return appletTypeName;
    }

    public String getPath() {
        return path;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public int getSort() {
        return sort;
    }

    public int getSubscribedSort() {
        return subscribedSort;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
