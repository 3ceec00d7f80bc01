/*
 * Binds each export-history entry to a list row: its title plus a success or failure suffix, and
 * its creation time inserted into a localized template.
 */
package com.calvovo.module_user.ui.datapullout.export;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportHistoryBean;

import java.util.List;

import org.joda.time.DateTime;

public class ExportHistoryAdapter extends BaseQuickAdapter<ExportHistoryBean, BaseViewHolder> {
    public ExportHistoryAdapter(List<ExportHistoryBean> list) {
        super(R.layout.item_backup_export_history, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExportHistoryBean item) {

        StringBuffer sb = new StringBuffer(item.getTitle());
        // Only a status of exactly "21" counts as success. Any other value, including null, gets
        // the failure suffix.
        if ("21".equals(item.getStatus())) {
            sb.append(mContext.getString(R.string.user_export_success));
        } else {
            sb.append(mContext.getString(R.string.user_export_failed));
        }
        helper.setText(R.id.tv_title, sb.toString());

        // Joda's DateTime constructor reads the created value as an instant in the default time
        // zone.
        DateTime dateTime = new DateTime(item.getCreated());
        // The formatted date fills the single placeholder in the localized time template.
        String dateStr = String.format(BaseApplication.getStr(R.string.user_export_time_title),
                dateTime.toString(UIAdapter.getDateFormat("yyyy年MM月dd日 HH:mm")));
        helper.setText(R.id.tv_date, dateStr);
    }
}
