package com.calvovo.lib_qccommon.utils;

import android.view.View;

/**
 * A view holder whose drag shadow is one of its views instead of the whole row.
 */
public interface ItemTouchViewCallBack {

    View getTouchView();
}
