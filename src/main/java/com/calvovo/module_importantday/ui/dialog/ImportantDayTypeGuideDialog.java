/*
 * Centered guide dialog about important-day types; when it is dismissed, it records that the guide
 * need not be shown again. onCreate sets the layout and a full-width, wrap-height window with its
 * animation, and it blocks closing by a touch outside, which leaves the OK button or the back key
 * as the ways out.
 */
package com.calvovo.module_importantday.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_importantday.R;

public class ImportantDayTypeGuideDialog extends Dialog {
    public ImportantDayTypeGuideDialog(@NonNull Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_important_day_type);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }
        setCanceledOnTouchOutside(false);
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The preference is written from the dismiss listener and not from the OK button, so any
        // way of closing the dialog, including a back press, stores false.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserInfoPref.getInstance().putIsNeedShowImportantDayTypeGuideDialog(false);
            }
        });
    }
}
