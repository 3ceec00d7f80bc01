/*
 * Builds per-applet skin settings (SkinBean objects, their alpha maps and default backgrounds) and
 * edits the cached home tab list. The three tab-editing methods follow the same flow. They load
 * the cached tabs and add or remove one. For every remaining tab they reuse the cached skin or
 * create a new one, copying the global "999" skin for applets 49, 9998, 9993 and 9999. They
 * overlay the cached server theme on the bean of the last tab. Finally they cache the tabs, post
 * events, refresh LittleProgramService and send the tab ids to the server. Alpha maps are keyed by
 * the integer applet id, and 9998 expands into the four keys 9997 to 9994.
 */
package com.calvovo.lib_qccommon.skin.util;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.model.AppletDefault;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.DiscoverAddNoticeDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless static helpers; the state they read and write lives in the caches reached through
 * CustomTabUtil, SkinDynamicUtil and SkinCacheLogicUtil.
 */
public class CustomAppUtil {

    /**
     * 根据appId 设置特定的默认 alphaMap
     */
    public static Map<Integer, Float> getDefaultAlphaMapByAppId(String appId, String type) {
        // 1f is kept for any appId not listed below and for any type other than "paper". Example:
        // ("51", "paper") gives 0.15, ("51", "color") gives 1, ("49", "paper") gives 0.55.
        float alpha = 1f;
        // A switch on a String throws NullPointerException when appId is null.
        switch (appId) {
            case "51":
            case "58":
                if ("paper".equals(type)) {
                    alpha = 0.15f;
                }
                break;
            case "9998":
            case "9999":
            case "9993":
            case "49":
                if ("paper".equals(type)) {
                    alpha = 0.55f;
                }
                break;
        }
        // Goes through buildAlphaMap so that "9998" expands to its four sub-keys, e.g. ("9998",
        // "paper") yields {9997, 9996, 9995, 9994} each mapped to 0.55.
        return buildAlphaMap(appId, alpha);
    }

    /**
     * 构建透明度dataMap , 9998 对应多项，需特殊处理
     */
    public static Map<Integer, Float> buildAlphaMap(String appletId, float alpha) {
        Map<Integer, Float> alphaMap = new HashMap<>(1);
        // For 9998 the same alpha is written under four keys; any other id becomes a single entry.
        // Integer.parseInt throws NumberFormatException for a non-numeric id. Example: ("49",
        // 0.55f) gives {49=0.55}.
        if ("9998".equals(appletId)) {
            alphaMap.put(Integer.parseInt("9997"), alpha);
            alphaMap.put(Integer.parseInt("9996"), alpha);
            alphaMap.put(Integer.parseInt("9995"), alpha);
            alphaMap.put(Integer.parseInt("9994"), alpha);
        } else {
            alphaMap.put(Integer.parseInt(appletId), alpha);
        }
        return alphaMap;
    }

    /**
     * 根据appletId 设置各个小程序 默认的res id
     */
    public static ResBean getDefaultRid(Context context, String appletId) {
        // The white shape drawable is returned unchanged when there is no AppletDefault for the
        // id, or when skinType is neither "paper" nor "color".
        ResBean ridBean = new ResBean(R.drawable.shape_white, ResBean.ResType.DRAWABLE_RES);
        // 得到默认配置的 背景图所对应的id
        AppletDefault appletDefault = AppletDefault.getAppletDefaultByAppId(appletId);
        if (appletDefault != null) {
            // 获取默认配置的下 图片名或色值
            SkinDefault skinDefault = appletDefault.skinDefault;
            if (skinDefault == null) { // 没有这些字段时，兼容处理
                // Configs without a skinDefault fall back to the single bgResName.
                ridBean.value = QcResourceUtil.getDrawableIdByName(context, appletDefault.bgResName);
            } else {
                if ("paper".equals(skinDefault.skinType)) {
                    ridBean.value = QcResourceUtil.getDrawableIdByName(context, skinDefault.paperResName);
                } else if ("color".equals(skinDefault.skinType)) {
                    // The value now holds an ARGB int rather than a resource id, so resType must
                    // switch to COLOR_INT alongside it. Color.parseColor throws
                    // IllegalArgumentException for an unparsable string.
                    ridBean.value = Color.parseColor(skinDefault.color);
                    ridBean.resType = ResBean.ResType.COLOR_INT;
                }
            }
        }
        return ridBean;
    }

    /**
     * 根据服务端下发的皮肤去更新或构造全量皮肤SkinBean
     */
    public static SkinBean buildOrUpdateSkinBeanBySkinThemeBean(SkinBean oldSkinBean, Context context, String appletId, SkinThemeBean skinThemeBean) {
        // Passes false, so an existing bean keeps its current alpha map and photo brightness.
        return buildOrUpdateSkinBeanBySkinThemeBean(oldSkinBean, context, appletId, skinThemeBean, false);
    }

    /**
     * 根据服务端下发的皮肤去更新或构造全量皮肤SkinBean
     *
     * @param isforceAlphaUpdate 是否强制更新透明度相关配置，false 如果oldSkinBean 不为null
     *                           那么该oldSkinBean可能包含了用户自已新设置的透明度，提示 oldSkinBean会直接修改
     */
    public static SkinBean buildOrUpdateSkinBeanBySkinThemeBean(SkinBean oldSkinBean, Context context, String appletId, SkinThemeBean skinThemeBean,
                                                                boolean isforceAlphaUpdate) {
        // Records whether the bean was created here, so that a fresh bean always gets brightness
        // and alpha initialised even without the force flag.
        boolean isCreateSkinBean = false;
        if (oldSkinBean == null) {
            oldSkinBean = HomeTab.newSkinBean(appletId);
            isCreateSkinBean = true;
        }
        // These identity and wallpaper fields are overwritten on every call, turning any bean
        // (color or paper) into a paper skin of the server theme.
        oldSkinBean.id = skinThemeBean.systemSkinThemeId;
        oldSkinBean.isAppletDefault = false;
        oldSkinBean.isDefault = false;
        oldSkinBean.themeId = skinThemeBean.systemSkinThemeId;
        // The photo URL comes from the theme's resource lookup for the wallpaper file, and the
        // preview mirrors it.
        oldSkinBean.setPhotoUrl(skinThemeBean.getResNameByType(context, "theme_wallpaper.jpg"));
        oldSkinBean.preView = oldSkinBean.getPhotoUrl();
        oldSkinBean.name = skinThemeBean.skinName;
        oldSkinBean.skinType = "paper";

        // isWhite is the negation of isBrightColor for the theme color. A malformed themeColor
        // makes Color.parseColor throw before anything below runs.
        oldSkinBean.isWhite = !SkinDynamicUtil.isBrightColor(Color.parseColor(skinThemeBean.themeColor));
        // Only fresh beans or forced updates touch brightness and alpha, so alpha values already
        // on a reused bean survive the normal call.
        if (isCreateSkinBean || isforceAlphaUpdate) {
            if (skinThemeBean.extraData != null && skinThemeBean.extraData.bgBrightness != null) {
                // When the server sent no brightness, the bean's existing photoBrightness is left
                // as it was.
                oldSkinBean.photoBrightness = skinThemeBean.extraData.bgBrightness;
            }
            if (skinThemeBean.extraData != null && skinThemeBean.extraData.cardAlpha != null) {
                oldSkinBean.alphaMap = buildAlphaMap(appletId, skinThemeBean.extraData.cardAlpha);
            } else { // 此情况下，服务端没有下发卡片透明度
                // Fallback to the built-in paper alpha, e.g. appletId "58" gives {58=0.15} and
                // "9998" gives four entries of 0.55.
                oldSkinBean.alphaMap = getDefaultAlphaMapByAppId(appletId, "paper");
            }
        }
        return oldSkinBean;
    }

    /**
     * Always passes a null bean, so a new one is created and its alpha and brightness are always
     * initialised.
     */
    public static SkinBean buildOrUpdateSkinBeanBySkinThemeBean(Context context, String appletId, SkinThemeBean skinThemeBean) {
        return buildOrUpdateSkinBeanBySkinThemeBean(null, context, appletId, skinThemeBean);
    }

    /**
     * 添加 tab 并设置皮肤
     *
     * @return 是否添加成功
     */
    public static boolean addTabByAppId(Context context, String appId) {
        // Five tabs is the cap; at five or more the method returns false before changing anything.
        List<HomeTab> homeTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
        if (homeTabs.size() >= 5) {
            return false;
        }
        // The new tab is appended, so it becomes the last tab, and its bean is the one that
        // receives the theme overlay below.
        HomeTab tab = HomeTab.getTabByAppId(appId);
        homeTabs.add(tab);

        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        List<SkinBean> specificSkinBeanList = new ArrayList<>();
        // The global skin is cached under key "999" and may be null, in which case every new bean
        // keeps the defaults from newSkinBean.
        SkinBean globalCacheSkin = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "999");
        for (HomeTab localTab : homeTabs) {
            // 有缓存就直接用缓存的，没有缓存则新建，并视情况沿用全局皮肤
            SkinBean specifyAppSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, localTab.appId);
            if (specifyAppSkinBean == null) {
                specifyAppSkinBean = HomeTab.newSkinBean(localTab.appId);
                // The default alpha uses the skinType chosen by newSkinBean, and it stays in place
                // if the global skin is not copied.
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
                if (globalCacheSkin != null) {
                    // Only these four applet ids inherit the global skin's look; all other new
                    // beans keep their defaults.
                    if ("49".equals(localTab.appId) || "9998".equals(localTab.appId)
                            || "9993".equals(localTab.appId) || "9999".equals(localTab.appId)) {
                        specifyAppSkinBean.isDefault = false;
                        specifyAppSkinBean.isAppletDefault = false;
                        specifyAppSkinBean.skinType = globalCacheSkin.skinType;
                        specifyAppSkinBean.setPhotoUrl(globalCacheSkin.getPhotoUrl());
                        specifyAppSkinBean.color = globalCacheSkin.color;
                        specifyAppSkinBean.hue = globalCacheSkin.hue;
                        specifyAppSkinBean.saturation = globalCacheSkin.saturation;
                        specifyAppSkinBean.val = globalCacheSkin.val;
                        specifyAppSkinBean.id = globalCacheSkin.id;
                        specifyAppSkinBean.isWhite = globalCacheSkin.isWhite;
                        specifyAppSkinBean.name = globalCacheSkin.name;
                        specifyAppSkinBean.photoBrightness = globalCacheSkin.photoBrightness;

                        // The global alpha map is re-keyed: key 10 goes to 49, 7 to 9999, 5 to
                        // 9993, and 1, 3, 2, 4 to 9997, 9996, 9995, 9994. Example: global {10=0.4}
                        // gives tab 49 {49=0.4}. A missing global key stores a null value. A null
                        // global map keeps the default from above.
                        if (globalCacheSkin.alphaMap != null) {
                            Map<Integer, Float> alphaMap = new HashMap<>();
                            if ("49".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(10));
                            } else if ("9999".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(7));
                            } else if ("9993".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(5));
                            } else if ("9998".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt("9997"), globalCacheSkin.alphaMap.get(1));
                                alphaMap.put(Integer.parseInt("9996"), globalCacheSkin.alphaMap.get(3));
                                alphaMap.put(Integer.parseInt("9995"), globalCacheSkin.alphaMap.get(2));
                                alphaMap.put(Integer.parseInt("9994"), globalCacheSkin.alphaMap.get(4));
                            }
                            specifyAppSkinBean.alphaMap = alphaMap;
                        }
                    }
                }
            }
            // Ensures every bean handed on has an alphaMap, for instance a cached bean stored
            // without one.
            if (specifyAppSkinBean.alphaMap == null) {
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
            }
            specificSkinBeanList.add(specifyAppSkinBean);
        }

        // The list is non-empty because a tab was just appended. The last tab's bean is overlaid
        // with a non-default cached theme, forcing theme brightness and alpha to replace its own.
        SkinBean dicoverSkinBean = specificSkinBeanList.get(specificSkinBeanList.size() - 1);
        if (dicoverSkinBean != null && skinThemeBean != null && !skinThemeBean.isDefault) {
            buildOrUpdateSkinBeanBySkinThemeBean(dicoverSkinBean, context, dicoverSkinBean.appletId, skinThemeBean, true);
        }

        // Tabs are cached and the home tab event is posted before any skin event is sent.
        CustomTabUtil.cacheDynamicTab(homeTabs);
        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_HOME_TAB"));

        for (SkinBean skinBean : specificSkinBeanList) {
            // Each applet's old cache entry is cleared before the new bean is stored. Each applet
            // then gets its own event carrying its appletId under KEY_SKIN_KEY.
            SkinDynamicUtil.clearSpecificCache(skinBean.appletId);
            SkinCacheLogicUtil.putCustomSelectedSkinCache(skinBean.appletId, skinBean);
            // 手动发送通知去更新皮肤
            EventActionBean skinEvent = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            skinEvent.getAction_data().put("KEY_SKIN_KEY", skinBean.appletId);
            EventBus.getDefault().post(skinEvent);
        }
        // The true result reflects only the local update; updateTab returns nothing and a server
        // failure is only logged.
        LittleProgramService.getInstance(context).update();
        // 同步到服务端
        updateTab(context, homeTabs);
        return true;
    }

    /**
     * 发现添加tab
     *
     * @return 是否添加成功
     */
    public static boolean addDiscoverTabByAppId(final Context context, String appId) {
        List<HomeTab> homeTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
        // When the cap is hit, a dialog is shown and false is returned. Its right button opens the
        // skin chooser route for key "999", and its left button does nothing.
        if (homeTabs.size() >= 5) {
            DiscoverAddNoticeDialog discoverAddNoticeDialog = new DiscoverAddNoticeDialog(context);
            discoverAddNoticeDialog.show();
            discoverAddNoticeDialog.setOnBtnClickListener(new DiscoverAddNoticeDialog.OnBtnClickListener() {
                @Override
                public void onRightClick() {
                    ARouter.getInstance().build("/user/skin_choose")
                            .withString("KEY_SKIN_KEY", "999")
                            .navigation();
                }

                @Override
                public void onLeftClick() {
                }
            });
            return false;
        }
        HomeTab tab = HomeTab.getTabByAppId(appId);
        // Non-VIP users get the tab inserted at the APP_ME position, pushing that tab right, or at
        // index 0 if APP_ME is absent. Example: [A, ME, B] becomes [A, new, ME, B]. VIP users
        // always get it at the front.
        if (!UserInfoPref.getInstance().isVip()) {
            // 插入到 APP_ME 所在位置，找不到则插到最前
            int pos = 0;
            for (int i = 0; i < homeTabs.size(); i++) {
                if (homeTabs.get(i).appId.equals(HomeTab.APP_ME.appId)) {
                    pos = i;
                    break;
                }
            }
            homeTabs.add(pos, tab);
        } else {
            homeTabs.add(0, tab);
        }

        // From here the steps match addTabByAppId. Because the new tab is not appended, the theme
        // overlay lands on whichever tab is last.
        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        List<SkinBean> specificSkinBeanList = new ArrayList<>();
        SkinBean globalCacheSkin = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "999");
        for (HomeTab localTab : homeTabs) {
            // 有缓存就直接用缓存的，没有缓存则新建，并视情况沿用全局皮肤
            SkinBean specifyAppSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, localTab.appId);
            if (specifyAppSkinBean == null) {
                specifyAppSkinBean = HomeTab.newSkinBean(localTab.appId);
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
                if (globalCacheSkin != null) {
                    if ("49".equals(localTab.appId) || "9998".equals(localTab.appId)
                            || "9993".equals(localTab.appId) || "9999".equals(localTab.appId)) {
                        specifyAppSkinBean.isDefault = false;
                        specifyAppSkinBean.isAppletDefault = false;
                        specifyAppSkinBean.skinType = globalCacheSkin.skinType;
                        specifyAppSkinBean.setPhotoUrl(globalCacheSkin.getPhotoUrl());
                        specifyAppSkinBean.color = globalCacheSkin.color;
                        specifyAppSkinBean.hue = globalCacheSkin.hue;
                        specifyAppSkinBean.saturation = globalCacheSkin.saturation;
                        specifyAppSkinBean.val = globalCacheSkin.val;
                        specifyAppSkinBean.id = globalCacheSkin.id;
                        specifyAppSkinBean.isWhite = globalCacheSkin.isWhite;
                        specifyAppSkinBean.name = globalCacheSkin.name;
                        specifyAppSkinBean.photoBrightness = globalCacheSkin.photoBrightness;

                        if (globalCacheSkin.alphaMap != null) {
                            Map<Integer, Float> alphaMap = new HashMap<>();
                            if ("49".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(10));
                            } else if ("9999".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(7));
                            } else if ("9993".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(5));
                            } else if ("9998".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt("9997"), globalCacheSkin.alphaMap.get(1));
                                alphaMap.put(Integer.parseInt("9996"), globalCacheSkin.alphaMap.get(3));
                                alphaMap.put(Integer.parseInt("9995"), globalCacheSkin.alphaMap.get(2));
                                alphaMap.put(Integer.parseInt("9994"), globalCacheSkin.alphaMap.get(4));
                            }
                            specifyAppSkinBean.alphaMap = alphaMap;
                        }
                    }
                }
            }
            if (specifyAppSkinBean.alphaMap == null) {
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
            }
            specificSkinBeanList.add(specifyAppSkinBean);
        }

        // The list is non-empty because a tab was just inserted; the last tab's bean gets the
        // forced theme overlay when a non-default cached theme exists.
        SkinBean dicoverSkinBean = specificSkinBeanList.get(specificSkinBeanList.size() - 1);
        if (dicoverSkinBean != null && skinThemeBean != null && !skinThemeBean.isDefault) {
            buildOrUpdateSkinBeanBySkinThemeBean(dicoverSkinBean, context, dicoverSkinBean.appletId, skinThemeBean, true);
        }
        CustomTabUtil.cacheDynamicTab(homeTabs);
        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_HOME_TAB"));
        // As in addTabByAppId, each bean replaces its applet's cache entry and gets its own update
        // event carrying the appletId.
        for (SkinBean skinBean : specificSkinBeanList) {
            SkinDynamicUtil.clearSpecificCache(skinBean.appletId);
            SkinCacheLogicUtil.putCustomSelectedSkinCache(skinBean.appletId, skinBean);
            // 手动发送通知去更新皮肤
            EventActionBean skinEvent = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            skinEvent.getAction_data().put("KEY_SKIN_KEY", skinBean.appletId);
            EventBus.getDefault().post(skinEvent);
        }
        LittleProgramService.getInstance(context).update();
        // 同步到服务端
        updateTab(context, homeTabs);
        return true;
    }

    /**
     * 删除tab 并设置皮肤
     *
     * @return 是否删除成功
     */
    public static boolean removeTabByAppId(Context context, String appId) {
        List<HomeTab> homeTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
        // Refuses at one tab or fewer, so at least one tab always remains.
        if (homeTabs.size() <= 1) {
            return false;
        }
        HomeTab tab = HomeTab.getTabByAppId(appId);
        // Applet 9999 is kept while CustomTabUtil.isOnHomeTab reports false for it.
        if (tab != null && tab.appId.equals("9999") && !CustomTabUtil.isOnHomeTab(appId)) { // 9999 不在首页 tab 时不给删
            return false;
        }
        // Removal relies on HomeTab equality. If tab is null or not in the list, nothing is
        // removed, yet the rest still runs and returns true.
        homeTabs.remove(tab);
        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        List<SkinBean> specificSkinBeanList = new ArrayList<>();
        SkinBean globalCacheSkin = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "999");
        // With at least two tabs before removal and at most one removed, this list is non-empty,
        // so the last-bean lookup below has an element.
        for (HomeTab localTab : homeTabs) {
            // 有缓存就直接用缓存的，没有缓存则新建，并视情况沿用全局皮肤
            SkinBean specifyAppSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, localTab.appId);
            if (specifyAppSkinBean == null) {
                specifyAppSkinBean = HomeTab.newSkinBean(localTab.appId);
                // New beans get the same defaults and the same global-skin copying as in
                // addTabByAppId.
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
                if (globalCacheSkin != null) {
                    if ("49".equals(localTab.appId) || "9998".equals(localTab.appId)
                            || "9993".equals(localTab.appId) || "9999".equals(localTab.appId)) {
                        specifyAppSkinBean.isDefault = false;
                        specifyAppSkinBean.isAppletDefault = false;
                        specifyAppSkinBean.skinType = globalCacheSkin.skinType;
                        specifyAppSkinBean.setPhotoUrl(globalCacheSkin.getPhotoUrl());
                        specifyAppSkinBean.color = globalCacheSkin.color;
                        specifyAppSkinBean.hue = globalCacheSkin.hue;
                        specifyAppSkinBean.saturation = globalCacheSkin.saturation;
                        specifyAppSkinBean.val = globalCacheSkin.val;
                        specifyAppSkinBean.id = globalCacheSkin.id;
                        specifyAppSkinBean.isWhite = globalCacheSkin.isWhite;
                        specifyAppSkinBean.name = globalCacheSkin.name;
                        specifyAppSkinBean.photoBrightness = globalCacheSkin.photoBrightness;

                        if (globalCacheSkin.alphaMap != null) {
                            Map<Integer, Float> alphaMap = new HashMap<>();
                            if ("49".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(10));
                            } else if ("9999".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(7));
                            } else if ("9993".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt(localTab.appId), globalCacheSkin.alphaMap.get(5));
                            } else if ("9998".equals(localTab.appId)) {
                                alphaMap.put(Integer.parseInt("9997"), globalCacheSkin.alphaMap.get(1));
                                alphaMap.put(Integer.parseInt("9996"), globalCacheSkin.alphaMap.get(3));
                                alphaMap.put(Integer.parseInt("9995"), globalCacheSkin.alphaMap.get(2));
                                alphaMap.put(Integer.parseInt("9994"), globalCacheSkin.alphaMap.get(4));
                            }
                            specifyAppSkinBean.alphaMap = alphaMap;
                        }
                    }
                }
            }
            if (specifyAppSkinBean.alphaMap == null) {
                specifyAppSkinBean.alphaMap = getDefaultAlphaMapByAppId(localTab.appId, specifyAppSkinBean.skinType);
            }
            specificSkinBeanList.add(specifyAppSkinBean);

        }
        // The overlay goes to the bean of whichever tab is now last.
        SkinBean dicoverSkinBean = specificSkinBeanList.get(specificSkinBeanList.size() - 1);
        if (dicoverSkinBean != null && skinThemeBean != null && !skinThemeBean.isDefault) {
            buildOrUpdateSkinBeanBySkinThemeBean(dicoverSkinBean, context, dicoverSkinBean.appletId, skinThemeBean, true);
        }

        // Caching, events and server sync follow the same order as the add methods.
        CustomTabUtil.cacheDynamicTab(homeTabs);
        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_HOME_TAB"));
        for (SkinBean skinBean : specificSkinBeanList) {
            SkinDynamicUtil.clearSpecificCache(skinBean.appletId);
            SkinCacheLogicUtil.putCustomSelectedSkinCache(skinBean.appletId, skinBean);
            // 手动发送通知去更新皮肤
            EventActionBean skinEvent = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            skinEvent.getAction_data().put("KEY_SKIN_KEY", skinBean.appletId);
            EventBus.getDefault().post(skinEvent);
        }
        LittleProgramService.getInstance(context).update();
        // 同步到服务端
        updateTab(context, homeTabs);
        return true;
    }

    /**
     * 更新最新的 tab 给服务端
     */
    private static void updateTab(Context context, List<HomeTab> homeTabs) {
        // Ids are sent in current tab order, so the server receives the new arrangement.
        List<String> appIds = new ArrayList<>();
        for (HomeTab homeTab : homeTabs) {
            appIds.add(homeTab.appId);
        }
        // The JSON body carries a fixed dataVersion string plus the ordered id list under "ids".
        Map<String, Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        params.put("ids", appIds);
        BaseHttpService.API api =
                HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        api.updateTab(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed request is only printed; the local caches already updated are
                        // not reverted.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        // A successful response triggers no further action.
                        if (response.isSuccessful()) {
                            // do nothing
                        }
                    }
                });
    }

}
