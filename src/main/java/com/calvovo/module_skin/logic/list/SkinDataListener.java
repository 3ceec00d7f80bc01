package com.calvovo.module_skin.logic.list;

import com.calvovo.lib_qccommon.model.SkinMainBean;
import com.calvovo.module_skin.listener.ISkin;

/**
 * Result of loading the skin list.
 */
public interface SkinDataListener extends ISkin {
    void onSuccess(SkinMainBean.SkinList skinList);

    void onError(String msg);
}
