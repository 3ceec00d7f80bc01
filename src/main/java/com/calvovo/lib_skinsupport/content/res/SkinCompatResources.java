/*
 * Answers colour, colour list, drawable and raw stream lookups by a resource's entry name against
 * the current skin folder, and falls back on the app's resources whenever the skin gives nothing.
 * setSkinDir loads the folder's colour map and reset drops folder, name and colours; both only
 * change what later lookups return. The lookups are static and all go through the single instance,
 * so one skin applies to the whole process.
 */
package com.calvovo.lib_skinsupport.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

/**
 * Resources as the loaded skin shows them. A skin is a folder: a picture or file named after a
 * resource entry ("shape_white.png", "focus_ring.svga") replaces that drawable or raw resource, and
 * "colors.properties" maps colour entry names to colours ("qc_theme_operation_color=#FF2899FB").
 * Without a skin, or for entries the skin does not have, the app's own resources are used.
 */
public class SkinCompatResources {
    /**
     * Read once per setSkinDir call; later edits to the file are not seen until the skin is set
     * again.
     */
    public static final String COLORS_FILE = "colors.properties";
    /**
     * Tried in this order, so with both shape_white.png and shape_white.jpg present the png wins.
     */
    private static final String[] PICTURE_SUFFIXES = {".png", ".jpg", ".jpeg", ".webp"};

    private static volatile SkinCompatResources sInstance;

    private File mSkinDir;
    private String mSkinName = "";
    private final Properties mColors = new Properties();

    public static SkinCompatResources getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatResources.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatResources();
                }
            }
        }
        return sInstance;
    }

    /** Back to the app's own resources. */
    public void reset() {
        mSkinDir = null;
        mSkinName = "";
        mColors.clear();
    }

    /** Uses the skin in dir (see the class comment). */
    public void setSkinDir(File dir, String skinName) {
        mSkinDir = dir;
        mSkinName = skinName == null ? "" : skinName;
        mColors.clear();
        // Colours are cleared first, so a skin without this file keeps none of the previous skin's
        // colours.
        File colors = new File(dir, COLORS_FILE);
        if (colors.isFile()) {
            try (Reader reader = new FileReader(colors)) {
                mColors.load(reader);
            } catch (IOException ignored) {
                // A read error drops any colours already read, so every colour lookup falls back
                // on the app.
                mColors.clear();
            }
        }
    }

    public boolean isDefaultSkin() {
        return mSkinDir == null;
    }

    public String getSkinName() {
        return mSkinName;
    }

    /**
     * Null for an id the app does not know. Entry names ignore the resource type, so a colour and
     * a drawable with the same name share one skin file and one colour entry.
     */
    private static String entryName(Context context, int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private File skinFile(Context context, int resId, String[] suffixes) {
        if (mSkinDir == null) {
            return null;
        }
        String name = entryName(context, resId);
        if (name == null) {
            return null;
        }
        for (String suffix : suffixes) {
            File file = new File(mSkinDir, name + suffix);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Null, meaning use the app's colour, when there is no skin, no colour map, no entry, or a
     * value Color.parseColor rejects; for example qc_theme_operation_color=#FF2899FB gives
     * 0xFF2899FB.
     */
    private Integer skinColor(Context context, int resId) {
        if (mSkinDir == null || mColors.isEmpty()) {
            return null;
        }
        String name = entryName(context, resId);
        String value = name == null ? null : mColors.getProperty(name);
        if (value == null) {
            return null;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static int getColor(Context context, int resId) {
        Integer color = getInstance().skinColor(context, resId);
        return color != null ? color : ContextCompat.getColor(context, resId);
    }

    /** As {@link #getColor(Context, int)}, with defColor for a missing or unknown resource. */
    public static int getColor(Context context, int resId, int defColor) {
        // An id of 0 returns defColor without any lookup; any other failure, such as an unknown
        // id, also gives defColor.
        if (resId == 0) {
            return defColor;
        }
        try {
            return getColor(context, resId);
        } catch (Exception e) {
            return defColor;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        Integer color = getInstance().skinColor(context, resId);
        // A skin colour becomes one colour for every state, replacing any state-dependent list of
        // the app.
        return color != null ? ColorStateList.valueOf(color) : ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        File file = getInstance().skinFile(context, resId, PICTURE_SUFFIXES);
        if (file != null) {
            // A picture that fails to decode falls through to the skin colour, then to the app
            // drawable.
            Drawable drawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
            if (drawable != null) {
                return drawable;
            }
        }
        Integer color = getInstance().skinColor(context, resId);
        if (color != null) {
            // A colour entry under a drawable's name yields a plain colour drawable.
            return new android.graphics.drawable.ColorDrawable(color);
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /** A raw resource, or the skin's file of the same name and any suffix. */
    public static InputStream getInputStream(Context context, int resId) {
        // Takes the first file in listFiles order whose name equals the entry name or starts with
        // it plus a dot, so focus_ring.svga and focus_ring.png may both match and either may win.
        // A file that cannot be opened is skipped, and the caller closes the returned stream.
        SkinCompatResources resources = getInstance();
        if (resources.mSkinDir != null) {
            String name = entryName(context, resId);
            File[] files = name == null ? null : resources.mSkinDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    if (file.isFile() && (fileName.equals(name) || fileName.startsWith(name + "."))) {
                        try {
                            return new FileInputStream(file);
                        } catch (FileNotFoundException ignored) {
                        }
                    }
                }
            }
        }
        return context.getResources().openRawResource(resId);
    }
}
