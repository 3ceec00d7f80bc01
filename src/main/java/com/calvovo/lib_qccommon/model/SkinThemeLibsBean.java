package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;

import java.io.Serializable;
import java.util.List;

/**
 * The skin themes of the user and those of the material library.
 */
public class SkinThemeLibsBean implements Serializable, NotProGuard {

    private List<SkinThemeBean> mySkinThemeList;
    private List<SkinThemeBean> materialLibraryList;

    public List<SkinThemeBean> getMySkinThemeList() {
        return mySkinThemeList;
    }

    public List<SkinThemeBean> getMaterialLibraryList() {
        return materialLibraryList;
    }
}
