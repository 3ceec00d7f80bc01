package com.calvovo.module_main.ui.adapter;

import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The user's applets as a one-column list (AppletStyle.SINGLE_LIST), with swipe actions: icon,
 * name and subtitle as in the grid, plus the pinned mark and the unread count.
 */
public class MyAllAppAdapterV2 extends BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> {

    public MyAllAppAdapterV2() {
        super(R.layout.item_my_app_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyApplicationItemBean item) {
        MyAllAppAdapter.bindApplet(helper, item);
        helper.setGone(R.id.qc_img_top, item.isToped());
        int unread = StringUtils.parseInt(item.getUnreadCount());
        helper.setText(R.id.qc_tv_info_count, String.valueOf(unread));
        helper.setGone(R.id.qc_tv_info_count, unread > 0);
    }
}
