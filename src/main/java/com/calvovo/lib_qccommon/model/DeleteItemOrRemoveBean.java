package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An entry of the delete-or-remove classify dialog.
 */
public class DeleteItemOrRemoveBean implements Serializable, NotProGuard {

    private String name;

    public String getName() {
        return name;
    }
}
