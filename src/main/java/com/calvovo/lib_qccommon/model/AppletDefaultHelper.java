/*
 * Adapts AppletDefault to the skin library's AppletDefaultInf interface by forwarding
 * hasAppletDefault to the enum's static lookup.
 */
package com.calvovo.lib_qccommon.model;

import android.content.Context;

import com.calvovo.lib_skinsupport.impl.AppletDefaultInf;

public class AppletDefaultHelper implements AppletDefaultInf {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean hasAppletDefault(String appId) {
        return AppletDefault.hasAppletDefault(appId);
    }
}
