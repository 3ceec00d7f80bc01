package com.calvovo.module_fouces.ui.multi;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;

/**
 * Told when the timing-lock switch of a plan's row is flipped; the bean's config already holds
 * the new state.
 */
public interface LockCheckedChangeListener {
    void onCheckedChanged(FocusMultiBean bean, boolean isChecked);
}
