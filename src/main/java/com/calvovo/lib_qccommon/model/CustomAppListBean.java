package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The applets already on the home tabs and the others.
 */
public class CustomAppListBean implements Serializable, NotProGuard {

    public List<CustomAppDetailBean> appletList;
    public List<CustomAppDetailBean> otherList;
}
