/*
 * Pairs a tab id with its router path; getDefault builds the default order from HomeTabBean's
 * defaults for one fixed application id, keeping their order.
 */
package com.calvovo.lib_qccommon.sort.bean;

import com.calvovo.lib_qccommon.model.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the home tab order.
 */
public class HomeTabSortBean {
    public String id;
    public String aRouterPath;

    public HomeTabSortBean(String id, String aRouterPath) {
        this.id = id;
        this.aRouterPath = aRouterPath;
    }

    /**
     * The order of the default home tabs.
     */
    public static List<HomeTabSortBean> getDefault() {
        // Each call builds a new list, so a caller may reorder it without touching later results.
        List<HomeTabSortBean> list = new ArrayList<>();
        for (HomeTabBean bean : HomeTabBean.getDefaultByApplicationId("APPLICATION_ID_SGX")) {
            list.add(new HomeTabSortBean(bean.id, bean.aRouterPath));
        }
        return list;
    }
}
