/*
 * Binds footprint entries of two item types, 1 and 2. Each type inflates its own layout, but both
 * are filled by the same code. The row's position decides its left and right margins and whether
 * the flag view shows. The entry then supplies the title, the date, the description, an optional
 * photo and an icon chosen by its template code.
 */
package com.calvovo.module_baike.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.FootprintBean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class BaikeFootprintAdapter extends BaseMultiItemQuickAdapter<FootprintBean, BaseViewHolder> {
    public BaikeFootprintAdapter() {
        // super(null) starts the adapter with no data. addItemType maps type 1 to the up layout
        // and type 2 to the down layout.
        super(null);
        addItemType(1, R.layout.item_baike_footprint_up);
        addItemType(2, R.layout.item_baike_footprint_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintBean item) {
        // Types 1 and 2 fall through to one shared binding block. Any other type value binds
        // nothing.
        switch (item.getItemType()) {
            case 1:
            case 2:
                TextView tvTitle = helper.getView(R.id.qc_tv_title);
                TextView tvTime = helper.getView(R.id.qc_tv_time);
                TextView tvDesc = helper.getView(R.id.qc_tv_desc);
                ImageView ivLogo = helper.getView(R.id.qc_img_logo);
                ImageView ivImg = helper.getView(R.id.qc_img);
                View ivFlag = helper.getView(R.id.qc_img_flag);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // The first item gets a 26dp left margin and the last item a 26dp right margin.
                // Middle items are reset to zero because views are recycled. With a single item
                // only the first branch runs, so that item gets the left margin alone.
                if(helper.getAdapterPosition() == 0){
                    layoutParams.leftMargin = DpPxConvertUtil.dip2px(mContext, 26);
                    layoutParams.rightMargin = 0;
                } else if (helper.getAdapterPosition() == getData().size() - 1) {
                    layoutParams.rightMargin = DpPxConvertUtil.dip2px(mContext, 26);
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = 0;
                }
                helper.itemView.setLayoutParams(layoutParams);

                //最左边的第一个有个标识
                if (helper.getAdapterPosition() == 0) {
                    // getView can return null when the inflated layout has no qc_img_flag view.
                    // The null check skips the visibility change in that case.
                    if (ivFlag != null)
                        ivFlag.setVisibility(View.VISIBLE);
                } else {
                    if (ivFlag != null)
                        ivFlag.setVisibility(View.GONE);
                }
                tvTitle.setText(item.title);
                // date is parsed with the yyyyMMdd pattern and shown as yyyy/MM/dd. Text that does
                // not match makes Joda throw IllegalArgumentException.
                DateTime dateTime = DateTime.parse(item.date, DateTimeFormat.forPattern("yyyyMMdd"));
                String time = dateTime.toString("yyyy/MM/dd");
                tvTime.setText(time);
                tvDesc.setText(item.description);
                if (TextUtils.isEmpty(item.photo)) {
                    ivImg.setVisibility(View.GONE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.photo, ivImg);
                }
                int resId;
                // Each recognised template code selects one fixed drawable, and -1 marks a code
                // with no match.
                switch (item.encyclopediasTemplateCode) {
                    case "jbxx":
                        resId = R.drawable.baike_icon_base_inf;
                        break;
                    case "jyjl":
                        resId = R.drawable.baike_icon_edu_exp;
                        break;
                    case "gzjl":
                        resId = R.drawable.baike_icon_work_exp;
                        break;
                    case "cjry":
                        resId = R.drawable.baike_icon_honor;
                        break;
                    case "shhd":
                        resId = R.drawable.baike_icon_social_exp;
                        break;
                    case "zyyk":
                        resId = R.drawable.baike_icon_moment_exp;
                        break;
                    case "rwpj":
                        resId = R.drawable.baike_icon_evaluation_exp;
                        break;
                    default:
                        resId = -1;
                }
                // unknown template codes clear the logo
                if (resId != -1) {
                    ivLogo.setImageResource(resId);
                } else {
                    ivLogo.setImageDrawable(null);
                }

                break;
        }
    }
}
