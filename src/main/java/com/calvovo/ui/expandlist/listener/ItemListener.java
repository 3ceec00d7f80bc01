package com.calvovo.ui.expandlist.listener;

import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

/** A row was tapped (position in the adapter). */
public interface ItemListener {
    void onClick(int position, ExpandBeanImpl data);
}
