package com.calvovo.lib_skinsupport.content.res;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The skin of an applet page: a colour ("color", #RRGGBB, or one's own as hue, saturation and
 * value) or a photo ("paper", a file or address) and its brightness, whether text on it is
 * white, and the transparency of the page parts by key (alphaMap).
 */
public class SkinBean implements Serializable, Cloneable {
    public String id;
    public String appletId;
    public String name;
    public String skinType;
    public String color;
    private String photoUrl;
    public String preView;
    public String videoUrl;
    public String backgroundLoadingImage;
    public String themeId;
    public float hue;
    public float saturation;
    public float val;
    public float photoBrightness = 1f;
    public boolean isWhite;
    public boolean isDefault;
    public boolean isAppletDefault;
    public Map<Integer, Float> alphaMap;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isPhoto() {
        return "paper".equals(skinType);
    }

    /** A copy whose alpha map can be changed without changing this bean. */
    @Override
    public SkinBean clone() {
        try {
            SkinBean bean = (SkinBean) super.clone();
            if (alphaMap != null) {
                bean.alphaMap = new HashMap<>(alphaMap);
            }
            return bean;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether other differs from this skin in what is shown. */
    public boolean isModify(SkinBean other) {
        if (other == null) {
            return true;
        }
        return !eq(id, other.id) || !eq(skinType, other.skinType) || !eq(color, other.color)
                || !eq(photoUrl, other.photoUrl) || hue != other.hue || saturation != other.saturation
                || val != other.val || photoBrightness != other.photoBrightness || isWhite != other.isWhite
                || !eq(alphaMap, other.alphaMap);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
