package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the permission guides, named by its permission key ("permissions_notification" …).
 * The row type follows the key: the notice-ring key is the ring switch row (1), the
 * collapsed-notice key the fixed entry to the stability guide (2), every other key a permission
 * row filled in from the key (0).
 */
public class PermissionBean implements MultiItemEntity {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        if ("permissions_notice_ring".equals(type)) {
            return 1;
        }
        if ("permissions_notice_collapse".equals(type)) {
            return 2;
        }
        return 0;
    }
}
