package com.calvovo.lib_qccommon.impl;

import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.sort.bean.HomeTabSortBean;

import java.util.List;

/**
 * Told when the user changes the home tabs.
 */
public interface HomeTabChangeListener {

    void onTabChange(List<HomeTabSortBean> currentTabBeanList);

    void onTabChangeNew(HomeTab tab);
}
