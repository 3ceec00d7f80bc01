package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A guide asked for in queryAllGuideState: its code and type.
 */
public class GuideRequestBean implements Serializable, NotProGuard {

    private String guideCode;
    private String guideType;

    public GuideRequestBean(String guideCode, String guideType) {
        this.guideCode = guideCode;
        this.guideType = guideType;
    }
}
