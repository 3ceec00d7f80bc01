package com.calvovo.module_accounting.model.req;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * The request body that moves recycle-bin bills (by id) back into their books.
 */
public class BillBatchRestoreReq implements NotProGuard {
    private List<Long> ids;

    public BillBatchRestoreReq(List<Long> ids) {
        this.ids = ids;
    }
}
