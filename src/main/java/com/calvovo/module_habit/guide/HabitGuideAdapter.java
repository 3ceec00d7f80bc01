/*
 * Binds each habit template bean to a grid cell: a remote icon, the name and rule description, an
 * optional rounded colored backdrop behind the icon, and a ring image that reflects the bean's
 * selected flag. Since cells are recycled, each bind resets every one of these parts.
 */
package com.calvovo.module_habit.guide;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitAddBean;

public class HabitGuideAdapter extends BaseQuickAdapter<HabitAddBean, BaseViewHolder> {
    public HabitGuideAdapter() {
        super(R.layout.item_habit_guide2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HabitAddBean item) {
        ImageView im_logo = helper.getView(R.id.im_logo);
        TextView im_title = helper.getView(R.id.im_title);
        TextView im_subTitle = helper.getView(R.id.im_subTitle);
        ImageView im_select = helper.getView(R.id.im_select);
        GlideImageUtil.loadImageFromIntenet(item.getIcon(), im_logo);
        im_title.setText(item.getName());
        im_subTitle.setText(item.getRuleDesc());
        // Cleared first so a recycled cell from a colored item does not keep its old backdrop when
        // this item has no color.
        im_logo.setBackground(null);
        try {
            if (!TextUtils.isEmpty(item.getColor())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // GradientDrawable caps the corner radius at half the shorter side, so a 360dp
                // radius draws a fully rounded shape whatever the icon's size.
                int radius = DpPxConvertUtil.dip2px(mContext, 360.0F);
                // Color.parseColor throws IllegalArgumentException on an unrecognised string, e.g.
                // "red-ish"; the catch then leaves the backdrop empty.
                gradientDrawable.setColor(Color.parseColor(item.getColor()));
                gradientDrawable.setCornerRadius(radius);
                im_logo.setBackground(gradientDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is the one GuideActivity flips on tap, so this redraw is what shows the toggle.
        if (item.isSelected()) {
            im_select.setImageResource(com.dourong.ui.R.drawable.icon_ring_38px_sel);
        } else {
            im_select.setImageResource(com.dourong.ui.R.drawable.icon_ring_38px_def);
        }
    }
}
