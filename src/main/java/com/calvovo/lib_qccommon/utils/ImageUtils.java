package com.calvovo.lib_qccommon.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.config.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image paths and files.
 */
public class ImageUtils {

    /**
     * The URL of a stored image: a web URL or a local file path stays as it is, a path relative
     * to the file store gets the store's base (SystemConfig.ossFilePath) in front.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("/")
                || path.startsWith("file:") || path.startsWith("content:")) {
            return path == null ? "" : path;
        }
        String base = Constant.systemConfig == null ? null : Constant.systemConfig.getOssFilePath();
        return (base == null ? "" : base) + path;
    }

    /**
     * Writes the bitmap to path in the format and quality given; true on success.
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "save " + path + " failed: " + e);
            return false;
        }
    }
}
