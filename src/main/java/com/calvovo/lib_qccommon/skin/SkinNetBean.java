package com.calvovo.lib_qccommon.skin;

import java.util.List;

/**
 * The system wallpapers of one configuration (configKey "..._SysSkinImg").
 */
public class SkinNetBean {
    public List<SkinPhotoNetBean> SysSkinImg;
}
