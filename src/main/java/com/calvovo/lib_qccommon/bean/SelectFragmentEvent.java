package com.calvovo.lib_qccommon.bean;

/**
 * Posted by the home screen when the tab with this ARouter path becomes the selected page.
 */
public class SelectFragmentEvent {

    private String aRouterPath;

    public SelectFragmentEvent(String aRouterPath) {
        this.aRouterPath = aRouterPath;
    }

    public String getARouterPath() {
        return aRouterPath;
    }
}
