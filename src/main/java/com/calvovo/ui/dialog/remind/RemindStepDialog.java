/*
 * Previous-step dialog: sets up the default header with a previous-step label on the left and a
 * save label on the right. The left button tells a callback that implements IRemindListener to go
 * back a step and then closes the dialog.
 */
package com.calvovo.ui.dialog.remind;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.base.holder.DefaultHeaderHolder;

public class RemindStepDialog extends DefaultAllTypeDialog {
    private DefaultHeaderHolder headerHolder;

    public RemindStepDialog(Context context, DialogDelegate mDelegate) {
        super(context, mDelegate);
    }

    public RemindStepDialog(Context context, int remindStep) {
        super(context, remindStep);
    }

    @Override
    protected void initView() {
        super.initView();
        // The header holder is kept in a field because the left-button listener uses it in
        // initLeftListener.
        headerHolder = getHeaderHolder();
        headerHolder.setLeftText(StringUtils.getString(R.string.ui_previous_step));
        headerHolder.setRightText(StringUtils.getString(R.string.ui_preservation));
    }

    @Override
    protected void initLeftListener() {
        headerHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instanceof test already rules out null; callbacks of any other type get no
                // event, but the dialog is dismissed either way.
                if (mCallBack != null && mCallBack instanceof IRemindListener) {
                    ((IRemindListener) mCallBack).onPreStep();
                }
                dismiss();
            }
        });
    }
}
