package com.calvovo.module_importantday.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the birthday cards' files: recorded blessings (mp3), card pictures, downloaded card
 * animations (gif) and card fonts (ttf). Each getter creates its folder when missing.
 */
public class BirthdayConstants {
    public static final String BIRTHDAY_MP3 = "/birthday/mp3";
    public static final String BIRTHDAY_PIC = "/birthday/pic";
    public static final String BIRTHDAY_GIF = "/birthday/gif";
    public static final String BIRTHDAY_TTF = "/birthday/ttf";

    public static String getMp3Path(Context context) {
        return getDir(context, BIRTHDAY_MP3);
    }

    public static String getPicPath(Context context) {
        return getDir(context, BIRTHDAY_PIC);
    }

    public static String getGifPath(Context context) {
        return getDir(context, BIRTHDAY_GIF);
    }

    public static String getTTFPath(Context context) {
        return getDir(context, BIRTHDAY_TTF);
    }

    private static String getDir(Context context, String child) {
        File file = new File(getFileDir(context), child);
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * The app's external files folder when storage is mounted and it can be had, else the internal
     * cache folder.
     */
    private static String getFileDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null && (file.exists() || file.mkdirs())) {
                return file.getAbsolutePath();
            }
        }
        return context.getCacheDir().getAbsolutePath();
    }
}
