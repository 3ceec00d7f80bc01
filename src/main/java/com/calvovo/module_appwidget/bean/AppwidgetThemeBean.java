package com.calvovo.module_appwidget.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * A widget's theme as AppWidgetThemesUtils.getAppwidgetThemeBean reads it from the stored theme
 * JSON; a key the JSON lacks keeps the default below (the dark theme, 25).
 */
public class AppwidgetThemeBean implements NotProGuard {
    public Integer themeId = 25;
    /** Percent, 0 to 100. */
    public Integer transparency = 80;
    public String textColor = "#ffffff";
    public String bgColor = "#232323";
    public String networkErrorColor = "#99FFFFFF";
    public String textcolor_gray = "#CCFFFFFF";
    public String titleBarColor = "#00000000";
    public String bgImgName = "widget_bg_img_0";
    public String pageSizeColor = "#FFFFFF";
    public String selectTextColor = "#29FFFFFF";
    public String countdownNumberColor = "#FFFFFF";
    public String numColor = "#FFFFFF";
    public String titleQuadrantColor1 = "#7C4848";
    public String titleQuadrantColor2 = "#7F5C47";
    public String titleQuadrantColor3 = "#236053";
    public String titleQuadrantColor4 = "#2D547A";
    /** "1": a custom image (customBg), "2": a custom colour (customColor). */
    public String custom;
    public String customBg;
    public String customColor;
}
