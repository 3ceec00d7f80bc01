/*
 * Screen that only inflates the backup history layout and sets the export history title; it loads
 * no data and attaches no listeners.
 */
package com.calvovo.module_user.ui.backup;

import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

public class BackupHistoryActivity extends BaseTitleActivity {

    @Override
    protected int generateLayout() {
        return R.layout.activity_backup_history_layout;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.dataExport_exportHistory_title);
    }

    @Override
    protected void setUpDatas() {


    }

    @Override
    protected void setListenner() {

    }
}
