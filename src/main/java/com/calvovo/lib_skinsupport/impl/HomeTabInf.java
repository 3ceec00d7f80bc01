package com.calvovo.lib_skinsupport.impl;

import android.content.Context;

import com.calvovo.lib_skinsupport.content.res.SkinBean;

/**
 * The app's knowledge of the home tabs' default skins.
 */
public interface HomeTabInf {
    void init(Context context);

    String getDefaultSkinType(String appId);

    SkinBean newSkinBean(String appId);
}
