/*
 * A fixed table of per-app skin defaults. Each entry pairs a skin id with an app id, preview and
 * background resource names, a flag for the skin chooser and an optional SkinDefault. Entries
 * whose skinDefault is null carry their own customize_bg resources and show in the chooser; the
 * rest point at a SkinDefault instead. getAppletDefaultByAppId resolves an app id to an entry,
 * folding several alias ids into one, and hasAppletDefault uses it to tell whether an app has its
 * own background resources.
 */
package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;

public enum AppletDefault {
    /**
     * 默认账本
     */
    APP_BILL("appId10", "10", "customize_bg_preview_10", "customize_bg_10", true,null),
    /**
     * 生理期
     */
    APP_MENSES("appId11", "11", "customize_bg_preview_11", "customize_bg_11", true,null),
    /**
     * 饮水
     */
    APP_DRINK_WATER("appId30", "30", "customize_bg_preview_30", "customize_bg_30", true,null),
    /**
     * 读书
     */
    APP_READ("appId31", "31", "customize_bg_preview_31", "customize_bg_31", true,null),
    /**
     * 一生一天
     */
    APP_LIFE_DAY("appId33", "33", "customize_bg_preview_33", "customize_bg_33", true,null),
    /**
     * 密码本
     */
    APP_MEMORANDUM("appId36", "36", "customize_bg_preview_36", "customize_bg_36", true,null),
    /**
     * 我的日记
     */
    APP_MY_DIARY("appId37", "37", "customize_bg_preview_37", "customize_bg_37", true,null),
    /**
     * 饮食习惯
     */
    APP_EATING_HABITS("appId42", "42", "customize_bg_preview_42", "customize_bg_42", true,null),
    /**
     * 闹钟
     */
    APP_ALARM_CLOCK("appId47", "47", "customize_bg_preview_47", "customize_bg_47", true,null),
    /**
     * 还款
     */
    APP_REPAYMENT("appId48", "48", "customize_bg_preview_48", "customize_bg_48", true,null),
    /**
     * 习惯打卡
     */
    APP_HABITS("appId54", "54", "customize_bg_preview_54", "customize_bg_54", true,null),
    /**
     * 工作台（可自定义皮肤）
     */
    APP_WORK_TABLE("appId34", "34", "customize_bg_preview_34", "customize_bg_34", true,null),
    /**
     * 每日要闻
     */
    APP_DAY_NEWS("appId51", "51", "", "", false, SkinDefault.WALL_PAPER_01),
    /**
     * 专注模式
     */
    APP_FOCUS("appId43", "43", "", "", false, SkinDefault.WALL_PAPER_02),
    /**
     * 劳逸结合
     */
    APP_HEALTHY_WORK_REST("appId14", "14", "", "", false, SkinDefault.WALL_PAPER_12),
    /**
     * 重要日
     */
    APP_IMPORTANT_DAY("appId55", "55", "", "", false, SkinDefault.WALL_PAPER_19),
    /**
     * 课程表
     */
    APP_SCHOOL_TIME_TABLE("appId15", "15", "", "", false, SkinDefault.COLOR_01),
    /**
     * 我的目标
     */
    APP_MY_TARGET("appId58", "58", "", "", false, SkinDefault.WALL_PAPER_66),
    /**
     * 发现页
     */
    APP_DISCOVER("appId9992", "9992", "", "", false, SkinDefault.WALL_PAPER_DEFAULT),
    // 记录
    APP_RECORD("appId49", "49", "shape_e8ebf1", "shape_e8ebf1", false, SkinDefault.WALL_PAPER_DEFAULT),
    // 应用分类
    APP_HOME_TAB_APP("appId9993", "9993", "shape_e8ebf1", "shape_e8ebf1", false, SkinDefault.WALL_PAPER_DEFAULT),
    // 我的
    APP_HOME_TAB_MY("appId9999", "9999", "shape_e8ebf1", "shape_e8ebf1", false, SkinDefault.WALL_PAPER_DEFAULT),
    // 今日
    APP_HOME_TAB_TODAY("appId9998", "9998", "shape_e8ebf1", "shape_e8ebf1", false, SkinDefault.WALL_PAPER_DEFAULT),
    /**
     * 系统通用默认皮肤
     */
    APP_SYSTEM("appId999", "999", "shape_e8ebf1", "shape_e8ebf1", false, SkinDefault.WALL_PAPER_DEFAULT);

    /**
     * 皮肤id
     */
    public String id;
    /**
     * 小程序id
     */
    public String appId;
    /**
     * 预览图片资源名称
     */
    public String previewResName;
    /**
     * 皮肤背景图资源名称
     */
    public String bgResName;
    /*是否显示在皮肤选择界面*/
    public boolean show2Choose;

    //皮肤背景配置
    public SkinDefault skinDefault;

    /**
     * Fields are public and not final, and each constant is a single shared instance, so a change
     * to an entry's values is seen everywhere in the process.
     */
    AppletDefault(String id, String appId, String previewResName, String bgResName, boolean show2Choose,SkinDefault skinDefault) {
        this.id = id;
        this.appId = appId;
        this.previewResName = previewResName;
        this.bgResName = bgResName;
        this.show2Choose = show2Choose;
        this.skinDefault = skinDefault;
    }

    /**
     * 通过appId查找资源（9994~9997及8000按9998处理）
     */
    public static AppletDefault getAppletDefaultByAppId(String appId) {
        // Null or empty input returns null before any lookup.
        if (TextUtils.isEmpty(appId)) return null;
        String appIdTemp = appId;
        // The ids 9994 to 9997 and 8000 are looked up as 9998, so "8000" resolves to
        // APP_HOME_TAB_TODAY.
        if ("9997".equals(appId)
                || "9996".equals(appId)
                || "9995".equals(appId)
                || "9994".equals(appId)
                || "8000".equals(appId)) {
            appIdTemp = "9998";
        }
        // A linear scan in declaration order; the first entry with an equal appId wins, and an
        // unknown id returns null.
        for (AppletDefault appletDefault : AppletDefault.values()) {
            if (appletDefault.appId.equals(appIdTemp)) {
                return appletDefault;
            }
        }
        return null;
    }

    /**
     * 是否有默认皮肤
     */
    public static boolean hasAppletDefault(String appId) {
        AppletDefault appletDefaultByAppId = getAppletDefaultByAppId(appId);
        // True only for a known entry with no SkinDefault. For example, "10" gives APP_BILL and
        // true, and "51" gives APP_DAY_NEWS and false. "8000" resolves to APP_HOME_TAB_TODAY,
        // whose SkinDefault is set, so it also gives false.
        return appletDefaultByAppId != null && appletDefaultByAppId.skinDefault == null;
    }
}
