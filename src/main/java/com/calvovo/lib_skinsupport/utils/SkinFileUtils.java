package com.calvovo.lib_skinsupport.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the skins are kept.
 */
public class SkinFileUtils {

    /** The folder of downloaded and unpacked skins. */
    public static String getSkinExternalDir(Context context) {
        File dir = context.getExternalFilesDir(SkinConstants.SKIN_DEPLOY_PATH);
        if (dir == null) {
            dir = new File(context.getFilesDir(), SkinConstants.SKIN_DEPLOY_PATH);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
