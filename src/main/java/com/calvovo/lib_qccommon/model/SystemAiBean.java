/*
 * Holds one AI skin choice: public fields for its id, name, images, an SVGA URL and a preview,
 * plus selected, default and loading flags. getDefaultSystemAiBean builds the built-in default,
 * and isModify compares two choices.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.io.Serializable;

public class SystemAiBean implements Serializable {
    public String systemSkinAiId;
    public String skinName;
    public String skinImg;
    public String aiSvgaUrl;
    public String preView;
    public boolean selected;
    public boolean isDefault;
    public boolean isLoading;

    /**
     * 获取默认的ai皮肤
     */
    public static SystemAiBean getDefaultSystemAiBean() {
        // Builds a new object on each call; aiSvgaUrl, selected and isLoading keep their default
        // values.
        SystemAiBean systemAiBeanDefault = new SystemAiBean();
        systemAiBeanDefault.systemSkinAiId = "systemSkinAiId";
        systemAiBeanDefault.isDefault = true;
        systemAiBeanDefault.skinName = StringUtils.getString(R.string.common_preface);
        systemAiBeanDefault.skinImg = "customize_ip_default2";
        systemAiBeanDefault.preView = "customize_ip_default";
        return systemAiBeanDefault;
    }

    public boolean isModify(SystemAiBean aiBean) {
        // Both beans must be non-null, and this bean's id must be non-null. Two default beans with
        // the same id return false.
        return this.isDefault != aiBean.isDefault || !this.systemSkinAiId.equals(aiBean.systemSkinAiId);
    }
}
