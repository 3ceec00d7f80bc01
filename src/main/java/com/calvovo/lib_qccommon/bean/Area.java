/*
 * A content row of the area code list, holding a name and a phone area code, both changeable
 * through setters.
 */
package com.calvovo.lib_qccommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A country or region with its phone area code, e.g. ("", "86").
 */
public class Area implements MultiItemEntity {

    private String name;

    private String code;

    public Area(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The CONTENT ordinal, so reordering AreaType changes this value.
     */
    @Override
    public int getItemType() {
        return AreaType.CONTENT.ordinal();
    }
}
