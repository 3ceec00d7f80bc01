/*
 * A row of item type EXPAND_ITEM whose only state is the public isShow flag. Every other
 * ExpandBeanImpl accessor returns false, null or 0, and setSelect does nothing. Code that reads
 * this row therefore cannot rely on its title, children, style, status or ids, and must handle
 * those nulls.
 */
package com.calvovo.ui.expandlist.bean;

import android.text.Spanned;

import com.calvovo.widget.drawmark.bean.Status;

import java.util.List;

public class ShowOrHideRecordBean implements ExpandBeanImpl {
    /**
     * This field is public and mutable, so its owner can flip it after construction; no method in
     * this class reads it.
     */
    public boolean isShow;

    public ShowOrHideRecordBean(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getItemType() {
        return EXPAND_ITEM;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public boolean isCollapse() {
        return false;
    }


    @Override
    public boolean isSystem() {
        return false;
    }

    @Override
    public String getAllTabType() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers walking child items must check for null.
     */
    @Override
    public List<ExpandBeanImpl> getItems() {
        return null;
    }



    @Override
    public boolean isEdit() {
        return false;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean isAllType() {
        return false;
    }

    @Override
    public boolean isUploading() {
        return false;
    }

    @Override
    public void setSelect(boolean isSelect) {

    }

    @Override
    public ExpandStyleBean getStyleBean() {
        return null;
    }

    @Override
    public Spanned getColorTitle() {
        return null;
    }

    @Override
    public Status getStatus() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public int getSubDrawableRes() {
        return 0;
    }

    @Override
    public String getFromId() {
        return null;
    }

}
