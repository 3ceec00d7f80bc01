/*
 * Binds classify color-palette entries into round swatches in each entry's default color. A check
 * background is shown only on the entry flagged selected.
 */
package com.calvovo.drawer.folder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.ClasifyConfig;
import com.calvovo.module_user.R;
import com.necer.ncalendar.utils.Utils;

/**
 * 分类颜色板
 */
public class ClassAddColorAdapter extends BaseQuickAdapter<ClasifyConfig.MatterSortColor, BaseViewHolder> {

    public ClassAddColorAdapter() {
        super(R.layout.item_class_text_color);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClasifyConfig.MatterSortColor item) {
        //实现颜色逻辑
        ImageView select_bg = helper.getView(R.id.select_bg);
        ImageView image_unselect = helper.getView(R.id.image_unselect);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // A 360dp radius rounds any small swatch into a circle. The cast truncates the float pixel
        // value.
        int cornerRadius = (int) Utils.dp2px(mContext, 360);
        gradientDrawable2.setCornerRadius(cornerRadius);
        // The swatch is rebuilt on every bind. A malformed default color string makes parseColor
        // throw, and nothing catches it here.
        gradientDrawable2.setColor(Color.parseColor(item.getDefaultColor()));
        image_unselect.setBackground(gradientDrawable2);
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the check image.
        select_bg.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
