/*
 * Holds one skin entry for a list adapter: its name, sort labels, image and preview references,
 * channel, version and system image id, plus view-state flags for selection, loading and white
 * styling. Every field is set and read through plain accessors with no checks. The only logic is
 * getItemType, which derives the row kind from the three text labels so the adapter can render an
 * entry either as a skin or as an "add" row.
 */
package com.calvovo.lib_qccommon.skin;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * MultiItemEntity lets a multi-type adapter from the BaseRecyclerViewAdapterHelper library choose
 * a layout per item through getItemType.
 */
public class SkinLibDetailBean implements Serializable, MultiItemEntity {


    private String skinName;

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    private String sortType;
    private String sortTypeEng;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortTypeEng() {
        return sortTypeEng;
    }

    public void setSortTypeEng(String sortTypeEng) {
        this.sortTypeEng = sortTypeEng;
    }

    private boolean baseDisplay;

    public boolean isBaseDisplay() {
        return baseDisplay;
    }

    public void setBaseDisplay(boolean baseDisplay) {
        this.baseDisplay = baseDisplay;
    }

    private String channelType;
    private String version;
    private String systemSkinImgId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSystemSkinImgId() {
        return systemSkinImgId;
    }

    public void setSystemSkinImgId(String systemSkinImgId) {
        this.systemSkinImgId = systemSkinImgId;
    }

    /**
     * selected, isLoading and isWhite are view state and play no part in getItemType.
     */
    private boolean selected;

    public String getPreView() {
        return preView;
    }

    public void setPreView(String preView) {
        this.preView = preView;
    }

    private String preView;

    public String getSkinImg() {
        return skinImg;
    }

    public void setSkinImg(String skinImg) {
        this.skinImg = skinImg;
    }

    private String skinImg;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
    private boolean isWhite = false;

    public void setWhite(boolean white) {
        isWhite = white;
    }

    public boolean isWhite() {
        return isWhite;
    }
    /**
     * Returned by getItemType; the adapter maps each value to its own layout.
     */
    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_ADD = 1;

    /**
     * All three labels must be empty, and TextUtils.isEmpty treats null and "" alike. So a new
     * bean with no setters called is ITEM_TYPE_ADD, while one with only sortTypeEng set to "x" is
     * ITEM_TYPE_CONTENT; id and the image fields are ignored.
     */
    @Override
    public int getItemType() {
        // An entry without name and sort type stands for the "add" item
        if (TextUtils.isEmpty(skinName) && TextUtils.isEmpty(sortType) && TextUtils.isEmpty(sortTypeEng)) {
            return ITEM_TYPE_ADD;
        }
        return ITEM_TYPE_CONTENT;
    }
}
