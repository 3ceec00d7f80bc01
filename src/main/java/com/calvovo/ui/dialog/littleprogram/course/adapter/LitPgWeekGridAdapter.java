/*
 * Binds each week filter to one grid cell, showing its text and styling the cell by its selection
 * flag.
 */
package com.calvovo.ui.dialog.littleprogram.course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.ui.dialog.littleprogram.course.bean.WeekFilter;

import java.util.List;

public class LitPgWeekGridAdapter extends BaseQuickAdapter<WeekFilter, BaseViewHolder> {
    public LitPgWeekGridAdapter(List<WeekFilter> data) {
        super(R.layout.lit_pg_week_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeekFilter timeFilter) {
        TextView textView = holder.getView(R.id.tv_date);
        textView.setText(timeFilter.getString());
        // Both branches set the background and the text color, so a reused cell never keeps the
        // styling of the item it showed before.
        if (timeFilter.isSelect()) {
            textView.setBackgroundResource(R.drawable.lit_pg_shape_blue);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.lit_pg_shape_gray_stroke);
            textView.setTextColor(mContext.getResources().getColor(R.color.lit_pg_text_sub_color));
        }
    }
}
