package com.calvovo.ui.expandlist.impl;

import com.calvovo.ui.expandlist.adapter.BaseExpandItemQuickAdapter;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.ui.expandlist.listener.LongClickListener;
import com.calvovo.ui.expandlist.listener.SignListener;

import java.util.List;

/** What the expandable list does with its rows: parents with child rows they show or fold. */
public interface IExpandImpl {

    void setCollapse(ExpandBeanImpl data, boolean isCollapse);

    void setAllCollapseStatus(boolean isCollapse);

    boolean isCollapse(String expandId);

    ExpandBeanImpl getPositionItem(int position);

    ExpandBeanImpl getPositionItem(String fromId);

    void addItem(int position, ExpandBeanImpl data);

    void removeItem(int position);

    void removeItem(int position, ExpandBeanImpl data);

    void updateItem(int position, ExpandBeanImpl data);

    void updateItem(ExpandBeanImpl data);

    void refreshData(List<ExpandBeanImpl> data);

    void refreshData(List<? extends ExpandBeanImpl> data, boolean collapse);

    void setSignListener(SignListener listener);

    void setItemListener(ItemListener listener);

    void setItemUploadListener(ItemListener listener);

    void setLongClickListener(LongClickListener listener);

    ExpandBeanImpl getParentItem(ExpandBeanImpl child);

    int getItemPosition(ExpandBeanImpl data);

    /** The rows data would show: parents, each followed by its children when it is unfolded. */
    List<ExpandBeanImpl> getOriginalList(List<ExpandBeanImpl> data);

    BaseExpandItemQuickAdapter getAdapter();

    void setEditState(boolean isEdit);
}
