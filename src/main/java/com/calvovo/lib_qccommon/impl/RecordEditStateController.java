package com.calvovo.lib_qccommon.impl;

/**
 * A record page with a batch edit mode.
 */
public interface RecordEditStateController {

    void editStateChange(boolean isEdit);

    void onSelectAll(boolean isSelectAll);
}
