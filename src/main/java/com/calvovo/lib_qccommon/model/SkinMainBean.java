/*
 * Describes one skin record: its name, sort key, background and selection colors, category,
 * per-platform resource URLs, a hash for checking the Android resource file, preview image URLs
 * and a selection flag. It is a plain Serializable bean read and written through getters and
 * setters. The nested SkinList holds a list of these records under rows.
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.List;

public class SkinMainBean implements Serializable {
    private String id;
    private String skinSort;
    /**
     * 皮肤名称
     */
    private String skinName;
    /**
     * 选中背景色
     */
    private String bgColorStart;
    /**
     * 选中背景色不选中时
     */
    private String bgColorEnd;
    /**
     * 自定义皮肤分类
     */
    private String skinClassifyId;

    /**
     * 自定义皮肤资源安卓
     */
    private String skinResUrl_Android;

    /**
     * 自定义皮肤资源iOS
     */
    private String skinResUrl_iOS;

    /**
     * 自定义皮肤哈希值(文件完整性校验)
     * */
    private String skinResSign_Android;

    private String androidHf;
    /**
     * 显示皮肤标题
     */
    private String showTitle;

    /**
     * 提示Ios
     */
    private String iOSHf;

    /**
     * 自定义皮肤预览图
     */
    private List<String> preViewImgUrls_Android;
    /** 选中颜色*/
    private String  skinSelectColor;

    /**
     * Its accessors are isSelected and setSelected, so under JavaBeans naming the property is
     * called selected, not isSelected.
     */
    private boolean isSelected;

    public String getSkinSelectColor() {
        return skinSelectColor;
    }

    public void setSkinSelectColor(String skinSelectColor) {
        this.skinSelectColor = skinSelectColor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkinSort() {
        return skinSort;
    }

    public void setSkinSort(String skinSort) {
        this.skinSort = skinSort;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getBgColorStart() {
        return bgColorStart;
    }

    public void setBgColorStart(String bgColorStart) {
        this.bgColorStart = bgColorStart;
    }

    public String getBgColorEnd() {
        return bgColorEnd;
    }

    public void setBgColorEnd(String bgColorEnd) {
        this.bgColorEnd = bgColorEnd;
    }

    public String getSkinClassifyId() {
        return skinClassifyId;
    }

    public void setSkinClassifyId(String skinClassifyId) {
        this.skinClassifyId = skinClassifyId;
    }

    public String getSkinResUrl_Android() {
        return skinResUrl_Android;
    }

    public void setSkinResUrl_Android(String skinResUrl_Android) {
        this.skinResUrl_Android = skinResUrl_Android;
    }

    public String getSkinResUrl_iOS() {
        return skinResUrl_iOS;
    }

    public void setSkinResUrl_iOS(String skinResUrl_iOS) {
        this.skinResUrl_iOS = skinResUrl_iOS;
    }

    public String getAndroidHf() {
        return androidHf;
    }

    public void setAndroidHf(String androidHf) {
        this.androidHf = androidHf;
    }

    /**
     * Under JavaBeans naming, getIOSHf and setIOSHf describe a property named IOSHf, which differs
     * from the field name iOSHf.
     */
    public String getIOSHf() {
        return iOSHf;
    }

    public void setIOSHf(String iOSHf) {
        this.iOSHf = iOSHf;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * bean.
     */
    public List<String> getPreViewImgUrls_Android() {
        return preViewImgUrls_Android;
    }

    public void setPreViewImgUrls_Android(List<String> preViewImgUrls_Android) {
        this.preViewImgUrls_Android = preViewImgUrls_Android;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * This getter is paired with setMd5, not with a setter named setSkinResSign_Android; search
     * for setMd5 to find where the hash is written.
     */
    public String getSkinResSign_Android() {
        return skinResSign_Android;
    }

    public void setMd5(String md5) {
        this.skinResSign_Android = md5;
    }

    @Override
    public String toString() {
        // Prints every field except skinSelectColor.
        return "SkinMainBean{" +
            "id='" + id + '\'' +
            ", skinSort='" + skinSort + '\'' +
            ", skinName='" + skinName + '\'' +
            ", bgColorStart='" + bgColorStart + '\'' +
            ", bgColorEnd='" + bgColorEnd + '\'' +
            ", skinClassifyId='" + skinClassifyId + '\'' +
            ", skinResUrl_Android='" + skinResUrl_Android + '\'' +
            ", skinResUrl_iOS='" + skinResUrl_iOS + '\'' +
            ", androidHf='" + androidHf + '\'' +
            ", showTitle='" + showTitle + '\'' +
            ", iOSHf='" + iOSHf + '\'' +
            ", skinResSign_Android='" + skinResSign_Android + '\'' +
            ", preViewImgUrls_Android=" + preViewImgUrls_Android +
            ", isSelected=" + isSelected +
            '}';
    }

    /**
     * Holds a list of skins under rows. getRows returns null until rows is set.
     */
    public static class SkinList {

        private List<SkinMainBean> rows;

        public List<SkinMainBean> getRows() {
            return rows;
        }

        public void setRows(List<SkinMainBean> rows) {
            this.rows = rows;
        }
    }
}
