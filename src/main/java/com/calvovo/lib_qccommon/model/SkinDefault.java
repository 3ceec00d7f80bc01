/*
 * Lists the built-in skins: thirteen wallpaper entries of type "paper", each naming a resource,
 * and ten solid-color entries of type "color", each carrying a hex color. Each constant stores an
 * id, a localized display name, its type, its color, its resource name and an isWhite flag. Paper
 * entries leave color empty and color entries leave paperResName empty. getSkinDefaultListByType
 * filters the constants by type and keeps declaration order.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum SkinDefault {
    /**
     * Each display name is fetched through StringUtils once, when the enum class initializes, and
     * stays fixed unless the public field is reassigned. This constant and COLOR_08 are the only
     * ones with isWhite set to true.
     */
    WALL_PAPER_DEFAULT("paper_69", StringUtils.getString(R.string.common_pure), "paper", "", "zdy_app_wallpaper_69", true),
    WALL_PAPER_01B("paper_01b", StringUtils.getString(R.string.common_sky), "paper", "", "zdy_app_wallpaper_01b", false),
    WALL_PAPER_25("paper_25", StringUtils.getString(R.string.common_fuse), "paper", "", "zdy_app_wallpaper_25", false),
    WALL_PAPER_26("paper_26", StringUtils.getString(R.string.common_flow_jump), "paper", "", "zdy_app_wallpaper_26", false),
    WALL_PAPER_27("paper_27", StringUtils.getString(R.string.common_watercolor), "paper", "", "zdy_app_wallpaper_27", false),
    WALL_PAPER_28("paper_28", StringUtils.getString(R.string.common_tenderness), "paper", "", "zdy_app_wallpaper_28", false),

    WALL_PAPER_04("paper_04", StringUtils.getString(R.string.common_snow), "paper", "", "zdy_app_wallpaper_04", false),
    WALL_PAPER_05("paper_05", StringUtils.getString(R.string.common_remote_mountains), "paper", "", "zdy_app_wallpaper_05", false),
    WALL_PAPER_02("paper_02", StringUtils.getString(R.string.common_rain), "paper", "", "zdy_app_wallpaper_02", false),
    WALL_PAPER_12("paper_12", StringUtils.getString(R.string.common_vitality), "paper", "", "zdy_app_wallpaper_12", false),
    WALL_PAPER_01("paper_01", StringUtils.getString(R.string.common_vast_sky), "paper", "", "zdy_app_wallpaper_01", false),
    WALL_PAPER_19("paper_19", StringUtils.getString(R.string.common_deep_space), "paper", "", "zdy_app_wallpaper_19", false),
    WALL_PAPER_66("paper_66", StringUtils.getString(R.string.common_prospect), "paper", "", "zdy_app_wallpaper_66", false),
    /*纯色*/
    COLOR_01("color_01", StringUtils.getString(R.string.common_shallow_sea), "color", "#2899FB", "", false),
    COLOR_02("color_02", StringUtils.getString(R.string.common_blue_sky_1), "color", "#30C6F4", "", false),
    COLOR_03("color_03", StringUtils.getString(R.string.common_outing), "color", "#00BA84", "", false),
    COLOR_04("color_04", StringUtils.getString(R.string.common_blazing_summer), "color", "#F49756", "", false),
    COLOR_05("color_05", StringUtils.getString(R.string.common_peaches_), "color", "#FE779A", "", false),
    COLOR_06("color_06", StringUtils.getString(R.string.common_initial_warming), "color", "#FE6772", "", false),
    COLOR_07("color_07", StringUtils.getString(R.string.common_silent_night), "color", "#2C3055", "", false),
    COLOR_08("color_08", StringUtils.getString(R.string.common_frost_tea), "color", "#E8EBF1", "", true),
    COLOR_09("color_09", StringUtils.getString(R.string.common_shallot), "color", "#6699A1", "", false),
    COLOR_10("color_10", StringUtils.getString(R.string.common_dark_color), "color", "#000000", "", false),;

    /**
     * All fields are public and not final, so any caller can change a constant's values for the
     * whole process.
     */
    public String id;
    public String name;
    public String skinType;
    public String color;
    public String paperResName;
    public boolean isWhite;

    SkinDefault(String id, String name, String skinType, String color, String paperResName, boolean isWhite) {
        this.id = id;
        this.name = name;
        this.skinType = skinType;
        this.color = color;
        this.paperResName = paperResName;
        this.isWhite = isWhite;
    }

    /**
     * Compares skinType with exact, case-sensitive equals and keeps enum declaration order.
     * "color" yields the ten COLOR_ entries and "paper" yields the thirteen WALL_PAPER_ entries.
     * Any other value, including null, yields a new empty list, never null.
     */
    public static List<SkinDefault> getSkinDefaultListByType(String skinType) {
        List<SkinDefault> valueList = new ArrayList<>();
        for (SkinDefault skinDefault : SkinDefault.values()) {
            if (skinDefault.skinType.equals(skinType)) {
                valueList.add(skinDefault);
            }
        }
        return valueList;
    }
}
