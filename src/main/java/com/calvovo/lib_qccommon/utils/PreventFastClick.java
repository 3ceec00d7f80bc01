/*
 * Click listener base that forwards a click to onClickNotFast only when
 * PreventFastClickUtil.isNotFastClick allows it, so every subclass shares one 500 ms throttle.
 */
package com.calvovo.lib_qccommon.utils;

import android.view.View;

public abstract class PreventFastClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!PreventFastClickUtil.isNotFastClick()) {
            return;
        }
        onClickNotFast(v);
    }

    public PreventFastClick() {
    }

    public abstract void onClickNotFast(View v);

}
