package com.calvovo.module_schedule.ui.quadrant.popup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One time filter of the filter popup: its label and its id ("all", "today", "week" …), which
 * is what gets stored as the selection.
 */
public class QuadrantPopupBean implements MultiItemEntity {
    public String title;
    public String id;

    public QuadrantPopupBean(String title, String id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return QuadrantPopwindowAdapter.ITEM;
    }
}
