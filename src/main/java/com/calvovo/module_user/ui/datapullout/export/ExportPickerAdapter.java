/*
 * Binds each ExportPickerBean row in the picker list. The numeric begin and end times, in yyyyMMdd
 * form, are parsed and shown as yyyy/MM/dd, and a marker icon reflects the bean's selected flag.
 * The adapter only reads selection state; the owning dialog changes the flags on the beans and
 * then calls notifyDataSetChanged to redraw.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportPickerBean;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ExportPickerAdapter extends BaseQuickAdapter<ExportPickerBean, BaseViewHolder> {

    public ExportPickerAdapter(List<ExportPickerBean> dataList) {
        super(R.layout.item_backup_export, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExportPickerBean item) {
        // Prefixing "" turns the numeric time into its digit string so it can be parsed with the
        // yyyyMMdd pattern.
        Date begin = DateUtils.paresDate("" + item.getBeginTime(), "yyyyMMdd");
        Date endtime = DateUtils.paresDate("" + item.getEndTime(), "yyyyMMdd");
        ImageView imageView = helper.getView(R.id.imv_item_marker);
        helper.setText(R.id.tv_startdate, new DateTime(begin).toString("yyyy/MM/dd"));
        helper.setText(R.id.tv_enddate, new DateTime(endtime).toString("yyyy/MM/dd"));
        // A selected row gets the radio icon and any other row gets the unselected icon. Both
        // icons come from the skin-aware resources, so they follow the current skin.
        if (item.isSelected()) {
            imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.common_icon_radio));
        } else {
            imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.common_icon_unsel_black));
        }
    }
}
