/*
 * Carries one recycle-bin row for a multi-type adapter. getItemType returns whatever setItemType
 * stored, so the caller chooses header or bill for each row before handing the list over. The
 * fields are plain strings and flags filled through setters.
 */
package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the recycle bin: a day header (item type 1, time only) or a bill (item type 0) with
 * its category, wallet, note, signed amount and category icon.
 */
public class BillRecycleBinVO implements MultiItemEntity {
    /**
     * Defaults to 0, the bill type, when setItemType is never called, so a row that was never
     * given a type shows as a bill.
     */
    private int itemType;
    private long id;
    private String time;
    private String content;
    private String type;
    private String tips;
    private String symbol;
    /**
     * Kept as text, so the amount is shown as given; symbol holds its sign separately.
     */
    private String money;
    private String typeColor;
    private String typeIconUrl;
    /**
     * Only a flag for whether the bill has an image; no image data is held here.
     */
    private boolean hasImg;
    /**
     * The row's check state; it starts false, and only setSelected changes it.
     */
    private boolean selected;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTypeColor() {
        return typeColor;
    }

    public void setTypeColor(String typeColor) {
        this.typeColor = typeColor;
    }

    public String getTypeIconUrl() {
        return typeIconUrl;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        this.typeIconUrl = typeIconUrl;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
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
