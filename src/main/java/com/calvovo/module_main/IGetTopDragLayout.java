package com.calvovo.module_main;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;

/**
 * Hands out the top-level layout that a dragged item moves in.
 */
public interface IGetTopDragLayout {
    DragParentRelativeLayout getTopDragLayout();
}
