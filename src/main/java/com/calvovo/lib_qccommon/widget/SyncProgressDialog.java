/*
 * Shows a centered, wrap-content progress dialog with a numeric bar and a notice line, and
 * instances come only from SyncProgressBuilder.createDialog because the constructor is private.
 * The views are looked up in onCreate, which Dialog runs on first create or show, so
 * setUpSyncNotice and setProgress must be called after that.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.widget.numberprogressbar.NumberProgressBar;

public class SyncProgressDialog extends Dialog {

    private SyncProgressBuilder builder;
    private NumberProgressBar progressBar;
    private TextView tvSyncNotice;
    private SyncProgressDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sync_progress);
        initRes();
    }

    private void initRes() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        progressBar = (NumberProgressBar) findViewById(R.id.num_progress);
        // Progress is counted out of 100, so setProgress takes a percentage.
        progressBar.setMax(100);
        tvSyncNotice = (TextView) findViewById(R.id.tv_sys_notice);
    }

    public void setUpSyncNotice(String notice){
        tvSyncNotice.setText(notice);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    private void setBuilder(SyncProgressBuilder builder) {
        this.builder = builder;
    }

    public static class SyncProgressBuilder {

        private Context context;

        public SyncProgressBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog on the stored context.
         */
        public SyncProgressDialog createDialog() {
            SyncProgressDialog commonDialog = new SyncProgressDialog(context);
            commonDialog.setBuilder(this);
            return commonDialog;
        }
    }
}
