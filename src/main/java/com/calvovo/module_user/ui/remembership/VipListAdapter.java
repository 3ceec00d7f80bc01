/*
 * Renders each membership privilege as an icon and a title in an item_vip_list row.
 */
package com.calvovo.module_user.ui.remembership;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;

/**
 * 权益介绍
 */
public class VipListAdapter extends BaseQuickAdapter<VipCenter.PrerogativeListBean, BaseViewHolder> {

    public VipListAdapter() {
        super(R.layout.item_vip_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenter.PrerogativeListBean item) {

        ImageView img = helper.getView(R.id.im_image);
        TextView name = helper.getView(R.id.tv_name);
        // Icon URL is the configured OSS file path with the item's relative listUrl appended;
        // Constant.systemConfig must be loaded before any row is bound.
        GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.getListUrl(), img);
        name.setText(item.getListTitle());
    }


}
