package com.calvovo.ui.pagerandindex.index.simplepagerindex;

/** What a page does with a dot index. */
public interface SimplePagerIndexApi {
    void setListener(SimplePagerIndexListener listener);
}
