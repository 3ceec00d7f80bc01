package com.calvovo.lib_skinsupport.load;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.SkinFileUtils;

import java.io.File;

/**
 * The app's own skin strategy (9999): skins that the user chose and that were downloaded or
 * unpacked into the skin folder, found by folder name or by path.
 */
public class QcSkinLoader implements SkinCompatManager.SkinLoaderStrategy {
    public static final int SKIN_LOADER_STRATEGY_QC = 9999;

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        if (TextUtils.isEmpty(skinName)) {
            return null;
        }
        File dir = new File(skinName);
        if (!dir.isAbsolute()) {
            dir = new File(SkinFileUtils.getSkinExternalDir(context), skinName);
        }
        if (!dir.isDirectory()) {
            return null;
        }
        SkinCompatResources.getInstance().setSkinDir(dir, skinName);
        return skinName;
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_QC;
    }
}
