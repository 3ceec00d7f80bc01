/*
 * Exposes one BookMarkData through a single getter that implementers supply.
 */
package com.calvovo.module_record.impl;

import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;

public interface BookMarkImpl {
    BookMarkData getBookMarkData();
}
