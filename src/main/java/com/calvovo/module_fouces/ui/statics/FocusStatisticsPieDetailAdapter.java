/*
 * Binds each pie-chart slice to a detail row. The row shows the slice title, its focus duration
 * with the session count, its share as a percentage, and a round swatch in the slice's color.
 */
package com.calvovo.module_fouces.ui.statics;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsPieBean;
import com.calvovo.module_fouces.util.FocusUtils;

public class FocusStatisticsPieDetailAdapter extends BaseQuickAdapter<FocusStatisticsPieBean, BaseViewHolder> {
    public FocusStatisticsPieDetailAdapter() {
        super(R.layout.item_focus_statistics_piedetail);
    }

    @Override
    protected void convert(BaseViewHolder holder, FocusStatisticsPieBean focusStatisticsPieBean) {
        ImageView ivColor = holder.getView(R.id.iv_color);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvPercent = holder.getView(R.id.tv_percent);

        // A null or empty title falls back to the placeholder string.
        tvTitle.setText(TextUtils.isEmpty(focusStatisticsPieBean.getTitle()) ? mContext.getString(R.string.focus_statistics_detail_notitle) : focusStatisticsPieBean.getTitle());
        tvTime.setText(FocusUtils.getFocusDisplayTime(focusStatisticsPieBean.getUseTime()) + "  " + focusStatisticsPieBean.getCount() + mContext.getString(R.string.unit_times));
        // The percent is stored as a fraction, so 0.256 becomes "25.6%"; String.format follows the
        // default locale, which sets the decimal separator.
        tvPercent.setText(String.format("%.1f", focusStatisticsPieBean.getPercent() * 100) + "%");

        // Color.parseColor needs a form such as "#RRGGBB" and throws IllegalArgumentException for
        // anything it cannot parse.
        int color = Color.parseColor(focusStatisticsPieBean.getColor());
        // Both gradient stops are the same color, so the fill is solid. The 360dp corner radius
        // exceeds the swatch size, which rounds it fully.
        int[] colors = {color, color};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(DpPxConvertUtil.dip2px(mContext, 360));
        ivColor.setImageDrawable(gradientDrawable);
    }
}
