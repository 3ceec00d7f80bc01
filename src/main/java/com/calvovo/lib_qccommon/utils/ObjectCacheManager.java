package com.calvovo.lib_qccommon.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps a draft object in the app's files under a tag, e.g. an unsent summary title.
 */
public final class ObjectCacheManager {

    private ObjectCacheManager() {
    }

    public static boolean save(Context context, Serializable object, String tag) {
        File file = new File(context.getFilesDir(), tag);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
