/*
 * Public-field carrier for skin data with no accessors or logic, sharing several field names, such
 * as skinImg and preView, with SkinLibDetailBean.
 */
package com.calvovo.lib_qccommon.skin;

public class SkinPhotoNetBean {

    public String id;
    public String skinName;
    public String skinEnName;
    public String version;
    public int skinSort;
    public String skinImg;
    public String preView;
    public String animate;
    public boolean memberExclusive;
    public String holder;
    public String explanation;
    public String appletId;
    public String appletName;
}
