/*
 * Binds each export row: its title, an optional last-export date, and its enabled and selected
 * states. It also registers the two child views whose clicks DataExportActivity handles through
 * its item-child listener.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportButtonData;

import java.util.List;

import org.joda.time.DateTime;

public class DataExportBtnAdapter extends BaseQuickAdapter<ExportButtonData, BaseViewHolder> {
    public DataExportBtnAdapter(List<ExportButtonData> data) {
        super(R.layout.item_export_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExportButtonData item) {
        TextView tvDate = helper.getView(R.id.tv_date_pick);
        TextView tvSelect = helper.getView(R.id.iv_select);
        TextView tvPickDate = helper.getView(R.id.tv_date_time);
        tvDate.setText(item.getTitle());
        // lastExportDate is a numeric string read with Long.parseLong, so a non-numeric value
        // throws NumberFormatException; DateUtils turns the number into a DateTime shown as
        // year/month/day after the recent-export label.
        if (TextUtils.isEmpty(item.getLastExportDate())) {
            tvPickDate.setVisibility(View.GONE);
        } else {
            tvPickDate.setVisibility(View.VISIBLE);
            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(item.getLastExportDate()));
            tvPickDate.setText(BaseApplication.getStr(R.string.dataExport_recentExportRecord)+": "+dateTime.toString("yyyy/MM/dd"));
        }

        // Disabled rows grey out both views and clear the date selection. Enabled rows restore the
        // colour and mirror the item's timeSelected and itemSelected flags, which
        // DataExportActivity sets after a successful pick.
        if (!item.isEnabled()) {
            tvDate.setEnabled(false);
            tvSelect.setEnabled(false);
            tvSelect.setTextColor(Color.parseColor("#4d2899fb"));
            tvSelect.setBackgroundResource(R.drawable.shape_gray_stroke_export);
            tvDate.setSelected(false);
        } else {
            tvDate.setEnabled(true);
            tvSelect.setEnabled(true);
            tvSelect.setTextColor(Color.parseColor("#ff4ba2f3"));
            tvSelect.setBackgroundResource(R.drawable.shape_gray_stroke_export);
            tvDate.setSelected(item.isTimeSelected());
            tvSelect.setSelected(item.isItemSelected());
        }
        // Registering both ids lets their clicks reach the activity's OnItemChildClickListener
        // along with the row position.
        helper.addOnClickListener(R.id.tv_date_pick);
        helper.addOnClickListener(R.id.iv_select);
    }
}
