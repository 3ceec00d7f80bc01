package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A row of the single- or multi-select dialogs: id, title, optional icon and whether it is picked.
 */
public class SingleOrMultiSelectTypeBean implements Serializable, NotProGuard {

    public String id;
    public String title;
    public int imageRes;
    public boolean selected;

    public SingleOrMultiSelectTypeBean(String id, String title, boolean selected) {
        this(id, title, 0, selected);
    }

    public SingleOrMultiSelectTypeBean(String id, String title, int imageRes, boolean selected) {
        this.id = id;
        this.title = title;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
