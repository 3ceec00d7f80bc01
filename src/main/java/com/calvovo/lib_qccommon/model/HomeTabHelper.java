/*
 * Adapts HomeTab's per-app data to the skin-support HomeTabInf interface. The default skin type
 * comes from the tab that HomeTab.getTabByAppId finds, or "paper" when the lookup returns null.
 * Skin beans are built by HomeTab.newSkinBean.
 */
package com.calvovo.lib_qccommon.model;

import android.content.Context;

import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.impl.HomeTabInf;

public class HomeTabHelper implements HomeTabInf {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getDefaultSkinType(String appId) {
        final HomeTab tab = HomeTab.getTabByAppId(appId);
        if (tab != null) {
            return tab.defaultType;
        }
        return "paper";
    }

    @Override
    public SkinBean newSkinBean(String appId) {
      return HomeTab.newSkinBean(appId);
    }
}
