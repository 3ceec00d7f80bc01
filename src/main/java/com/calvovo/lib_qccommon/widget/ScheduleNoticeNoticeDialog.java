package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.view.View;

import com.calvovo.lib_qccommon.widget.dialog.SystemNoticeNoticeDialog;

/**
 * Asks the user to turn notifications on for schedule reminders: the system notice dialog, with
 * its confirm action named as the schedule callers use it.
 */
public class ScheduleNoticeNoticeDialog extends SystemNoticeNoticeDialog {

    public ScheduleNoticeNoticeDialog(Context context) {
        super(context);
    }

    /** Call after show(). */
    public void setConfirmClickListener(View.OnClickListener clickListener) {
        setGoSettingListenner(clickListener);
    }
}
