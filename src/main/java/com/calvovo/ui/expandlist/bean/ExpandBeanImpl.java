/*
 * Describes an item in the expandable list, on top of BaseItemImpl: item-type constants, selection
 * and collapse state, child items, display text and styling, a status, and the system, local,
 * edit, all-type and uploading flags.
 */
package com.calvovo.ui.expandlist.bean;

import android.text.Spanned;

import com.calvovo.widget.drawmark.bean.Status;

import java.util.List;

public interface ExpandBeanImpl extends BaseItemImpl {

    /**
     * These are the item-type values returned by getItemType; ShowOrHideRecordBean reports
     * EXPAND_ITEM.
     */
    int PARENT_ITEM = 1;
    int CHILD_ITEM = 2;
    int SON_VIEW = 3;
    int EXPAND_ITEM = 4;

    int SHOW_OR_HIDE_FINISH = 4;


    boolean isSelect();
    boolean isCollapse();

    boolean isSystem();

    String getAllTabType();

    List<ExpandBeanImpl> getItems();




    boolean isEdit();

    boolean isLocal();

    boolean isAllType();

    boolean isUploading();

    void setSelect(boolean isSelect);

    ExpandStyleBean getStyleBean();

    Spanned getColorTitle();

    Status getStatus();

    String getSubTitle();

    int getSubDrawableRes();

    String getFromId();
}
