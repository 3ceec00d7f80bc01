package com.calvovo.ui.expandlist.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the expandable lists: its row type and its title. */
public interface BaseItemImpl extends MultiItemEntity {
    String getTitle();
}
