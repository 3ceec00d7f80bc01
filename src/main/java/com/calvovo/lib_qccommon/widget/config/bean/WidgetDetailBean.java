package com.calvovo.lib_qccommon.widget.config.bean;

import java.util.List;
import java.util.Map;

/** The data of one applet's home card (untyped rows the card converts) and whether it is sample data. */
public class WidgetDetailBean {
    private List<Map> appletDatas;
    private boolean exampleData;

    public List<Map> getAppletDatas() {
        return appletDatas;
    }

    public boolean isExampleData() {
        return exampleData;
    }
}
