/*
 * An activity with an empty layout and a translucent status bar that exists only to host a notice
 * dialog. The notice says completed tasks cannot be cancelled. If the stored preference flag is
 * off, the activity finishes at once and shows nothing. Otherwise every way out of the dialog ends
 * by finishing the activity: the left, right and close click listeners and the cancel listener.
 * The left click listener is the only one that also turns the flag off, so on later launches the
 * activity closes straight away.
 */
package com.calvovo.module_appwidget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.PlanFrequenAddNoticeDialog;

public class AppwidgetCheckScheduleDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty LinearLayout gives the activity a window for the dialog to attach to, without
        // drawing any UI of its own.
        setContentView(new LinearLayout(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        showCanNotCancelCheckDialog(AppwidgetCheckScheduleDialog.this);
    }

    /**
     * 显示无法取消打卡提示弹框，
     */
    private void showCanNotCancelCheckDialog(Activity context) {
        // When the preference flag is false, nothing is shown and the activity is finished
        // here.
        if (!UserInfoPref.getInstance().getCanNotCancelCheck()) {
            context.finish();
            return;
        }
        PlanFrequenAddNoticeDialog addNoticeDialog = new PlanFrequenAddNoticeDialog(context);
        addNoticeDialog.show();
        addNoticeDialog.setImageRecouse(R.drawable.popups_img_qxywc);
        addNoticeDialog.setUpLeftialogText(getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore));
        addNoticeDialog.setUpLeftDialogVisible(View.GONE);
        addNoticeDialog.setUpNoticeTitle(getString(R.string.android_cancelCompletedTasks));
        addNoticeDialog.setUpNoticeDetail(getString(R.string.android_notCancelCompletedTasks));
        // The activity finishes before the flag is written. The write is a plain preference put,
        // so it still runs after finish() returns.
        addNoticeDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNoticeDialog != null) {
                    addNoticeDialog.dismiss();
                }
                context.finish();
                UserInfoPref.getInstance().putCanNotCancelCheck(false);
            }
        });
        addNoticeDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNoticeDialog != null) {
                    addNoticeDialog.dismiss();
                }
                context.finish();
            }
        });
        addNoticeDialog.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNoticeDialog != null) {
                    addNoticeDialog.dismiss();
                }
                context.finish();
            }
        });
        // Covers dismissal by back press or outside touch. Without it, the invisible activity
        // would stay open after the dialog is gone.
        addNoticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                context.finish();
            }
        });
    }
}
