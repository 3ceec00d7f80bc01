package com.calvovo.widget.deleteaddview.impl;

/** A drop target for dragged items. */
public interface IDefaultDADrag {

    /** What a drop on the target does: delete now, or hold until the user says how much. */
    enum DragUpType {
        DELETE,
        HOLDER
    }
}
