/*
 * Shows a centered, fixed-width help popup that explains the units a habit target can use, and it
 * can be closed only with its OK button. Everything happens in onCreate, which inflates the
 * layout, clears the window frame, sizes the window and sets up the OK button. It also fills the
 * unit labels with localized strings wrapped in corner brackets, adding comma separators where the
 * layout needs them.
 */
package com.calvovo.module_habit.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;

public class HabitTargetSetHelpDialog extends Dialog {
    public HabitTargetSetHelpDialog(Context context) {
        // The window style comes from the shared UI module's loadDialog theme, not from this
        // module.
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android throws an
        // AndroidRuntimeException once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.calvovo.module_habit.R.layout.dialog_habit_target_set_help);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            // The width is fixed at 296 dp, converted to pixels, and the height follows the
            // content.
            windowParams.width = DpPxConvertUtil.dip2px(getContext(), 296);
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);
        }
        // The back key and outside touches do nothing, so the OK button below is the only way to
        // close the dialog.
        setCancelable(false);
        findViewById(com.calvovo.module_habit.R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(com.calvovo.module_habit.R.id.unit_a)).setText("「" + BaseApplication.getStr(com.calvovo.module_habit.R.string.android_unit_ge) + "」, ");
        ((TextView) findViewById(com.calvovo.module_habit.R.id.unit_m)).setText("「" + BaseApplication.getStr(com.calvovo.module_habit.R.string.android_unit_ge) + "」");
        ((TextView) findViewById(com.calvovo.module_habit.R.id.unit_minute)).setText("「" + BaseApplication.getStr(com.calvovo.module_habit.R.string.schedule_minute) + "」");
        ((TextView) findViewById(com.calvovo.module_habit.R.id.unit_t)).setText("「" + BaseApplication.getStr(com.calvovo.module_habit.R.string.android_times) + "」");
        ((TextView) findViewById(com.calvovo.module_habit.R.id.tv_exercise)).setText(", " + BaseApplication.getStr(com.calvovo.module_habit.R.string.android_exercise));

    }
}
