/*
 * String keys and flag values for widget customisation, where the flag says which second-level
 * page is open: none, background or color.
 */
package com.calvovo.module_appwidget.utils;

public interface AppWidgetConstant {
    String CUSTOM = "custom";
    String CUSTOM_BG = "custom_bg";
    String CUSTOM_COLOR = "custom_color";
    /**
     * 默认无二级页表示
     */
    String CUSTOM_FLAG_NONE = "0";
    /**
     * 背景二级页表示
     */
    String CUSTOM_FLAG_SELECT_BG = "1";
    /**
     * 选择颜色二级页表示
     */
    String CUSTOM_FLAG_SELECT_COLOR = "2";
}
