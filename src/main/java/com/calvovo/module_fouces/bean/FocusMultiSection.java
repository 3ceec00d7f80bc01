/*
 * Wraps a focus entry for a sectioned list. One constructor makes a row flagged as header or not,
 * with header text; the other makes an item row holding the entry.
 */
package com.calvovo.module_fouces.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;

public class FocusMultiSection extends SectionEntity<FocusMultiBean> {


    public FocusMultiSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FocusMultiSection(FocusMultiBean focusMultiBean) {
        super(focusMultiBean);
    }
}
