package com.calvovo.module_user.ui.news;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An entry a message carries in its json list (a to-do of a schedule notice, or the weather
 * notice's place): its title.
 */
public class TodoNotice implements Serializable, NotProGuard {

    private String title;

    public String getTitle() {
        return title;
    }
}
