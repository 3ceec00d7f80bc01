package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The export buttons: one row per exportable type, with whether it can be exported now.
 */
public class ExportButtonIsEnable implements Serializable, NotProGuard {

    private List<ExportButtonData> rows;

    public List<ExportButtonData> getRows() {
        return rows;
    }
}
