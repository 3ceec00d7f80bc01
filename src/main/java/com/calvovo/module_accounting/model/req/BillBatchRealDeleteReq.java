package com.calvovo.module_accounting.model.req;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * The request body that deletes recycle-bin bills (by id) for good.
 */
public class BillBatchRealDeleteReq implements NotProGuard {
    private List<Long> ids;

    public BillBatchRealDeleteReq(List<Long> ids) {
        this.ids = ids;
    }
}
