/*
 * Binds one activity wiki entry to each list row. It sets a top margin from the row's position,
 * then fills the name, start date, description and the first of the entry's photos. Each optional
 * view is hidden when its value is empty.
 */
package com.calvovo.module_baike.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.ActivityInfoBean;
import com.calvovo.module_baike.bean.BaseWikiBean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ActivityListAdapter extends BaseSpecificListAdapter<BaseWikiBean<ActivityInfoBean>> {
    public ActivityListAdapter() {
        super(R.layout.item_activity_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseWikiBean<ActivityInfoBean> item) {
        //设置第一项上下的线位置
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Every row but the first is pulled up 7.5dp to overlap the row above. Position 0 is reset
        // to zero because recycled views may keep the negative margin.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext, -7.5f);
        }
        helper.itemView.setLayoutParams(layoutParams);

        TextView tvName = helper.getView(R.id.qc_tv_name);
        TextView tvTime = helper.getView(R.id.qc_tv_time);
        TextView tvDesc = helper.getView(R.id.qc_tv_desc);
        ImageView ivLogo = helper.getView(R.id.qc_img_logo);

        tvName.setText(item.items.name);
        if(TextUtils.isEmpty(item.items.startDate)){
            tvTime.setVisibility(View.GONE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            // startDate is parsed with the yyyyMMdd pattern and shown as yyyy/MM/dd. Text that
            // does not match makes Joda throw IllegalArgumentException.
            DateTime dateTime = DateTime.parse(item.items.startDate, DateTimeFormat.forPattern("yyyyMMdd"));
            String time = dateTime.toString("yyyy/MM/dd");
            tvTime.setText(time);
        }
        if (TextUtils.isEmpty(item.items.description)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.items.description);
        }
        // Only the first photo is shown. An empty photos list hides the logo, and any later photos
        // are never displayed.
        if (item.items.photos.size() == 0) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            // The first photo path is appended to the configured OSS file path before loading.
            GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.items.photos.get(0), ivLogo);
        }
    }

}
