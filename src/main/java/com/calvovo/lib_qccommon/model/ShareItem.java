/*
 * Describes a share option fixed by its constructor: a title, an icon resource and a type meant to
 * hold one of the two constants below.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A way to share a picture offered by the share screen.
 */
public class ShareItem implements Serializable, NotProGuard {

    private String title;
    private int icon;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    /**
     * The constructor doesn't check the type against these constants, so any other int can be
     * stored as well.
     */
    public static final int shareTypeSave = 0;
    public static final int shareTypeFind = 1;

    public ShareItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
