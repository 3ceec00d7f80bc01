/*
 * Builds a fixed sample CustomAppDetailBean for a given applet ID, with a constant name, a preview
 * image address and the selected flag cleared, without any network call.
 */
package com.calvovo.module_user.net;

import com.calvovo.lib_qccommon.model.CustomAppDetailBean;

/**
 * 模拟数据
 *
 */
public class UserMocker {


    public static CustomAppDetailBean mockAppDetailBean(String appletId) {
        CustomAppDetailBean data = new CustomAppDetailBean();
        data.appletId = appletId;
        data.appletName = "发现";
        data.selected = false;
        data.tabPreviewImgs = "http://images.app.example/images/applet/tabPreviewImgs/customize_preview_30.png";
        return data;
    }
}
