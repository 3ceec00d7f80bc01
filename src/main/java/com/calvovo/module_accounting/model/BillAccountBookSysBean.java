/*
 * Holds one account-book template for a multi-type list. getItemType returns the current
 * TYPE_CONTENT, so every instance reports the same view type. The fields are private and read
 * through accessors.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An account-book template of the service (name and cover). selected marks the cover picked on
 * the edit screen.
 */
public class BillAccountBookSysBean implements MultiItemEntity, NotProGuard {
    /**
     * Public and not final, so it can be reassigned; getItemType reads its current value, which is
     * 0 unless changed.
     */
    public static int TYPE_CONTENT = 0;

    private long id;
    private String name;
    private String logo;
    private String logoUrl;
    /**
     * Marks the cover chosen on the edit screen; it starts false.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
