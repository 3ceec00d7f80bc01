/*
 * Binds one career wiki entry to each list row. It sets a top margin from the row's position, then
 * fills the name, the position and a month-precision date range. Description, logo, department and
 * address follow, and each of these four views is hidden when its value is empty.
 */
package com.calvovo.module_baike.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.CareerInfoBean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CareerListAdapter extends BaseSpecificListAdapter<BaseWikiBean<CareerInfoBean>> {
    public CareerListAdapter() {
        super(R.layout.item_career_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseWikiBean<CareerInfoBean> item) {
        //设置第一项上下的线位置
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Rows after the first are pulled up 7.5dp to overlap the row above. Position 0 is reset
        // to zero because recycled views may keep the negative margin.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext, -7.5f);
        }
        helper.itemView.setLayoutParams(layoutParams);

        TextView tvCompanyName = helper.getView(R.id.qc_tv_company_name);
        TextView tvTitleName = helper.getView(R.id.qc_tv_title_name);
        TextView tvTime = helper.getView(R.id.qc_tv_time);
        TextView tvDesc = helper.getView(R.id.qc_tv_desc);
        ImageView ivLogo = helper.getView(R.id.qc_img_logo);
        TextView tvDepartment = helper.getView(R.id.qc_tv_department);
        TextView tvAddress = helper.getView(R.id.qc_tv_address);

        tvCompanyName.setText(item.items.name);
        tvTitleName.setText(item.items.position);
        {
            DateTime dateTime = DateTime.parse(item.items.startDate, DateTimeFormat.forPattern("yyyyMMdd"));
            String time = dateTime.toString("yyyy/MM");
            String endTime;
            if (TextUtils.isEmpty(item.items.endDate)) {
                endTime = BaseApplication.getStr(R.string.myProfile_now);
            } else {
                endTime = DateTime.parse(item.items.endDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM");
            }
            tvTime.setText(time + "-" + endTime);
        }

        if (TextUtils.isEmpty(item.items.description)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.items.description);
        }
        if (TextUtils.isEmpty(item.items.photo)) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            // The photo value is appended to the configured OSS file path to form the image
            // address.
            GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.items.photo, ivLogo);
        }

        // Department and address follow the same rule as the description: an empty value hides the
        // view, otherwise the view is shown with the text. Both branches set visibility because
        // rows are recycled.
        if (TextUtils.isEmpty(item.items.department)) {
            tvDepartment.setVisibility(View.GONE);
        } else {
            tvDepartment.setVisibility(View.VISIBLE);
            tvDepartment.setText(item.items.department);
        }
        if (TextUtils.isEmpty(item.items.address)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.items.address);
        }
    }

}
