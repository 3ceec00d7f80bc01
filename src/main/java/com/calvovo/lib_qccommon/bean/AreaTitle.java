/*
 * Holds a title fixed at construction, with no setter, typed as AreaType.TITLE.
 */
package com.calvovo.lib_qccommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title of the area code list.
 */
public class AreaTitle implements MultiItemEntity {

    private String name;

    public AreaTitle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 while TITLE stays first in AreaType.
     */
    @Override
    public int getItemType() {
        return AreaType.TITLE.ordinal();
    }
}
