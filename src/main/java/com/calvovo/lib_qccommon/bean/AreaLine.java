package com.calvovo.lib_qccommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A divider line of the area code list.
 */
public class AreaLine implements MultiItemEntity {

    @Override
    public int getItemType() {
        return AreaType.LINE.ordinal();
    }
}
