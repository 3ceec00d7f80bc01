/*
 * Serializable holder for a list of account book beans, so the whole list can move through Java
 * serialization.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.model.BillAccountBookBean;

import java.io.Serializable;
import java.util.List;

public class BillAccountBookList implements Serializable {
    private List<BillAccountBookBean> accountBookList ;

    public List<BillAccountBookBean> getAccountBookList() {
        return accountBookList;
    }

    public void setAccountBookList(List<BillAccountBookBean> accountBookList) {
        this.accountBookList = accountBookList;
    }
}
