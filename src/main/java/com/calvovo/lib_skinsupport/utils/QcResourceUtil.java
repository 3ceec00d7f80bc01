package com.calvovo.lib_skinsupport.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_skinsupport.R;

/**
 * Resource ids from names (for resources named in stored or downloaded data).
 */
public class QcResourceUtil {

    /** The drawable of that name, 0 when there is none. */
    public static int getDrawableIdByName(Context context, String name) {
        return getIdByName(context, name, "drawable");
    }

    /** The raw resource of that name, 0 when there is none. */
    public static int getRawIdByName(Context context, String name) {
        return getIdByName(context, name, "raw");
    }

    private static int getIdByName(Context context, String name, String type) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int dot = name.lastIndexOf('.');
        String entry = dot > 0 ? name.substring(0, dot) : name;
        int id = context.getResources().getIdentifier(entry, type, context.getPackageName());
        if (id == 0) {
            // the resources are packaged under the R package, which may differ from the app id
            String resPackage = context.getResources().getResourcePackageName(R.id.dynamic_skin_id);
            id = context.getResources().getIdentifier(entry, type, resPackage);
        }
        return id;
    }
}
