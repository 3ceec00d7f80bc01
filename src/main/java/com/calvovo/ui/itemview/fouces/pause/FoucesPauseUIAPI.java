package com.calvovo.ui.itemview.fouces.pause;

import com.calvovo.ui.itemview.RecycleViewListenner;

/** The list of reasons to pause a focus. */
public interface FoucesPauseUIAPI<T> {
    FoucesPauseAdapter getSchoolTimeSpaceAdapter();

    void setListener(RecycleViewListenner listener);
}
