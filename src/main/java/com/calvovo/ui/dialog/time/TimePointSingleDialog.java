package com.calvovo.ui.dialog.time;

import android.content.Context;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;

/**
 * Time-point dialog for one time of day (show type "point1").
 */
public class TimePointSingleDialog extends TimePointDialog {

    public TimePointSingleDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
        delegate.setOnShowType("point1");
    }
}
