/*
 * Keeps the app's skin settings as JSON strings in SkinPreference and turns them back into beans
 * on each read. The stored data is a map from applet key to the chosen SkinBean, the user's custom
 * colour and photo skin lists, per-id skin lists, photo alpha data, the nameplate, the mascot, the
 * theme and the theme icon order. Each write serializes the whole structure again and replaces the
 * stored string, so the read-modify-write methods overwrite whatever they read. Custom lists are
 * stored oldest first and handed out newest first, so delete methods reverse them back before
 * saving. The theme is also held in memory in a one-slot static list that getCacheTheme,
 * cacheTheme and clearCache share.
 */
package com.calvovo.lib_qccommon.skin.util;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.SystemAiBean;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stateless except for the in-memory theme slot; every other method goes straight to
 * SkinPreference.
 */
public class SkinCacheLogicUtil {
    /**
     * Returns null, not an empty map, when nothing is stored or the stored JSON parses to null or
     * to an empty map, so callers must null-check.
     */
    public static Map<String, SkinBean> getAllCacheSkin() {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getAllSkin();
        if (!TextUtils.isEmpty(json)) {
            Map<String, SkinBean> map = new Gson().fromJson(json, new TypeToken<Map<String, SkinBean>>() {
            }.getType());
            if (map != null && map.size() > 0) {
                return map;
            }
        }
        return null;
    }

    /**
     * Each stored entry must have a non-null skinBean, since its fields are written here. Numbers
     * come from the stored position before reversal, so the oldest entry is 1. For example, stored
     * [A, B, C] gets names 1, 2 and 3 and is returned as [C, B, A]. Never returns null when
     * nothing is stored.
     */
    public static List<SkinWrapBean> getCustomColorList() {
        List<SkinWrapBean> colorList = null;
        String json = SkinPreference.getInstance().getSkinColorList();
        if (!TextUtils.isEmpty(json)) {
            colorList = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            for (int i = 0; i < colorList.size(); i++) {
                SkinWrapBean skinWrapBean = colorList.get(i);
                skinWrapBean.skinBean.isAppletDefault = false;
                skinWrapBean.skinBean.name = BaseApplication.getStr(R.string.android_customSolidColor, i + 1);
            }
            // Flips the stored oldest-first order to newest first for display; callers that save
            // the list must reverse it back.
            Collections.reverse(colorList);
        } else {
            colorList = new ArrayList<>();
        }
        return colorList;
    }

    /**
     * Same numbering and newest-first order as the colour list, plus a photo path rewrite for each
     * entry.
     */
    public static List<SkinWrapBean> getCustomPhotoList() {
        List<SkinWrapBean> photoList = null;
        String json = SkinPreference.getInstance().getSkinPhotoList();
        File cacheDir = BaseApplication.getInstance().getCacheDir();
        if (!TextUtils.isEmpty(json)) {
            photoList = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            for (int i = 0; i < photoList.size(); i++) {
                SkinWrapBean skinWrapBean = photoList.get(i);
                skinWrapBean.skinBean.name = BaseApplication.getStr(R.string.android_customizeBackground, i + 1);
                try {
                    //如果有旧背景图片还在cache目录里要转移到files目录
                    String imgUrl = skinWrapBean.skinBean.getPhotoUrl();
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(cacheDir.getAbsolutePath())) {
                        // Keeps the last path segment with its leading slash. For example, a URL
                        // under the cache directory ending in "/p.jpg" becomes the external files
                        // directory plus SKIN_PICK_PHOTO_CACHE_PATH plus "/p.jpg". Only the URL in
                        // the returned bean changes; no file is moved, and the change is persisted
                        // only if a caller saves the list.
                        String sub = imgUrl.substring(imgUrl.lastIndexOf("/"));
                        skinWrapBean.skinBean.setPhotoUrl(BaseApplication.getInstance().getExternalFilesDir("") + SkinConstants.SKIN_PICK_PHOTO_CACHE_PATH + sub);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Collections.reverse(photoList);
        } else {
            photoList = new ArrayList<>();
        }
        return photoList;
    }

    /**
     * Stores the list in the order given; the delete methods pass oldest-first order to match what
     * the add methods append to.
     */
    public static void putCustomPhotoList(List<SkinWrapBean> photoList) {
        SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(photoList));
    }

    public static void putCustomColorList(List<SkinWrapBean> colorList) {
        SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(colorList));
    }

    /**
     * An existing entry for the same applet key is replaced, so each applet holds at most one
     * selected skin.
     */
    public static void putCustomSelectedSkinCache(String appletId, SkinBean skinBean) {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getAllSkin();
        if (!TextUtils.isEmpty(json)) {
            Map<String, SkinBean> skinBeanMap = GsonUtils.getInstance().fromJson(json, new TypeToken<Map<String, SkinBean>>() {
            }.getType());
            // Stored JSON that parses to null or to an empty map is treated like no data and
            // replaced by a fresh one-entry map.
            if (skinBeanMap == null || skinBeanMap.size() == 0) {
                Map<String, SkinBean> map = new HashMap<>(1);
                map.put(appletId, skinBean);
                skinPreference.putAllSkin(GsonUtils.getInstance().toJson(map));
            } else {
                skinBeanMap.put(appletId, skinBean);
                skinPreference.putAllSkin(GsonUtils.getInstance().toJson(skinBeanMap));
            }
        } else {
            Map<String, SkinBean> map = new HashMap<>(1);
            map.put(appletId, skinBean);
            skinPreference.putAllSkin(GsonUtils.getInstance().toJson(map));
        }
    }

    /**
     * Gives every listed applet key the same skin and overwrites earlier choices for those keys.
     * appletKey must not be null. An empty list still writes the map back unchanged, or an empty
     * map if nothing was stored.
     */
    public static void putDefaultColorSkin2RelatedApplet(List<String> appletKey, SkinBean skinBean) {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getAllSkin();
        Map<String, SkinBean> map;
        if (!TextUtils.isEmpty(json)) {
            map = GsonUtils.getInstance().fromJson(json, new TypeToken<Map<String, SkinBean>>() {
            }.getType());
            if (map == null) {
                map = new HashMap<>(appletKey.size());
            }
        } else {
            map = new HashMap<>(appletKey.size());
        }
        for (String appletId : appletKey) {
            map.put(appletId, skinBean);
        }
        skinPreference.putAllSkin(GsonUtils.getInstance().toJson(map));
    }

    /**
     * Removes every applet entry whose skin id equals idsSkin and returns the applet keys that
     * lost their skin. Returns an empty list when nothing is stored. The map is written back
     * whenever stored JSON existed, even if nothing matched.
     */
    public static List<String> deleteAllRelatedSkin(String idsSkin) {
        List<String> keys = new ArrayList<>();
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getAllSkin();
        if (!TextUtils.isEmpty(json)) {
            Map<String, SkinBean> map = GsonUtils.getInstance().fromJson(json, new TypeToken<Map<String, SkinBean>>() {
            }.getType());
            if (map != null && map.size() > 0) {
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    SkinBean skinBean = map.get(key);
                    if (skinBean != null && idsSkin.equals(skinBean.id)) {
                        keys.add(key);
                        iterator.remove();
                        map.remove(key);
                    }
                }
            }
            skinPreference.putAllSkin(GsonUtils.getInstance().toJson(map));
        }
        return keys;
    }

    /**
     * Read-only lookup. Returns the applet keys whose selected skin carries this theme id, or an
     * empty list for an empty id or an empty store.
     */
    public static List<String> findRelatedThemeSkinIds(String themeId) {
        List<String> appletIds = new ArrayList<>();
        if (!TextUtils.isEmpty(themeId)) {
            Map<String, SkinBean> allCacheSkin = getAllCacheSkin();
            if (allCacheSkin != null && allCacheSkin.size() > 0) {
                Iterator<String> iterator = allCacheSkin.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    SkinBean skinBean = allCacheSkin.get(key);

                    if (skinBean != null && themeId.equals(skinBean.themeId)) {
                        appletIds.add(key);
                    }

                }
            }
        }
        return appletIds;
    }

    public static void deleteSkinById(String id) {
        deleteSkinByIds(Collections.singletonList(id));
    }

    /**
     * Removes each applet entry whose skin id is in ids. The stored map is rewritten only when it
     * held at least one entry. Each cached skin must have a non-null id, since equals is called on
     * it.
     */
    public static void deleteSkinByIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }

        // getAllCacheSkin returns null for an empty store, which skips the write-back below.
        Map<String, SkinBean> map = getAllCacheSkin();
        if (map != null && map.size() > 0) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                SkinBean skinBean = map.get(key);
                if (skinBean == null) continue;
                for (String id : ids) {
                    if (skinBean.id.equals(id)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            SkinPreference.getInstance().putAllSkin(GsonUtils.getInstance().toJson(map));
        }
    }

    /**
     * Stores the skin's alphaMap as JSON under the pair of the skin's own id and allId.
     */
    public static void putPhotoAlphaCache(String allId, SkinBean skinTempBean) {
        SkinPreference.getInstance().putPhotoAlphaCache(skinTempBean.id, allId, GsonUtils.getInstance().toJson(skinTempBean.alphaMap));
    }

    public static void putSkinCacheById(String id, List<SkinWrapBean> skinWrapBeans) {
        SkinPreference.getInstance().putSkinById(id, GsonUtils.getInstance().toJson(skinWrapBeans));
    }

    /**
     * Returns a new empty list when nothing is stored under this id.
     */
    public static List<SkinWrapBean> getSkinCacheById(String id) {
        List<SkinWrapBean> skinWrapBeans;
        String json = SkinPreference.getInstance().getSkinById(id);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        skinWrapBeans = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
        }.getType());
        return skinWrapBeans;
    }

    /**
     * One-slot memory copy of the current theme. It stays null until the first getCacheTheme call;
     * an empty list means the next read must load from SkinPreference.
     */
    private static List<SkinThemeBean> cacheSkinThemeBeans;

    /**
     * Appends at the end, so the new colour is stored last and shows first in getCustomColorList
     * after the reversal.
     */
    public static void addCustomSkinColorBean(SkinWrapBean wrapBean) {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getSkinColorList();
        if (!TextUtils.isEmpty(json)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            list.add(wrapBean);
            SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(list));
        } else {
            List<SkinWrapBean> skinWrapBeans = new ArrayList<>(1);
            skinWrapBeans.add(wrapBean);
            SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(skinWrapBeans));
        }
    }

    /**
     * Same append-at-end rule as the colour list, for photo skins.
     */
    public static void addCustomSkinPhotoBean(SkinWrapBean wrapBean) {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getSkinPhotoList();
        if (!TextUtils.isEmpty(json)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            list.add(wrapBean);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(list));
        } else {
            List<SkinWrapBean> skinWrapBeans = new ArrayList<>(1);
            skinWrapBeans.add(wrapBean);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(skinWrapBeans));
        }
    }

    /**
     * Name for the next colour skin to be added. With two stored colours it returns number 3,
     * which is the number that entry gets from getCustomColorList once appended.
     */
    public static String getCustomColorSkinName() {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getSkinColorList();
        if (!TextUtils.isEmpty(json)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            return BaseApplication.getStr(R.string.android_customSolidColor, list.size() + 1);
        } else {
            return BaseApplication.getStr(R.string.android_customSolidColor, 1);
        }
    }

    /**
     * Same next-number rule as getCustomColorSkinName, for photo backgrounds.
     */
    public static String getCustomPhotoSkinName() {
        SkinPreference skinPreference = SkinPreference.getInstance();
        String json = skinPreference.getSkinPhotoList();
        if (!TextUtils.isEmpty(json)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            return BaseApplication.getStr(R.string.android_customizeBackground, list.size() + 1);
        } else {
            return BaseApplication.getStr(R.string.android_customizeBackground, 1);
        }
    }

    /**
     * Matches by skin id only and returns false for a null skin. Each call reloads and rebuilds
     * the whole photo list through getCustomPhotoList.
     */
    public static boolean isCustomPaper(SkinBean skinBean) {
        if (skinBean != null) {
            List<SkinWrapBean> customPhotoList = getCustomPhotoList();
            if (customPhotoList != null && customPhotoList.size() > 0) {
                for (SkinWrapBean skinWrapBean : customPhotoList) {
                    if (skinWrapBean != null && skinWrapBean.skinBean != null) {
                        if (skinWrapBean.skinBean.id.equals(skinBean.id)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with a matching id. The list comes newest first, so it is
     * reversed back to stored order before saving. The saved entries keep the names and photo URLs
     * rebuilt by getCustomPhotoList, so the path rewrite becomes persistent here.
     */
    public static void deleteCustomPaperSkin(SkinWrapBean warpBean) {
        List<SkinWrapBean> customPhotoList = getCustomPhotoList();
        Iterator<SkinWrapBean> iterator = customPhotoList.iterator();
        while (iterator.hasNext()) {
            SkinWrapBean skinTempBean = iterator.next();
            if (skinTempBean.skinBean.id.equals(warpBean.skinBean.id)) {
                iterator.remove();
                break;
            }
        }
        Collections.reverse(customPhotoList);
        SkinCacheLogicUtil.putCustomPhotoList(customPhotoList);
    }

    /**
     * Null is ignored. Names are renumbered on each read, so deleting the middle of [1, 2, 3]
     * leaves entries shown as 1 and 2 next time. Saved entries also carry isAppletDefault set to
     * false.
     */
    public static void deleteCustomColorSkin(SkinWrapBean warpBean) {
        if (warpBean != null) {
            List<SkinWrapBean> customColorList = getCustomColorList();
            Iterator<SkinWrapBean> iterator = customColorList.iterator();
            while (iterator.hasNext()) {
                SkinWrapBean skinTempBean = iterator.next();
                if (skinTempBean.skinBean.id.equals(warpBean.skinBean.id)) {
                    iterator.remove();
                    break;
                }
            }
            Collections.reverse(customColorList);
            SkinCacheLogicUtil.putCustomColorList(customColorList);
        }

    }

    /**
     * Falls back to the default nameplate when nothing is stored or the JSON parses to null.
     */
    public static SystemNameplateBean getCacheNameplate() {
        String userNameplate = SkinPreference.getInstance().getUserNameplate();
        if (!TextUtils.isEmpty(userNameplate)) {
            SystemNameplateBean temp = GsonUtils.getInstance().fromJson(userNameplate, new TypeToken<SystemNameplateBean>() {
            }.getType());
            if (temp != null) {
                return temp;
            }
        }
        return SystemNameplateBean.getDefaultSystemNameplateBean();
    }

    /**
     * 获取缓存主题
     */
    public static SkinThemeBean getCacheTheme() {

        if (null == cacheSkinThemeBeans) {
            cacheSkinThemeBeans = new ArrayList<>(1);
        }

        // An empty slot, either new or emptied by clearCache, forces a read from SkinPreference.
        if (cacheSkinThemeBeans.isEmpty()) {

            SkinThemeBean temp = null;

            String skinThemeJson = SkinPreference.getInstance().getTheme();
            if (!TextUtils.isEmpty(skinThemeJson)) {
                temp = GsonUtils.getInstance().fromJson(skinThemeJson, new TypeToken<SkinThemeBean>() {
                }.getType());
            }

            if (null == temp) {
                // The default theme is also put in the memory slot, so later calls return it
                // without reading the preference again until clearCache or cacheTheme.
                temp = SkinThemeBean.getDefaultSkinThemeBean();
            }

            cacheSkinThemeBeans.clear();
            cacheSkinThemeBeans.add(temp);

            // Callers get clones of the held instance rather than the held instance itself.
            return temp.clone();
        }

        return cacheSkinThemeBeans.get(0).clone();
    }

    /**
     * A null theme is ignored. The given instance itself goes into the memory slot, and later
     * getCacheTheme calls return clones of it.
     */
    public static void cacheTheme(SkinThemeBean skinThemeBean) {

        if (null == skinThemeBean) {
            return;
        }

        SkinPreference.getInstance().putTheme(GsonUtils.getInstance().toJson(skinThemeBean));

        // If getCacheTheme has never run, the slot is still null and only the preference is
        // written; the first read later loads it back from there.
        if (null != cacheSkinThemeBeans) {
            cacheSkinThemeBeans.clear();
            cacheSkinThemeBeans.add(skinThemeBean);
        }
    }

    /**
     * Empties the memory slot so the next getCacheTheme call reads the stored theme again.
     */
    public static void clearCache() {
        if (null != cacheSkinThemeBeans) {
            cacheSkinThemeBeans.clear();
        }
    }

    /**
     * Falls back to a new mutable list [1, 2, 3, 4, 5] when nothing usable is stored, so callers
     * may change the result.
     */
    public static List<Integer> getCacheThemeIconSort() {
        String themeIconSortJson = SkinPreference.getInstance().getThemeIconSort();
        if (!TextUtils.isEmpty(themeIconSortJson)) {
            List<Integer> temp = GsonUtils.getInstance().fromJson(themeIconSortJson, new TypeToken<List<Integer>>() {
            }.getType());
            if (temp != null && !temp.isEmpty()) {
                return temp;
            }
        }

        List<Integer> defaultList = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));

        return defaultList;
    }

    /**
     * Null or empty lists are ignored, so an empty order is never stored by this method.
     */
    public static void cacheThemeIconSort(List<Integer> integerList) {
        if (null == integerList || integerList.isEmpty()) {
            return;
        }

        SkinPreference.getInstance().putThemeIconSort(GsonUtils.getInstance().toJson(integerList));
    }

    /**
     * Empties the stored skin map, nameplate, theme and mascot so their getters fall back to
     * defaults, and sets the dynamic text ratio to 1.0. The custom colour and photo lists, the
     * icon order and the in-memory theme slot are not touched.
     */
    public static void reset2Default() {
        SkinPreference.getInstance().putAllSkin("");
        SkinPreference.getInstance().putDynamicTextRatio(1.0F, "");
        SkinPreference.getInstance().putUserNameplate("");
        SkinPreference.getInstance().putTheme("");
        SkinPreference.getInstance().putUserMascot("");
    }


    public static SystemAiBean getCacheMascot() {
        // Any exception while reading or parsing is swallowed, and the default mascot is returned
        // instead.
        try {
            String userMascot = SkinPreference.getInstance().getUserMascot();
            if (!TextUtils.isEmpty(userMascot)) {
                SystemAiBean temp = GsonUtils.getInstance().fromJson(userMascot, new TypeToken<SystemAiBean>() {
                }.getType());
                if (temp != null) {
                    return temp;
                }
            }
        } catch (Exception e) {

        }
        return SystemAiBean.getDefaultSystemAiBean();
    }

    /**
     * Serializes the given mascot bean and replaces the stored mascot string with it.
     */
    public static void cacheMascot(SystemAiBean systemNameplateBean) {
        SkinPreference.getInstance().putUserMascot(GsonUtils.getInstance().toJson(systemNameplateBean));
    }
}
