/*
 * Thin wrapper over SkinCompatManager. initSkin registers QcSkinLoader as a loading strategy and
 * sets whether dynamic skins are allowed. The loadSkin variants pass strategy 9999 (with a null
 * listener in the one-argument form), while loadSkinFromAssets passes strategy 0. restoreDefault
 * returns to the default theme.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Application;

import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.load.QcSkinLoader;

/**
 * @Description 皮肤包的使用
 */

public class SkinManager {

    /**
     * dyanmicSkin 是否允许动态加载皮肤
     */
    public static void initSkin(Application application, boolean dyanmicSkin) {
        SkinCompatManager.withoutActivity(application)
                .addStrategy(new QcSkinLoader())
                .enableDynamic(dyanmicSkin);
    }


    public static void loadSkin(String skinName) {
        loadSkin(skinName, null);
    }

    //带加载监听，使用 9999 加载策略
    public static void loadSkin(String skinName, SkinCompatManager.SkinLoaderListener listener) {
        // 9999 is the strategy type passed to SkinCompatManager, which uses it to choose how the
        // named skin is loaded.
        SkinCompatManager.getInstance().loadSkin(skinName, listener, 9999);
    }


    public static void loadSkinFromAssets(String skinName, SkinCompatManager.SkinLoaderListener listener) {
        // Same call as loadSkin, with strategy type 0 instead of 9999.
        SkinCompatManager.getInstance().loadSkin(skinName, listener, 0);
    }

    public static void restoreDefault() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }
}
