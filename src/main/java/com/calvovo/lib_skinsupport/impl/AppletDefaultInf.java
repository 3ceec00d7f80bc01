package com.calvovo.lib_skinsupport.impl;

import android.content.Context;

/**
 * The app's knowledge of which applets have a default skin.
 */
public interface AppletDefaultInf {
    void init(Context context);

    boolean hasAppletDefault(String appId);
}
