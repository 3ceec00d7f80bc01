package com.calvovo.ui.itemview.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the item-view lists: its row type picks the row layout. */
public interface IRecycleViewBean extends MultiItemEntity {
}
