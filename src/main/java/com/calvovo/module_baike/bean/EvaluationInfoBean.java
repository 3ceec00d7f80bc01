package com.calvovo.module_baike.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * An evaluation tag: its text and whether it describes the user (checked 1). itemType is set on the
 * screen: 1 a tag, 2 the add-a-tag entry.
 */
public class EvaluationInfoBean implements MultiItemEntity, Serializable, NotProGuard {

    public String comment;
    public int checked;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
