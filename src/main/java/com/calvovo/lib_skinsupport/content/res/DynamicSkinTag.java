package com.calvovo.lib_skinsupport.content.res;

/**
 * Tag (under R.id.dynamic_skin_id) of a view that follows an applet's dynamic skin: the applet,
 * which transparency of the applet's skin applies to the background (alphaType, a key of the
 * skin's alpha map, scaled by alphaScale), and whether its text follows the skin's text colour
 * (enableDynamicSkin) and the text size ratio (enableDynamicTextSize, from defaultTextSize in px).
 * skinDynamicType 3 only adjusts the background transparency.
 */
public class DynamicSkinTag {
    public String appletId;
    public int alphaType;
    public float alphaScale = 1f;
    public int skinDynamicType;
    public boolean enableDynamicSkin;
    public boolean enableDynamicTextSize;
    public float defaultTextSize;
    /** The text colour before the skin made it white, kept to restore it. */
    public Integer originTextColor;
}
