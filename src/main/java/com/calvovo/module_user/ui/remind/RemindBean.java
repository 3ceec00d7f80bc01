package com.calvovo.module_user.ui.remind;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.AppLetList;

import java.io.Serializable;
import java.util.List;

/**
 * The reminder settings: the master switch and each applet with its own switch.
 */
public class RemindBean implements Serializable, NotProGuard {

    private boolean masterReminded;
    private List<AppLetList> remindList;

    public boolean isMasterReminded() {
        return masterReminded;
    }

    public List<AppLetList> getRemindList() {
        return remindList;
    }
}
