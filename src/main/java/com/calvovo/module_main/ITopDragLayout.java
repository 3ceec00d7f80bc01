package com.calvovo.module_main;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;

/**
 * A page whose list items can be dragged over the whole screen: it is given the layout the
 * dragged copy moves in, or the source to ask for it when a drag starts.
 */
public interface ITopDragLayout {
    void setTopDragLayout(DragParentRelativeLayout dragLayout);

    void setTopGetDrag(IGetTopDragLayout iGetTopDragLayout);
}
