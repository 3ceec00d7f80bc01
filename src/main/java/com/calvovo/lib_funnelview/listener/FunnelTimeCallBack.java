package com.calvovo.lib_funnelview.listener;

/** Told every second of a running funnel: the seconds passed since the start of the focus. */
public interface FunnelTimeCallBack {
    void callback(long time);
}
