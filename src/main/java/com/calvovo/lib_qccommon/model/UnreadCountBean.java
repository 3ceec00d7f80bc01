package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Unread counts for the red points of the mine tab.
 */
public class UnreadCountBean implements Serializable, NotProGuard {

    public int myMsgUnreadCount;
    public int adviceReplyUnreadCount;
}
