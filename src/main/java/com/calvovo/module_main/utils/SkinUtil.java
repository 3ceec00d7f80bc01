/*
 * Loads the app skin once read-storage permission is granted. loadSkin asks the activity for that
 * permission and, after all of it is granted, runs realLoadSkin on the UI thread or on an IO
 * thread, as the caller chooses. realLoadSkin stages skin image files under the app's external
 * "skins" directory, then calls SkinCompatManager.loadSkin, and marks SkinConstants.isInit only
 * after that.
 */
package com.calvovo.module_main.utils;

import android.Manifest;
import android.content.Context;


import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BasePermissionsActivity;

import java.util.ArrayList;

public class SkinUtil {
    public static void loadSkin(final BasePermissionsActivity activity, final boolean isMainThread) {
        ArrayList<String> permissionList = new ArrayList<>();
        // Always passed on: performRequestPermissions asks only for what is missing and calls back
        // at once when all is granted (an empty array would get no call back).
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        // Only onPermissionAllGranted acts; the per-result callback is empty, so no skin loads
        // unless every requested permission is granted.
        activity.performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
            @Override
            public void onPermissionGranted(int[] grantResult) {

            }

            @Override
            public void onPermissionAllGranted() {
                if (isMainThread) {
                    ThreadUtils.runOnUiThread(()->realLoadSkin(activity));
                } else {
                    ThreadUtils.executeByIo(()->realLoadSkin(activity));
                }
            }
        });
    }

    private static void realLoadSkin(Context context) {
        // These file steps run on the same thread just before SkinCompatManager.loadSkin, so they
        // finish before the skin is loaded.
        FileUtils.copyCacheDirFile2ExternalDir(context, SkinConstants.SKIN_PICK_PHOTO_CACHE_PATH, ".jpeg");
        FileUtils.copyFile2ExternalFileDir(context, Constant.SKIN_PHOTO_IMAGE_PATH, "skins", ".1");
        FileUtils.modifyFileSuffix(context, context.getExternalFilesDir("skins").getAbsolutePath(), ".1");
        SkinCompatManager.getInstance().loadSkin();
        SkinConstants.isInit = true;
    }
}
