package com.calvovo.ui.pagerandindex.bean;

import java.util.List;

/** The count-down templates by type, as the server lists them. */
public class CountDownTemBeanList {

    private List<CountDownTemBean> rows;

    public List<CountDownTemBean> getRows() {
        return rows;
    }
}
