package com.calvovo.lib_qccommon.widget.config.bean;

import java.util.List;

/** The home card data of the applets asked for. */
public class WidgetDetailListBean {
    private List<WidgetDetailBean> rows;

    public List<WidgetDetailBean> getRows() {
        return rows;
    }
}
