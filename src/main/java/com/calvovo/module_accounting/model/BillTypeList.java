/*
 * Holds two lists: BillTypeBean entries in the field accountBookList, and classification colors as
 * BillClassifyColorBean entries. Each list is stored and returned as given.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.model.BillTypeBean;

import java.util.List;

public class BillTypeList {

    private List<BillTypeBean> accountBookList ;

    /**
     * Null until setAccountTypeColorList is called.
     */
    private List<BillClassifyColorBean> accountTypeColorList ;

    public List<BillTypeBean> getAccountBookList() {
        return accountBookList;
    }

    public void setAccountBookList(List<BillTypeBean> accountBookList) {
        this.accountBookList = accountBookList;
    }

    public void setAccountTypeColorList(List<BillClassifyColorBean> accountTypeColorList) {
        this.accountTypeColorList = accountTypeColorList;
    }

    public List<BillClassifyColorBean> getAccountTypeColorList() {
        return accountTypeColorList;
    }
}
