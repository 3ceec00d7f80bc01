/*
 * Binds one education wiki entry to each list row, in one of two modes chosen by isExample. An
 * example row shows a bundled drawable named by its photo field and hides the date, the
 * description and the logo. A normal row shows a date range, a description and a remote logo. Each
 * mode resets every view and size that the other mode changes, because rows are recycled across
 * both.
 */
package com.calvovo.module_baike.adapter;

import android.graphics.Color;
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
import com.calvovo.module_baike.bean.EducationInfoBean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class EducationListAdapter extends BaseSpecificListAdapter<BaseWikiBean<EducationInfoBean>> {
    public EducationListAdapter() {
        super(R.layout.item_education_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseWikiBean<EducationInfoBean> item) {
        //设置第一项上下的线位置
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Rows after the first are pulled up 7.5dp to overlap the row above, and the first row
        // keeps a zero margin.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DpPxConvertUtil.dip2px(mContext, -7.5f);
        }
        helper.itemView.setLayoutParams(layoutParams);

        TextView tvSchoolName = helper.getView(R.id.qc_tv_school_name);
        ImageView imgExample = helper.getView(R.id.qc_img_example);
        TextView tvTime = helper.getView(R.id.qc_tv_time);
        TextView tvDesc = helper.getView(R.id.qc_tv_desc);
        ImageView ivLogo = helper.getView(R.id.qc_img_logo);

        tvSchoolName.setText(item.items.name);
        if(item.items.isExample){
            // Example rows get a 124dp minimum height. Their photo value is treated as the name of
            // a drawable resource in this package. getIdentifier returns 0 when no drawable has
            // that name.
            helper.itemView.setMinimumHeight(DpPxConvertUtil.dip2px(mContext,124));
            int identifier = mContext.getResources().getIdentifier(item.items.photo, "drawable", mContext.getPackageName());
            imgExample.setImageResource(identifier);
            imgExample.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
        }else{
            // Normal rows set the minimum height back to 0, so a view recycled from an example row
            // shrinks back to its content.
            helper.itemView.setMinimumHeight(0);
            imgExample.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            {
                // Dates come in as yyyyMMdd and are shown as yyyy/MM/dd. An empty endDate is shown
                // as the myProfile_now string instead.
                String startDate = DateTime.parse(item.items.startDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd");
                String endDate;
                if (TextUtils.isEmpty(item.items.endDate)) {
                    endDate = BaseApplication.getStr(R.string.myProfile_now);
                } else {
                    endDate = DateTime.parse(item.items.endDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd");
                }
                tvTime.setText(startDate + "-" + endDate);
            }
            // With no description, the date line is styled at 13sp in the first colour. With a
            // description, it is styled at 11sp in the second colour. Both branches set size and
            // colour, so a recycled row never keeps the other style.
            if (TextUtils.isEmpty(item.items.description)) {
                tvTime.setTextSize(13f);
                tvTime.setTextColor(Color.parseColor("#FF29282B"));
                tvDesc.setVisibility(View.GONE);
            } else {
                tvTime.setTextSize(11);
                tvTime.setTextColor(Color.parseColor("#FFA5A5A8"));
                tvDesc.setText(item.items.description);
                tvDesc.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.items.photo)) {
                ivLogo.setVisibility(View.GONE);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.items.photo, ivLogo);
            }
        }

    }

}
