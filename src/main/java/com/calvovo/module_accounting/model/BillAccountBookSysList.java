/*
 * Holder for a list of BillAccountBookSysBean entries. It implements the NotProGuard marker like
 * the other models here and adds no behaviour.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class BillAccountBookSysList implements NotProGuard {
    private List<BillAccountBookSysBean> accountBookList;

    public List<BillAccountBookSysBean> getAccountBookList() {
        return accountBookList;
    }

    public void setAccountBookList(List<BillAccountBookSysBean> accountBookList) {
        this.accountBookList = accountBookList;
    }
}
