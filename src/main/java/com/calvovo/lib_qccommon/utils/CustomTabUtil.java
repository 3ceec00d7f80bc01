package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.HomeTabBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the home bar the user picked, kept in UserInfoPref as a JSON array of app ids under
 * KEY_DYNAMIC_TAB_APPLICATION_ID_SGX. Without a pick, the tabs an older version saved (KEY_HOME_TAB2)
 * are taken over, else the default tabs.
 */
public final class CustomTabUtil {

    private static final String APPLICATION_ID = "APPLICATION_ID_SGX";

    private CustomTabUtil() {
    }

    /**
     * A new list each call; ids no HomeTab knows are left out.
     */
    public static List<HomeTab> getDynamicHomeTabCompatibleOldVersion() {
        List<HomeTab> saved = UserInfoPref.getInstance().getDynamicHomeTab(APPLICATION_ID);
        List<HomeTab> tabs = new ArrayList<>();
        if (saved != null) {
            for (HomeTab tab : saved) {
                if (tab != null) {
                    tabs.add(tab);
                }
            }
        } else if (!TextUtils.isEmpty(UserInfoPref.getInstance().getString("KEY_HOME_TAB2", ""))) {
            for (HomeTabBean bean : getHomeTabCompatibleOldVersion(APPLICATION_ID)) {
                HomeTab tab = oldTab(bean.id);
                if (bean.switchStatus && tab != null) {
                    tabs.add(tab);
                }
            }
        }
        if (tabs.isEmpty()) {
            tabs.addAll(HomeTab.getDefaultHomeTabs());
        }
        return tabs;
    }

    /**
     * The fixed tabs of the older versions: matters, applets, plan and me.
     */
    private static HomeTab oldTab(String id) {
        if ("49".equals(id)) {
            return HomeTab.APP_SCHEDULE;
        } else if ("3401".equals(id)) {
            return HomeTab.APP_ALL_APP;
        } else if ("3402".equals(id)) {
            return HomeTab.APP_VIEW;
        } else if ("3403".equals(id)) {
            return HomeTab.APP_ME;
        }
        return null;
    }

    /**
     * The tab list of the older versions (HomeTabBean), saved or default.
     */
    public static List<HomeTabBean> getHomeTabCompatibleOldVersion(String applicationId) {
        return UserInfoPref.getInstance().getHomeTabBeansByAppId(applicationId);
    }

    public static void cacheDynamicTab(List<HomeTab> homeTabs) {
        List<String> ids = new ArrayList<>();
        for (HomeTab tab : homeTabs) {
            if (tab != null) {
                ids.add(tab.appId);
            }
        }
        UserInfoPref.getInstance().putDynamicHomeTab(APPLICATION_ID, GsonUtils.getInstance().toJson(ids));
    }

    public static boolean isOnHomeTab(String appId) {
        return indexOf(appId) >= 0;
    }

    /**
     * Makes the home screen open on the tab of this app (the main page index it reads at start).
     */
    public static void putHomeTabById(String appId) {
        int index = indexOf(appId);
        if (index >= 0) {
            UserInfoPref.getInstance().putMainPageIndex(index);
        }
    }

    /**
     * Back to the default tabs.
     */
    public static void reset2Default() {
        UserInfoPref.getInstance().putDynamicHomeTab(APPLICATION_ID, "");
    }

    private static int indexOf(String appId) {
        List<HomeTab> tabs = getDynamicHomeTabCompatibleOldVersion();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).appId.equals(appId)) {
                return i;
            }
        }
        return -1;
    }
}
