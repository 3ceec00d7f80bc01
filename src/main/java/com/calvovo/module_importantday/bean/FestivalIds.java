package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.ImportantDayBean;

import java.util.List;

/**
 * Reply of the batch festival add: the ids of the festivals added and the important days they
 * became, in the order they were added.
 */
public class FestivalIds implements NotProGuard {
    private List<String> ids;
    private List<ImportantDayBean> rows;

    public List<String> getIds() {
        return ids;
    }

    public List<ImportantDayBean> getRows() {
        return rows;
    }
}
