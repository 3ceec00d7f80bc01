/*
 * Binds classify color items into round swatches. A selected item with a color string is painted
 * in that color, and an unselected item gets a gray drawable resource.
 */
package com.calvovo.drawer.folder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.TodoClassifyId;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;

/**
 * 分类颜色板
 */
public class ClassAddAdapter extends BaseQuickAdapter<TodoClassifyId, BaseViewHolder> {

    /**
     * Every row inflates item_class_add; the base adapter calls convert once per bound row.
     */
    public ClassAddAdapter() {
        super(R.layout.item_class_add);
    }


    @Override
    protected void convert(BaseViewHolder helper, TodoClassifyId item) {
        //实现颜色逻辑
        FrameLayout frameLayout = helper.getView(R.id.fl_back);
        ImageView imageView = helper.getView(R.id.im_image);
        // Color.parseColor throws on a malformed color string; the catch only prints the stack
        // trace, so that row keeps whatever background it had.
        try {
            if (item.isSelected()) {
                // A selected item with an empty color string falls through, and its background is
                // left unchanged.
                if (!TextUtils.isEmpty(item.getSolidColor())) {
                    // The 360dp corner radius turns the background into a circle or pill. Start
                    // and end colors are equal, so the gradient is a solid fill.
                    frameLayout.setBackground(DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 360),Color.parseColor(item.getSolidColor()),Color.parseColor(item.getSolidColor())));
                }
            } else {
                frameLayout.setBackgroundResource(R.drawable.shape_gray_fill_360_classify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
