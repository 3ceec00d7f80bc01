package com.calvovo.module_user.ui.news;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the message centre, newest first.
 */
public class MessageListBean implements Serializable, NotProGuard {

    private List<TimeHelperNotice> list;

    public List<TimeHelperNotice> getList() {
        return list;
    }
}
