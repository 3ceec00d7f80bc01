package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;

/**
 * ARouter provider of an app widget ("/appwidget/..."): redraws it, or stops its refreshing.
 */
public interface AppwidgetRefreshImpl extends IProvider {

    void refresh();

    /** Redraws it with the bookmark (list) the user chose. */
    void refresh(BookMarkData bookMarkData);

    /** Redraws it once a day when the date or time changed. */
    void refreshWithTimeChange();

    void exit();
}
