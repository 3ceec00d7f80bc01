package com.calvovo.module_schedule.ui.repeat.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailImpressAdapter extends BaseQuickAdapter<DateScheduleEntity, BaseViewHolder> {

    public PlanDetailImpressAdapter() {
        super(R.layout.item_impression);
    }

    @Override
    protected void convert(BaseViewHolder holder, DateScheduleEntity it) {
        TextView tvDate = (TextView)holder.getView(R.id.tv_date);
        TextView tvImpress = (TextView)holder.getView(R.id.tv_impress);
        View vLine = holder.getView(R.id.view_line);
        // Compares the bound position with the last data index. For example, with 3 items only
        // position 2 hides the line.
        if (holder.getBindingAdapterPosition() == this.getData().size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        tvDate.setText(DateUtils.transformYYYYMMddHHmm2Date(it.getTodotime()).toString("MM/dd"));
        tvImpress.setText(it.getImpression());
        ImageView iv = (ImageView)holder.getView(R.id.iv_icon);
        String imgs = it.getImpressionImages();
        // A null or empty string hides the icon without parsing. Otherwise the text is parsed as a
        // JSON array of strings.
        if (!TextUtils.isEmpty(imgs)) {
            List imgList = (List) GsonUtils.getInstance().fromJson(imgs, new TypeToken<ArrayList<String>>() {
            }.getType());
            // An empty array also hides the icon. Otherwise only the first entry is turned into a
            // URL and loaded with a 4 dp corner radius, converted to pixels for this context. Each
            // branch sets visibility so that a recycled row does not keep an old image's state.
            if (imgList.size() > 0) {
                iv.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl((String)imgList.get(0)),
                        iv, DpPxConvertUtil.dip2px(this.mContext, 4.0F));
            } else {
                iv.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
        }

    }
}
