/*
 * Keeps focus entries in two lists, one finished and one unfinished. Both lists stay null until
 * they are set, so callers must check for null before iterating.
 */
package com.calvovo.module_fouces.bean;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;

import java.util.List;

public class FocusMultiListBean {

    private List<FocusMultiBean> finishList;
    private List<FocusMultiBean> unFinishList;

    public List<FocusMultiBean> getFinishList() {
        return finishList;
    }

    public void setFinishList(List<FocusMultiBean> finishList) {
        this.finishList = finishList;
    }

    public List<FocusMultiBean> getUnFinishList() {
        return unFinishList;
    }

    public void setUnFinishList(List<FocusMultiBean> unFinishList) {
        this.unFinishList = unFinishList;
    }
}
