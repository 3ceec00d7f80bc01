package com.calvovo.lib_skinsupport.content.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.calvovo.lib_skinsupport.utils.SkinConstants;

import java.io.File;
import java.io.Serializable;

/**
 * A theme: tab bar colours, tab icons, wallpaper and other pictures, unpacked from the theme's
 * zip into the user's theme folder (one sub folder per theme id). The default theme has none and
 * uses the app's own resources.
 */
public class SkinThemeBean implements Serializable, Cloneable {
    public static final String NAME_THEME_TODAY = "theme_today.png";
    public static final String NAME_TAB_BAR_BG = "theme_tabbar_bg.png";

    public String systemSkinThemeId;
    /** The id of the user's copy of the theme (what a delete names). */
    public String id;
    /** The material library's group (tab) of the theme. */
    public String sortType;
    public String skinName;
    public String preview;
    public String themeZipUrl;
    public String themeColor;
    public String tabTitleColorDef;
    public String tabTitleColorSel;
    public boolean isDefault;
    public boolean isLoading;
    public boolean canDelete;
    public boolean selected;
    public ExtraData extraData;

    /** Transparency of the cards and brightness of the wallpaper the theme asks for; null when not sent. */
    public static class ExtraData implements Serializable {
        public Float cardAlpha;
        public Float bgBrightness;
    }

    @Override
    public SkinThemeBean clone() {
        try {
            return (SkinThemeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static SkinThemeBean getDefaultSkinThemeBean() {
        SkinThemeBean bean = new SkinThemeBean();
        bean.systemSkinThemeId = "";
        bean.isDefault = true;
        bean.selected = true;
        bean.extraData = new ExtraData();
        return bean;
    }

    /** The file of one of the theme's pictures. */
    public String getResNameByType(Context context, String name) {
        return SkinConstants.getUserThemePath(context) + systemSkinThemeId + File.separator + name;
    }

    /** The file of a tab icon: prefix (selected, default, preview) and the tab's position. */
    public String getResTabIconNameByType(Context context, String prefix, Integer index) {
        return getResNameByType(context, prefix + index + ".png");
    }

    public boolean isResExist(Context context, String name) {
        return new File(getResNameByType(context, name)).exists();
    }

    /**
     * Decodes a picture drawn for scale times the base density (4: xxxhdpi) at the screen's
     * density; null when the file is missing.
     */
    public Bitmap getRealBitmapByType(Context context, String path, float scale) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * scale);
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap getRealBitmapByType(Context context, String path, int scale) {
        return getRealBitmapByType(context, path, (float) scale);
    }

    /** Height of the theme's tab bar: its background picture at screen width, 56dp without one. */
    public int getTabBarHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getResNameByType(context, NAME_TAB_BAR_BG), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return (int) (56 * metrics.density + 0.5f);
        }
        return (int) ((long) metrics.widthPixels * options.outHeight / options.outWidth);
    }

    /** Whether other is another theme or shows this one differently. */
    public boolean isModify(SkinThemeBean other) {
        if (other == null) {
            return true;
        }
        return isDefault != other.isDefault || !eq(systemSkinThemeId, other.systemSkinThemeId)
                || !eq(themeColor, other.themeColor) || !eq(tabTitleColorDef, other.tabTitleColorDef)
                || !eq(tabTitleColorSel, other.tabTitleColorSel);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
