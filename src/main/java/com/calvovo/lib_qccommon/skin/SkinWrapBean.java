package com.calvovo.lib_qccommon.skin;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_skinsupport.content.res.SkinBean;

import java.io.Serializable;

/**
 * One tile of a skin list: the skin itself (item type 11), or the tile that adds a wallpaper
 * (12) or a colour (13). The flags hold the tile's list state.
 */
public class SkinWrapBean implements MultiItemEntity, Serializable, Cloneable {

    public static final int TYPE_SKIN = 11;
    public static final int TYPE_ADD_PAPER = 12;
    public static final int TYPE_ADD_COLOR = 13;

    public String id;
    public SkinBean skinBean;
    public boolean isDefault;
    public boolean memberExclusive;
    public boolean selected;
    public boolean isEdit;
    public boolean isLoading;
    private int itemType = TYPE_SKIN;

    public static SkinWrapBean getDefaultAddPaperTypeBean() {
        SkinWrapBean bean = new SkinWrapBean();
        bean.setItemType(TYPE_ADD_PAPER);
        bean.skinBean = new SkinBean();   // no id, as the add-colour tile's
        return bean;
    }

    public static SkinWrapBean getDefaultAddColorTypeBean() {
        SkinWrapBean bean = new SkinWrapBean();
        bean.setItemType(TYPE_ADD_COLOR);
        bean.skinBean = new SkinBean();   // no id: the preview makes it a new custom colour
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Shallow copy: the copy shares skinBean.
     */
    @Override
    public SkinWrapBean clone() {
        try {
            return (SkinWrapBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
