package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The ranges offered for one export type: useableTimes spans all of the user's data of that type
 * (the "intelligent" choice and the bounds of a custom range), rows are suggested ranges.
 */
public class ExportDateBean implements Serializable, NotProGuard {

    private ExportPickerBean useableTimes;
    private List<ExportPickerBean> rows;

    public ExportPickerBean getUseableTimes() {
        return useableTimes;
    }

    public List<ExportPickerBean> getRows() {
        return rows;
    }
}
