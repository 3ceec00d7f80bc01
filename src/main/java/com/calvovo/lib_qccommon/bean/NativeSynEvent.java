package com.calvovo.lib_qccommon.bean;

/**
 * Posted when the native layer has synced the data of one applet (e.g. "49" for schedules).
 */
public class NativeSynEvent {

    private String appid;

    public NativeSynEvent(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }
}
