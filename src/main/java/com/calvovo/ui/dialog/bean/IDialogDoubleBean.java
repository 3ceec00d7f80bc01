package com.calvovo.ui.dialog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the first wheel of a two-wheel picker together with the items of the second wheel
 * that belong to it.
 */
public class IDialogDoubleBean<T> extends IDialogBaseBean<T> {
    private List<IDialogBaseBean<String>> list = new ArrayList<>();

    public List<IDialogBaseBean<String>> getList() {
        return list;
    }

    public void setList(List<IDialogBaseBean<String>> list) {
        this.list = list;
    }
}
