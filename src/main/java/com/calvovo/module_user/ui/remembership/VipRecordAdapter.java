/*
 * Binds one collection-record row: its title, short description and creation date.
 */
package com.calvovo.module_user.ui.remembership;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.VipRecordList;

public class VipRecordAdapter extends BaseQuickAdapter<VipRecordList, BaseViewHolder> {

    public VipRecordAdapter() {
        super(R.layout.item_vip_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRecordList item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        // createdTime is parsed by DateUtils and printed as year/month/day only, so any time of
        // day is not shown.
        tv_date.setText(DateUtils.transformYYYYMMddHHmm2Date(item.getCreatedTime()).toString("yyyy/MM/dd"));
        title.setText(item.getTitle());
        tv_desc.setText(item.getShortTitle());
    }


}
