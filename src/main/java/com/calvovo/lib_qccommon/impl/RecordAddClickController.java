package com.calvovo.lib_qccommon.impl;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A record page that reacts to the shared add button and names its list.
 */
public interface RecordAddClickController {

    void onRecordClick();

    RecyclerView getCurrentRecyclerView();
}
