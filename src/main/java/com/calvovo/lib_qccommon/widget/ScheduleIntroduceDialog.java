package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;

import com.calvovo.lib_qccommon.R;

/**
 * Explains the schedule page (its lists, the drawer and how to add a task), from the drawer's
 * notice icon and on the first opening of the drawer.
 */
public class ScheduleIntroduceDialog extends Dialog {

    public ScheduleIntroduceDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_schedule_introduce);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
