package com.calvovo.lib_qccommon.skin;

import java.util.List;

/**
 * The skin colours and wallpapers offered for one applet.
 */
public class SkinColorPhotoNetBean {
    public List<SkinColorNetBean> color;
    public List<SkinPhotoNetBean> img;
}
