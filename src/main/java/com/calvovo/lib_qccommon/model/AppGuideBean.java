package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A guide step stored per guide code.
 */
public class AppGuideBean implements Serializable, NotProGuard {

    private String guideCode;
    private String step;

    public String getGuideCode() {
        return guideCode;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
