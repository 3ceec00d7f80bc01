package com.calvovo.lib_qccommon.widget.config.bean;

/** What a home card asks its data for: the applet, its data version and the area code. */
public class HomeWidgetRequestBean {
    private final String appId;
    private final String appletVersion;
    private final String adCode;

    public HomeWidgetRequestBean(String appId, String appletVersion, String adCode) {
        this.appId = appId;
        this.appletVersion = appletVersion;
        this.adCode = adCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppletVersion() {
        return appletVersion;
    }

    public String getAdCode() {
        return adCode;
    }
}
