/*
 * Describes one card skin choice: its id, images, name, default flag and channel, plus two flags
 * for selection and download state. It also supplies a built-in default entry and compares entries
 * by name, image and default flag.
 */
package com.calvovo.lib_qccommon.model;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.io.Serializable;

public class SystemNameplateBean implements Serializable {

    public String systemSkinNameplateId;
    public String skinImg;
    public String bgPreView;
    public String preView;
    public String skinName;
    public boolean isDefault;
    public String channelType;   //渠道标识


    //用于状态判断
    public boolean selected;
    public boolean isLoading; //是否下载中
    /**
     * Builds the fallback entry. It is marked as default, named from a string resource and given a
     * fixed image name. Its id, previews and channel stay null.
     */
    public static SystemNameplateBean getDefaultSystemNameplateBean(){
        SystemNameplateBean systemNameplateBean = new SystemNameplateBean();
        systemNameplateBean.isDefault = true;
        systemNameplateBean.skinName  = BaseApplication.getStr(R.string.common_default);
        systemNameplateBean.skinImg  = "img_vip_card_default";
        return systemNameplateBean;
    }

    /**
     * Returns true if this entry has an empty name or image, or if its name, image or default flag
     * differs from the argument's. For example, two entries with equal name and image that are
     * both non-default give false. An empty name returns true before the argument is read;
     * otherwise a null argument throws NullPointerException.
     */
    public boolean isModify(SystemNameplateBean systemNameplateBean){
        return TextUtils.isEmpty(skinName) || !skinName.equals(systemNameplateBean.skinName) || TextUtils.isEmpty(skinImg) || !skinImg.equals(systemNameplateBean.skinImg) || isDefault!=systemNameplateBean.isDefault;
    }
}
