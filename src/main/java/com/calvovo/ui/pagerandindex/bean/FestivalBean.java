package com.calvovo.ui.pagerandindex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A festival the user may add, or a row of the festival lists: itemType 1 is a group header
 * (typeKey its title), 2 a festival (the server's rows), 3 an add row.
 */
public class FestivalBean implements MultiItemEntity {

    public int itemType = 2;
    public String typeKey;
    private long festivalId;
    private String festivalName;
    private String festivalLogo;
    private String dateStr;
    private boolean selected;

    public long getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public String getFestivalLogo() {
        return festivalLogo;
    }

    public String getDateStr() {
        return dateStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
