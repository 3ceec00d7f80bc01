package com.calvovo.ui.pagerandindex.index.festivalpagerindex;

/** An index that steps back while its pager's content scrolls. */
public interface ZoomablePagerIndexApi {

    /** The content is being dragged. */
    void onHide();

    /** The content came to rest. */
    void onShow();

    /** The content scrolls on: shrink the index. */
    void startZoomHide();

    /** The content scrolls back: restore the index. */
    void startZoomShow();
}
