package com.calvovo.lib_skinsupport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calvovo.lib_qccommon.model.AppletDefault;
import com.calvovo.lib_skinsupport.R;
import com.calvovo.lib_skinsupport.content.res.DynamicSkinTag;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The skin the user chose for each applet page (stored by SkinPreference as a JSON map of applet
 * id to SkinBean): its background, whether text on it is white, the transparency of the page's
 * parts and the text size ratio, and applying them to views tagged with a
 * {@link DynamicSkinTag} under R.id.dynamic_skin_id.
 */
public class SkinDynamicUtil {
    /** Colours at least this bright (0-255, perceived) carry dark text. */
    private static final int BRIGHT_THRESHOLD = 180;

    private static Map<String, SkinBean> sCache;

    private static synchronized Map<String, SkinBean> cache() {
        if (sCache == null) {
            sCache = new HashMap<>();
            String json = SkinPreference.getInstance().getAllSkin();
            if (!TextUtils.isEmpty(json)) {
                try {
                    Map<String, SkinBean> map = new Gson().fromJson(json, new TypeToken<Map<String, SkinBean>>() {
                    }.getType());
                    if (map != null) {
                        sCache.putAll(map);
                    }
                } catch (RuntimeException ignored) {
                    sCache.clear();
                }
            }
        }
        return sCache;
    }

    public static synchronized void clearAllCache() {
        sCache = null;
    }

    public static synchronized void clearSpecificCache(String appletId) {
        sCache = null;
    }

    /** The skin chosen for the applet, or null for none. */
    public static SkinBean getCacheSelectedPhotoColorBean(Context context, String appletId) {
        if (TextUtils.isEmpty(appletId)) {
            return null;
        }
        return cache().get(appletId);
    }

    public static Drawable getDynamicBgDrawable(Context context, String appletId, ResBean defaultRes) {
        return getDynamicBgDrawable(context, appletId, defaultRes, false);
    }

    /**
     * The applet's background: its chosen colour or photo, else the default. With origin the
     * photo is returned as it is, without the page's brightness.
     */
    public static Drawable getDynamicBgDrawable(Context context, String appletId, ResBean defaultRes, boolean origin) {
        SkinBean bean = getCacheSelectedPhotoColorBean(context, appletId);
        if (bean == null) {
            return getDefaultDrawable(context, defaultRes);
        }
        return getDynamicBgDrawableBySkinBean(context, bean, defaultRes, origin);
    }

    public static Drawable getDynamicBgDrawableBySkinBean(Context context, SkinBean bean, ResBean defaultRes) {
        return getDynamicBgDrawableBySkinBean(context, bean, defaultRes, false);
    }

    public static Drawable getDynamicBgDrawableBySkinBean(Context context, SkinBean bean, ResBean defaultRes, boolean origin) {
        if (bean != null && !bean.isPhoto() && (!TextUtils.isEmpty(bean.color) || bean.hue != 0 || bean.saturation != 0 || bean.val != 0)) {
            try {
                return new ColorDrawable(colorOf(bean));
            } catch (IllegalArgumentException ignored) {
                return getDefaultDrawable(context, defaultRes);
            }
        }
        if (bean != null && bean.isPhoto()) {
            Drawable photo = loadPhoto(context, bean.getPhotoUrl());
            if (photo == null) {
                photo = loadPhoto(context, bean.preView);
            }
            if (photo != null) {
                if (!origin && bean.photoBrightness > 0 && bean.photoBrightness < 1) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setScale(bean.photoBrightness, bean.photoBrightness, bean.photoBrightness, 1);
                    photo.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                return photo;
            }
        }
        return getDefaultDrawable(context, defaultRes);
    }

    /** A photo from a file, or from a drawable named by it. */
    private static Drawable loadPhoto(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (new File(path).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        }
        int resId = QcResourceUtil.getDrawableIdByName(context, new File(path).getName());
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    private static Drawable getDefaultDrawable(Context context, ResBean res) {
        if (res == null) {
            return null;
        }
        if (res.resType == ResBean.ResType.COLOR_INT) {
            return new ColorDrawable(res.value);
        }
        return res.value == 0 ? null : ContextCompat.getDrawable(context, res.value);
    }

    /** The skin's colour: one's own colour is kept as hue (degrees), saturation and value, which win when any is set (as the home reads it); else its #RRGGBB. */
    private static int colorOf(SkinBean bean) {
        if (bean.hue == 0 && bean.saturation == 0 && bean.val == 0) {
            return Color.parseColor(bean.color);
        }
        return Color.HSVToColor(new float[]{bean.hue, bean.saturation, bean.val});
    }

    /** Whether text on the applet's skin is dark: the chosen skin's answer, else its default skin's. */
    public static boolean isWhiteSkin(Context context, String appletId) {
        SkinBean bean = getCacheSelectedPhotoColorBean(context, appletId);
        if (bean == null) {
            AppletDefault applet = AppletDefault.getAppletDefaultByAppId(appletId);
            return applet != null && applet.skinDefault != null && applet.skinDefault.isWhite;
        }
        return bean.isWhite;
    }

    /** The transparency the skin gives the applet's own page, or null when it sets none. */
    public static Float getSkinAlpha(Context context, String appletId) {
        SkinBean bean = getCacheSelectedPhotoColorBean(context, appletId);
        if (bean == null || bean.alphaMap == null) {
            return null;
        }
        try {
            return bean.alphaMap.get(Integer.parseInt(appletId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The applet's text size ratio, else the app's. */
    public static float getDynamicTextSizeRatio(String appletId) {
        float ratio = SkinPreference.getInstance().getDynamicTextRatio(appletId == null ? "" : appletId);
        return ratio != 1.0F ? ratio : SkinPreference.getInstance().getDynamicTextRatio("");
    }

    public static boolean isBrightColor(int color) {
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance >= BRIGHT_THRESHOLD;
    }

    /** For a colour skin its colour; for a photo the photo's mean colour at its brightness. */
    public static boolean isBrightColor(SkinBean bean) {
        if (bean == null) {
            return false;
        }
        if (!bean.isPhoto()) {
            try {
                return (!TextUtils.isEmpty(bean.color) || bean.hue != 0 || bean.saturation != 0 || bean.val != 0)
                        && isBrightColor(colorOf(bean));
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        String path = bean.getPhotoUrl();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 16;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int mean = pixel.getPixel(0, 0);
        float brightness = bean.photoBrightness > 0 ? bean.photoBrightness : 1f;
        return isBrightColor(Color.rgb((int) (Color.red(mean) * brightness), (int) (Color.green(mean) * brightness),
                (int) (Color.blue(mean) * brightness)));
    }

    public static void applyDynamicSkin(Fragment fragment) {
        applyDynamicSkin(fragment.getView());
    }

    /** Applies the skins to the view and every tagged view inside it. */
    public static void applyDynamicSkin(View view) {
        findAllTaggedViewAndApplyDynamicSkin(view);
    }

    public static void findAllTaggedViewAndApplyDynamicSkin(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag(R.id.dynamic_skin_id);
        if (tag instanceof DynamicSkinTag) {
            applyTag(view, (DynamicSkinTag) tag);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAllTaggedViewAndApplyDynamicSkin(group.getChildAt(i));
            }
        }
    }

    private static void applyTag(View view, DynamicSkinTag tag) {
        SkinBean bean = getCacheSelectedPhotoColorBean(view.getContext(), tag.appletId);
        if (bean != null && bean.alphaMap != null && view.getBackground() != null) {
            Float alpha = bean.alphaMap.get(tag.alphaType);
            if (alpha != null) {
                view.getBackground().mutate().setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha * tag.alphaScale))));
            }
        }
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (tag.enableDynamicTextSize && tag.defaultTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tag.defaultTextSize * getDynamicTextSizeRatio(tag.appletId));
        }
        if (tag.enableDynamicSkin) {
            if (tag.originTextColor == null) {
                tag.originTextColor = textView.getCurrentTextColor();
            }
            textView.setTextColor(bean != null && bean.isWhite ? Color.WHITE : tag.originTextColor);
        }
    }
}
