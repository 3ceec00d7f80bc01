package com.calvovo.lib_qccommon.skin;

import java.util.List;

/**
 * The user's uploaded wallpapers and the system wallpaper library.
 */
public class SkinLibBean {
    public List<SkinLibDetailBean> skinImgList;
    public List<SkinLibDetailBean> systemSkinImgList;
}
