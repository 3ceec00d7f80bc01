/*
 * Sets up the export screen through BaseTitleActivity's hooks. The title bar shows the export
 * title plus a history link on the right, the status bar is put in light mode, and tapping the
 * link opens BackupHistoryActivity.
 */
package com.calvovo.module_user.ui.export;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.backup.BackupHistoryActivity;
import com.calvovo.widget.base.util.QCStatusBarHelper;

public class ExportActivity extends BaseTitleActivity {

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.dataExport_export);
        rightText.setText(getString(R.string.dataExport_history));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#4BA2F3"));
    }

    @Override
    protected void setUpDatas() {
        QCStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain intent with no extras, so the history screen receives no state from this
                // screen. It is started through the inherited context field.
                Intent intent = new Intent(context, BackupHistoryActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_export_layout;
    }
}
