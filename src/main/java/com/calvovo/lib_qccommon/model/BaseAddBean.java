package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A section-header or "add" row in mixed lists (item type 1). Rows with the same section name are
 * equal, so a list can be asked whether it already holds the add row.
 */
public class BaseAddBean implements MultiItemEntity, Serializable, NotProGuard {

    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public static final int TYPE = 1;

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseAddBean && TextUtils.equals(sectionName, ((BaseAddBean) o).sectionName);
    }

    @Override
    public int hashCode() {
        return sectionName == null ? 0 : sectionName.hashCode();
    }
}
