package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The users' QQ group: its number and the key that opens it in QQ.
 */
public class SuggestJumpText implements Serializable, NotProGuard {

    private String qq;
    private String qqJumpKey;

    public String getQq() {
        return qq;
    }

    public String getQqJumpKey() {
        return qqJumpKey;
    }
}
