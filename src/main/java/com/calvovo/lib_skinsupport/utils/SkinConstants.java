/*
 * Holds the skin library's fixed path names and builds per-user directory paths inside the app's
 * external files area. Each getter starts from the "skins" folder given by getExternalFilesDir,
 * appends the user id read from the SkinPreference singleton, then one subfolder name, and ends
 * with a separator so callers can append a file name directly. The user id is read on every call,
 * so a changed id yields a new path at once.
 */
package com.calvovo.lib_skinsupport.utils;

import android.content.Context;

import java.io.File;

public class SkinConstants {
    public static boolean isInit = false;
    public static final String SKIN_CACHE_PATH = "skin/version_8/res/Android";
    /**
     * Begins with a separator, unlike SKIN_DEPLOY_PATH, so it is appended to an existing directory
     * path rather than passed as a folder name.
     */
    public static final String SKIN_PICK_PHOTO_CACHE_PATH = File.separator + "skins";
    public static final String SKIN_DEPLOY_PATH = "skins";

    /**
     * Subfolder names placed under each user's directory by the getters below.
     */
    public static final String USER_NAMEPLATE_PATH = "nameplate";
    public static final String USER_IMG_PATH = "img";
    public static final String USER_THEME_PATH = "theme";
    public static final String USER_MASCOT_PATH = "mascot";


    public static String getUserNameplatePath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and this line then
        // throws NullPointerException; the user and subfolder parts are only text and are not
        // created on disk.
        StringBuilder builder = new StringBuilder(context.getExternalFilesDir(SkinConstants.SKIN_DEPLOY_PATH).getAbsolutePath())
                .append(File.separator)
                .append(SkinPreference.getInstance().getUserId())
                .append(File.separator)
                .append(USER_NAMEPLATE_PATH)
                .append(File.separator);
        return builder.toString();
    }

    public static String getUserImagePath(Context context) {
        StringBuilder builder = new StringBuilder(context.getExternalFilesDir(SkinConstants.SKIN_DEPLOY_PATH).getAbsolutePath())
                .append(File.separator)
                .append(SkinPreference.getInstance().getUserId())
                .append(File.separator)
                .append(USER_IMG_PATH)
                .append(File.separator);
        return builder.toString();
    }

    public static String getUserThemePath(Context context) {
        // With user id 42 the result is the external files dir followed by /skins/42/theme/,
        // trailing separator included.
        StringBuilder builder = new StringBuilder(context.getExternalFilesDir(SkinConstants.SKIN_DEPLOY_PATH).getAbsolutePath())
                .append(File.separator)
                .append(SkinPreference.getInstance().getUserId())
                .append(File.separator)
                .append(USER_THEME_PATH)
                .append(File.separator);
        return builder.toString();
    }

    public static String getUserMascotPath(Context context) {
        StringBuilder builder = new StringBuilder(context.getExternalFilesDir(SkinConstants.SKIN_DEPLOY_PATH).getAbsolutePath())
                .append(File.separator)
                .append(SkinPreference.getInstance().getUserId())
                .append(File.separator)
                .append(USER_MASCOT_PATH)
                .append(File.separator);
        return builder.toString();
    }

    public static final String SKIN_DEPLOY_FILE_SUFFIX = ".1";

}
