package com.calvovo.ui.expandlist.listener;

import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

/** A row's completion mark was tapped (to sign it done or undone). */
public interface SignListener {
    void signClick(int position, ExpandBeanImpl data);
}
