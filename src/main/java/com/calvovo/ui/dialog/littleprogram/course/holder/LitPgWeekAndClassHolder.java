package com.calvovo.ui.dialog.littleprogram.course.holder;

import android.content.Context;

import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.littleprogram.everydaytips.holder.LitPgDoublePickerHolder;

/**
 * First and last class of a course: the second wheel offers the classes from the first one on.
 */
public class LitPgWeekAndClassHolder extends LitPgDoublePickerHolder {

    public LitPgWeekAndClassHolder(Context context, DialogListDelegate<IDialogDoubleBean> delegate) {
        super(context, delegate);
    }

    @Override
    public void reset() {
        super.reset();
        setDividerText("-");
    }
}
