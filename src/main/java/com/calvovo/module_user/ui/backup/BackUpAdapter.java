/*
 * Binds each half-year backup record to an item_back_up_his row. The backup time is shown as
 * year/month/day hour:minute, the title appears only on the first row, and the divider is hidden
 * on the last row. BackupActivity creates the adapter with no data and swaps in each list it
 * receives through setNewData.
 */
package com.calvovo.module_user.ui.backup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.BackUpBean;

import java.util.Date;
import java.util.List;

public class BackUpAdapter extends BaseQuickAdapter<BackUpBean.HalfYearBackupListBean, BaseViewHolder> {
    public BackUpAdapter(List<BackUpBean.HalfYearBackupListBean> halfYearBackupListBeans) {
        super(R.layout.item_back_up_his, halfYearBackupListBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BackUpBean.HalfYearBackupListBean item) {
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        LinearLayout llLine = baseViewHolder.getView(R.id.ll_line);
        long backupTime = 0;
        try {
             backupTime = item.getBackupTime();
            // The timestamp is read as epoch milliseconds. If reading or formatting it throws, the
            // error is only printed and the visibility settings below still run.
            tvTime.setText(DateUtils.formatDate(new Date(backupTime), "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (baseViewHolder.getAdapterPosition() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // With three records, only position 2 equals size minus one, so only that row hides its
        // line.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            llLine.setVisibility(View.GONE);
        } else {
            llLine.setVisibility(View.VISIBLE);
        }
    }
}
