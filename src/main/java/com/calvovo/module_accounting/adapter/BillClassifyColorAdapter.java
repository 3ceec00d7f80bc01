/*
 * Shows color swatches, each a rounded shape filled from the bean's color string, with a selection
 * overlay visible only for beans marked selected. setSelectedPosition marks at most one bean and
 * then redraws every row.
 */
package com.calvovo.module_accounting.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillClassifyColorBean;
import com.necer.ncalendar.utils.Utils;

public class BillClassifyColorAdapter extends BaseQuickAdapter<BillClassifyColorBean, BaseViewHolder> {


    public BillClassifyColorAdapter() {
        super(R.layout.item_bill_classify_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillClassifyColorBean item) {
        ImageView select = helper.getView(R.id.select_bg);
        ImageView color = helper.getView(R.id.image_unselect);
        // 生成shape对象
        GradientDrawable normalShape = new GradientDrawable();
        // GradientDrawable clamps the corner radius to half the shape's size, so a 360dp radius
        // makes any smaller swatch fully round.
        normalShape.setCornerRadius((int) Utils.dp2px(this.mContext, 360));
        // Color.parseColor throws IllegalArgumentException if the bean's string is not a valid
        // color.
        normalShape.setColor(Color.parseColor(item.color));
        color.setBackground(normalShape);
        select.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int position) {
        //初始化选择条件
        if (position > getData().size() || position < 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            BillClassifyColorBean t = getItem(i);
            if (t != null) {
                getItem(i).isSelected = (position == i);
            }
        }
        notifyDataSetChanged();
    }

}
