package com.calvovo.module_user.ui.forum;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The forum's home page: the latest posts and the number of unread forum messages.
 */
public class ForumBean implements Serializable, NotProGuard {

    private String unreadMessageCount;
    private List<ForumItemBean> posts;

    public String getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public List<ForumItemBean> getPosts() {
        return posts;
    }
}
