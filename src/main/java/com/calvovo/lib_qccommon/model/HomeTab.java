/*
 * A fixed catalogue of tab entries in which each constant bundles an app id string, a router path,
 * a display title, three icon resource names and skin and bar settings. Titles are read through
 * BaseApplication.getStr while the enum class initialises, so the application and its resources
 * must be ready before any constant is first touched. getTabByAppId maps an id string back to its
 * constant. newSkinBean builds default skin settings from that constant's defaultType, then
 * applies per-id overrides. getDefaultHomeTabs returns the starting tab order.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * APP 入口
 * 枚举
 */
public enum HomeTab {
    /**
     * Arguments are positional and follow the constructor order: appId, path, title,
     * photo-unselected icon, color-unselected icon, selected icon, hasSubTab, subTabTip,
     * colorTypeChangeColor, canDelete, defaultType, selectedFixColor, canChangeBg, barColor,
     * fixTabBar, fixTabBarType, whiteTypeTabSelectColor, then any sub-tabs. For APP_BILL this
     * gives defaultType "color", canChangeBg true, barColor "#FFFFFF", fixTabBar true and
     * fixTabBarType "color".
     */
    APP_BILL("10", "/account/program_bill_main_frag", BaseApplication.getStr(R.string.common_applet_bill), "sgx_icon_tabbar_10_unsel", "sgx_icon_tabbar_clr_10_unsel", "sgx_icon_tabbar_clr_10_sel", false, "", false, true, "color", "#FF04C2DA", true, "#FFFFFF", true, "color", "#FF2899FB"),//账单
    APP_IMPORTANT_DAY("55", "/importantday/main_fragment", BaseApplication.getStr(R.string.importantDay), "sgx_icon_tabbar_55_unsel", "sgx_icon_tabbar_clr_55_unsel", "sgx_icon_tabbar_clr_55_sel", false, "", true, true, "paper", "", true, "", false, "", "#FF2899FB"),//倒数日
    APP_FOOD("42", "/food/main_frag", BaseApplication.getStr(R.string.common_applet_health), "sgx_icon_tabbar_42_unsel", "sgx_icon_tabbar_clr_42_unsel", "sgx_icon_tabbar_clr_42_sel", false, "", false, true, "color", "#FF00C481", true, "#FFFFFF", true, "color", "#FF2899FB"),//饮食
    APP_DRINK_WATER("30", "/water/main_fragment", BaseApplication.getStr(R.string.common_applet_drinkwater), "sgx_icon_tabbar_30_unsel", "sgx_icon_tabbar_clr_30_unsel", "sgx_icon_tabbar_clr_30_sel", false, "", false, true, "paper", "", true, "#47ABFF", false, "", "#FF2899FB"),//饮水
    APP_FOCUS("43", "/focus/main", BaseApplication.getStr(R.string.focus), "sgx_icon_tabbar_43_unsel", "sgx_icon_tabbar_clr_43_unsel", "sgx_icon_tabbar_clr_43_sel", false, "", true, true, "paper", "", true, "", false, "", "#FF2899FB"),//专注
    APP_MENSES("11", "/mensese/fragment", BaseApplication.getStr(R.string.common_applet_aunt), "sgx_icon_tabbar_11_unsel", "sgx_icon_tabbar_clr_11_unsel", "sgx_icon_tabbar_clr_11_sel", false, "", false, true, "color", "#FFFF5475", true, "#FFFFFF", false, "", "#FF2899FB"),//大姨妈
    APP_DIARY("37", "/diary/home_frag", BaseApplication.getStr(R.string.common_applet_diary), "sgx_icon_tabbar_37_unsel", "sgx_icon_tabbar_clr_37_unsel", "sgx_icon_tabbar_clr_37_sel", false, "", false, true, "color", "#FFF56A54", true, "#FFFFFF", false, "", "#FF2899FB"),//日记
    APP_DAY_NEWS("51", "/dailynews/news_frag", BaseApplication.getStr(R.string.common_applet_prophet), "sgx_icon_tabbar_51_unsel", "sgx_icon_tabbar_clr_51_unsel", "sgx_icon_tabbar_clr_51_sel", false, "", true, true, "paper", "", true, "", false, "", "#FF2899FB"),//每日新闻
    APP_PAYMENT("48", "/repayment/card_fragment", BaseApplication.getStr(R.string.common_applet_payback), "sgx_icon_tabbar_48_unsel", "sgx_icon_tabbar_clr_48_unsel", "sgx_icon_tabbar_clr_48_sel", false, "", false, true, "paper", "#FF7E7BEA", true, "#44059D", false, "", "#FF2899FB"),//信用卡还款
    APP_CLASS_SCHEDULE("15", "/syllabus/table_fragment", BaseApplication.getStr(R.string.common_applet_school_timetable), "sgx_icon_tabbar_15_unsel", "sgx_icon_tabbar_clr_15_unsel", "sgx_icon_tabbar_clr_15_sel", false, "", true, true, "color", "#FF0CB2FF", true, "#FFFFFF", false, "", "#FF2899FB"),//课表
    APP_MEMORANDUM("36", "/daysummury_new/home_frag", BaseApplication.getStr(R.string.common_applet_memo), "sgx_icon_tabbar_36_unsel", "sgx_icon_tabbar_clr_36_unsel", "sgx_icon_tabbar_clr_36_sel", false, "", false, true, "color", "#FF29BF82", true, "#FFFFFF", false, "", "#FF2899FB"),//备忘录
    APP_HABITS("54", "/habit/main_fragment", BaseApplication.getStr(R.string.ios_addwidget_selectPage_habit), "sgx_icon_tabbar_54_unsel", "sgx_icon_tabbar_clr_54_unsel", "sgx_icon_tabbar_clr_54_sel", false, "", false, true, "color", "#FF85A7F4", true, "#FFFFFF", false, "", "#FF2899FB"),//习惯
    APP_READ("31", "/read/main_fragment", BaseApplication.getStr(R.string.common_applet_read), "sgx_icon_tabbar_31_unsel", "sgx_icon_tabbar_clr_31_unsel", "sgx_icon_tabbar_clr_31_sel", false, "", false, true, "color", "#FF29BF82", true, "#FFFFFF", false, "", "#FF2899FB"),//读书
    APP_HEALTHY_WORK_REST("14", "/health/home_frag", BaseApplication.getStr(R.string.common_applet_work_rest), "sgx_icon_tabbar_14_unsel", "sgx_icon_tabbar_clr_14_unsel", "sgx_icon_tabbar_clr_14_sel", false, "", true, true, "paper", "", true, "", false, "", "#FF2899FB"),//健康与休息
    APP_LIFE_DAY("33", "/life_day/main_fragment", BaseApplication.getStr(R.string.common_applet_lifeday), "sgx_icon_tabbar_33_unsel", "sgx_icon_tabbar_clr_33_unsel", "sgx_icon_tabbar_clr_33_sel", false, "", false, true, "paper", "", false, "#453C9D", false, "", "#FF2899FB"),//生活日
    APP_MY_TARGET("58", "/newtarget/main_fragment", BaseApplication.getStr(R.string.common_applet_target_plan), "sgx_icon_tabbar_58_unsel", "sgx_icon_tabbar_clr_58_unsel", "sgx_icon_tabbar_clr_58_sel", false, "", false, true, "paper", "", true, "", false, "", "#FF2899FB"),//目标计划
    APP_WORK_TABLE("34", "/duty/home_fragment", BaseApplication.getStr(R.string.common_applet_work_shift), "sgx_icon_tabbar_34_unsel", "sgx_icon_tabbar_clr_34_unsel", "sgx_icon_tabbar_clr_34_sel", false, "", false, true, "color", "#FF0084FF", true, "#FFFFFF", false, "", "#FF2899FB"),//排班表
    APP_ALARM_CLOCK("47", "/alarm_clock/program_main_frag", BaseApplication.getStr(R.string.common_applet_clock), "sgx_icon_tabbar_47_unsel", "sgx_icon_tabbar_clr_47_unsel", "sgx_icon_tabbar_clr_47_sel", false, "", false, true, "paper", "#FFF78D3F", true, "#1D673F", false, "", "#FF2899FB"),//闹钟
    /**
     * APP_ME is the only constant built with canDelete false.
     */
    APP_ME("9999", "/mine/fragment", BaseApplication.getStr(R.string.customizeApp_my), "sgx_icon_tabbar_9999_unsel", "sgx_icon_tabbar_clr_9999_unsel", "sgx_icon_tabbar_clr_9999_sel", false, "", true, false, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),
    APP_SCHEDULE("49", "/schedule/record_main_frag", BaseApplication.getStr(R.string.matter), "sgx_icon_tabbar_49_unsel", "sgx_icon_tabbar_clr_49_unsel", "sgx_icon_tabbar_clr_49_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),

    //--------------------------以上tab  为常用的普通页面---------------------------//

    APP_DAY_SCHEDULE("9997", "/today/fragment", BaseApplication.getStr(R.string.ios_addwidget_selectPage_myday), "sgx_icon_tabbar_9998_unsel", "sgx_icon_tabbar_clr_9998_unsel", "sgx_icon_tabbar_clr_9998_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),
    /**
     * The day, week, month and year constants reuse the 9998 icon names, so they show the same
     * icons as APP_VIEW. They must stay above APP_VIEW, whose argument list refers to them,
     * because a constant declared later is not yet built when APP_VIEW is constructed.
     */
    APP_WEEK_SCHEDULE("9996", "/schedule/week_main", BaseApplication.getStr(R.string.planPage_myWeek), "sgx_icon_tabbar_9998_unsel", "sgx_icon_tabbar_clr_9998_unsel", "sgx_icon_tabbar_clr_9998_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),
    APP_MONTH_SCHEDULE("9995", "/schedule/month_main", BaseApplication.getStr(R.string.planPage_myMonth), "sgx_icon_tabbar_9998_unsel", "sgx_icon_tabbar_clr_9998_unsel", "sgx_icon_tabbar_clr_9998_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),
    APP_YEAR_SCHEDULE("9994", "/schedule/year_main", BaseApplication.getStr(R.string.common_plan_year), "sgx_icon_tabbar_9998_unsel", "sgx_icon_tabbar_clr_9998_unsel", "sgx_icon_tabbar_clr_9998_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB"),
    /**
     * This is the only constant with hasSubTab true and a non-empty subTabs array, which holds the
     * day, week and month entries but not APP_YEAR_SCHEDULE. Its tip comes from
     * StringUtils.getString rather than BaseApplication.getStr, and it shares the path
     * "/today/fragment" with APP_DAY_SCHEDULE.
     */
    APP_VIEW("9998", "/today/fragment", BaseApplication.getStr(R.string.customizeApp_plan), "sgx_icon_tabbar_9998_unsel", "sgx_icon_tabbar_clr_9998_unsel", "sgx_icon_tabbar_clr_9998_sel", true, StringUtils.getString(R.string.customizeApp_tabBar_plan_previewArea_promptTxt), true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB", APP_DAY_SCHEDULE, APP_WEEK_SCHEDULE, APP_MONTH_SCHEDULE),//计划 tab，带日/周/月二级页面
    APP_ALL_APP("9993", "/main/home", BaseApplication.getStr(R.string.customizeApp_tabBar_app), "sgx_icon_tabbar_9993_unsel", "sgx_icon_tabbar_clr_9993_unsel", "sgx_icon_tabbar_clr_9993_sel", false, "", true, true, "paper", "#FF2899FB", true, "", false, "", "#FF2899FB");//所有应用

    /**
     * These fields are public and not final, so any code can reassign them at run time, and the
     * new value is then seen by every user of that constant for the rest of the process.
     */
    public String appId;//统一app 标识
    public String aRouterPath;//ARouter 跳转路径
    public String name;
    public String photoTypeUnselectedRidName;//照片底板 未选中图标
    public String colorTypeUnselectedRidName;//以前的宝石图标未选中
    public String selectedRidName;//选中
    public boolean hasSubTab;//false普通 true有二级子菜单
    public String subTabTip;//二级菜单 tip
    public boolean colorTypeChangeColor;//宝石Unsel图标是否变色 true变
    public boolean canDelete;//是否可删除 true可删除
    public String defaultType;//底板默认类型 color paper
    public String selectedFixColor;//二级菜单选中色
    public String fixTabBarType;//bar 类型
    public String barColor;//自定义bar 色值
    public boolean fixTabBar;//是否固定bar_样式
    public boolean canChangeBg;//固定底板忽略 底板皮肤色 且 自动扩散  色值
    public String whiteTypeTabSelectColor;//白色bar类型主要作用 图标的选中色（底板色与 bar类型 bar分黑白类型）
    /**
     * For constants given no trailing arguments, the varargs parameter yields a zero-length array,
     * not null, so callers can loop over it without a null check.
     */
    public HomeTab[] subTabs;//二级tab 样式集合  标题以及和一级对应的底板信息

    /**
     * The parameter order differs from the field order: canChangeBg comes before barColor, and
     * fixTabBar before fixTabBarType. Swapping two neighbouring String or boolean arguments still
     * compiles, so keep constant arguments aligned with this signature.
     */
    HomeTab(String appId, String path, String name, String photoTypeUnselectedRidName, String colorTypeUnselectedRidName, String selectedRidName, boolean hasSubTab, String subTabTip, boolean colorTypeChangeColor, boolean canDelete, String defaultType, String selectedFixColor, boolean canChangeBg, String barColor, boolean fixTabBar, String fixTabBarType, String whiteTypeTabSelectColor, HomeTab... subTabs) {
        this.appId = appId;
        this.aRouterPath = path;
        this.name = name;
        this.photoTypeUnselectedRidName = photoTypeUnselectedRidName;
        this.colorTypeUnselectedRidName = colorTypeUnselectedRidName;
        this.selectedRidName = selectedRidName;
        this.hasSubTab = hasSubTab;
        this.colorTypeChangeColor = colorTypeChangeColor;
        this.canDelete = canDelete;
        this.defaultType = defaultType;
        this.subTabs = subTabs;
        this.subTabTip = subTabTip;
        this.selectedFixColor = selectedFixColor;
        this.barColor = barColor;
        this.canChangeBg = canChangeBg;
        this.fixTabBar = fixTabBar;
        this.fixTabBarType = fixTabBarType;
        this.whiteTypeTabSelectColor = whiteTypeTabSelectColor;
    }

    /**
     * Scans the constants in declaration order and returns the first whose appId is exactly equal,
     * with case counting. The comparison is called on the constant's own non-null id, so a null
     * argument simply matches nothing, and any id with no constant gives null.
     */
    public static HomeTab getTabByAppId(String appId) {
        HomeTab[] currentBases = values();
        for (HomeTab currentBase : currentBases) {
            if (currentBase.appId.equals(appId)) {
                return currentBase;
            }
        }
        return null;
    }

    /**
     * appletId is always set, even for an unknown id, and in that case every other field keeps
     * SkinBean's own defaults. For a known id, "color" gives isWhite true with brightness 1, and
     * "paper" gives false with 0.70. For example, "58" is paper and gets false and 0.70, then its
     * own branch lowers brightness to 0.50.
     */
    public static SkinBean newSkinBean(String appId) {
        SkinBean skinBean = new SkinBean();
        skinBean.appletId = appId;
        HomeTab homeTab = HomeTab.getTabByAppId(appId);
        if (null != homeTab) {
            skinBean.skinType = homeTab.defaultType;
            if ("color".equals(homeTab.defaultType)) {
                skinBean.isWhite = true;
                skinBean.photoBrightness = 1f;
            } else if ("paper".equals(homeTab.defaultType)) {
                skinBean.isWhite = false;
                skinBean.photoBrightness = 0.70f;
            }
            // Ids in this group are forced to isWhite true and brightness 1 whatever their
            // defaultType, and this is the only path that fills alphaMap. For example, "49" is
            // paper, so it first gets false and 0.70, and is then overridden here.
            if ("9993".equals(appId) || "9998".equals(appId) || "49".equals(appId) || "9999".equals(appId) || "9997".equals(appId) || "9996".equals(appId) || "9995".equals(appId) || "9994".equals(appId) || "8000".equals(appId)) {
                skinBean.isWhite = true;
                skinBean.photoBrightness = 1f;
                skinBean.alphaMap = CustomAppUtil.getDefaultAlphaMapByAppId(appId, skinBean.skinType);
            } else if ("30".equals(appId)) {
                skinBean.isWhite = true;
            } else if ("10".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("47".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("36".equals(appId)) {
                skinBean.isWhite = true;
            } else if ("42".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("48".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("11".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("31".equals(appId)) {
                skinBean.isWhite = true;
            } else if ("37".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("54".equals(appId)) {
                skinBean.isWhite = true;
            } else if ("34".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("33".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("15".equals(appId)) {
                skinBean.isWhite = false;
            } else if ("58".equals(appId)) {
                skinBean.isWhite = false;
                skinBean.photoBrightness = 0.50f;
            }
        }
        return skinBean;
    }

    /**
     * 获取默认的首页
     */
    public static List<HomeTab> getDefaultHomeTabs() {
        // Builds a new mutable list on every call, so callers may reorder or edit it freely. The
        // order is schedule, important day, habits, plan view, then me, and the list grows past
        // its initial capacity to hold all five.
        List<HomeTab> list = new ArrayList<>(4);
        list.add(HomeTab.APP_SCHEDULE);
        list.add(HomeTab.APP_IMPORTANT_DAY);
        list.add(HomeTab.APP_HABITS);
        list.add(HomeTab.APP_VIEW);
        list.add(HomeTab.APP_ME);
        return list;
    }

}
