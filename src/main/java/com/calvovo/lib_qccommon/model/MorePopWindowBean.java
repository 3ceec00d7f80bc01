/*
 * Describes a menu entry that the constructor fills once, with only getters after it. The icon
 * resource id, label and action are fixed for the life of the object. The action enum is what
 * tells entries apart beyond what they show.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An entry of the title bar's "more" menu: icon, name and what it does.
 */
public class MorePopWindowBean implements Serializable, NotProGuard {

    private int imageRes;
    private String name;
    private MoreButtonType moreButtonType;

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }

    public MoreButtonType getMoreButtonType() {
        return moreButtonType;
    }

    public MorePopWindowBean(int imageRes, String name, MoreButtonType moreButtonType) {
        this.imageRes = imageRes;
        this.name = name;
        this.moreButtonType = moreButtonType;
    }

    /**
     * Nine actions an entry can stand for; an entry built with a null action matches none of them.
     */
    public enum MoreButtonType {
        SETTING, STATICS, SEARCH, MAP_MODE, LIST_MODE, ACCOUNT, WALLET, MEDICINE_KIT, PAUSE_HABIT
    }
}
