package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the skin theme lists: a theme (type 111) or the "more" row (222).
 */
public class SkinThemeWrapBean implements Serializable, NotProGuard, MultiItemEntity {

    public int itemType;
    public boolean selected;
    public SkinThemeBean skinThemeBean;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The built-in default theme, named "默认" as the lists expect; it can't be deleted.
     */
    public static SkinThemeWrapBean getDefaultThemeWrapBean() {
        SkinThemeBean bean = new SkinThemeBean();
        bean.skinName = "\u9ed8\u8ba4";
        bean.isDefault = true;
        SkinThemeWrapBean wrapBean = new SkinThemeWrapBean();
        wrapBean.itemType = 111;
        wrapBean.skinThemeBean = bean;
        return wrapBean;
    }
}
