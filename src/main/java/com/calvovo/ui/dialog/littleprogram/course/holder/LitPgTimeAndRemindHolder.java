package com.calvovo.ui.dialog.littleprogram.course.holder;

import android.content.Context;

import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.littleprogram.everydaytips.holder.LitPgDoublePickerHolder;

/**
 * Hour and minute of a class time: hours on the first wheel, the minutes of that hour on the
 * second.
 */
public class LitPgTimeAndRemindHolder extends LitPgDoublePickerHolder {

    public LitPgTimeAndRemindHolder(Context context, DialogListDelegate<IDialogDoubleBean> delegate) {
        super(context, delegate);
    }

    @Override
    public void reset() {
        super.reset();
        setDividerText(":");
    }
}
