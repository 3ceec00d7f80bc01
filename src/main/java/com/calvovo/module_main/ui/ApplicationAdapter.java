/*
 * Binds applet search results to a single row layout showing each applet's icon, name and subtitle
 * from its MyApplicationItemBean.
 */
package com.calvovo.module_main.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;

import java.util.List;

/**
 * 应用搜索Adapter
 *
 */

public class ApplicationAdapter extends BaseQuickAdapter<MyApplicationItemBean,BaseViewHolder> {
    public ApplicationAdapter(List<MyApplicationItemBean> data) {
        super(R.layout.item_application_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyApplicationItemBean item) {
        // All three views are reassigned on every bind, so a recycled row never keeps another
        // applet's icon or text.
        ImageView imageView=(ImageView) helper.getView(R.id.im_image);
        TextView title=(TextView)helper.getView(R.id.im_name);
        TextView desc=(TextView)helper.getView(R.id.tv_desc);
        GlideImageUtil.loadImageFromIntenet(item.getAppletIcon(),imageView);
        title.setText(item.getAppletName());
        desc.setText(item.getAppletSubTitle());
    }
}
