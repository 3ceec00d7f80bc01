package com.calvovo.ui.itemview.fouces.finish;

import java.util.List;

/** The timeline of a finished focus (start, pauses, end). */
public interface FoucesFinishUIAPI<T> {
    void refreshData(List<FoucesFinishBean> data);
}
