/*
 * Maps each key to one file, prefixed "object_" in the files dir or "disk_" in the cache dir, and
 * sends every read and write through one pair of synchronized helpers. Both helpers lock on the
 * class, so a read here never overlaps a write here from another thread.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.library.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serialized objects kept on disk by key: saveObject/readObject in the app's files, the
 * add/getDiskCache pair in its cache folder (which the system may clear). Reads of a missing or
 * unreadable key give null.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static void saveObject(String key, Serializable object) {
        // The key goes into the file name as it is, so key "a" saved here and key "a" cached with
        // addDiskCache are two separate files.
        write(new File(BaseApplication.getInstance().getFilesDir(), "object_" + key), object);
    }

    public static Object readObject(String key) {
        return read(new File(BaseApplication.getInstance().getFilesDir(), "object_" + key));
    }

    public static void addDiskCache(String key, Serializable object) {
        write(new File(BaseApplication.getInstance().getCacheDir(), "disk_" + key), object);
    }

    public static Object getDiskCache(String key) {
        return read(new File(BaseApplication.getInstance().getCacheDir(), "disk_" + key));
    }

    private static synchronized void write(File file, Serializable object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized Object read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
