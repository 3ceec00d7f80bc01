/*
 * Checks whether a named font file or GIF file already exists in the folders that
 * BirthdayConstants returns; each method only tests for the file and reads nothing from it.
 */
package com.calvovo.module_importantday.util;

import android.content.Context;

import java.io.File;

public class BirthdayCacheUtil {
    public static boolean checkTTF(Context context, String ttfName) {
        String ttfPath = BirthdayConstants.getTTFPath(context);
        String fileName = ttfPath + File.separator + ttfName;
        File ttfFile = new File(fileName);
        return ttfFile.exists();
    }

    public static boolean checkGIF(Context context, String ttfName) {
        String gifPath = BirthdayConstants.getGifPath(context);
        String fileName = gifPath + File.separator + ttfName;
        File gifFile = new File(fileName);
        return gifFile.exists();
    }
}
