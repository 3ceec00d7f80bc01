package com.calvovo.module_fouces.bean.req;

import java.util.List;

/**
 * The new order of the unfinished multi-focus plans, as their ids from top to bottom.
 */
public class FocusMultiUnfinishSortReq {
    private List<Long> ids;

    public FocusMultiUnfinishSortReq(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
