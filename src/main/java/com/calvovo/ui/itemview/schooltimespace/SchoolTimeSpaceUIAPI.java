package com.calvovo.ui.itemview.schooltimespace;

import com.calvovo.ui.itemview.RecycleViewListenner;

/** The steps of importing a school timetable from a picture. */
public interface SchoolTimeSpaceUIAPI<T> {
    void setListener(RecycleViewListenner listener);
}
