package com.calvovo.lib_qccommon.impl;

import android.view.View;

/**
 * A page that owns an "add" button the home screen animates.
 */
public interface AddViewController {

    View getAddView();
}
