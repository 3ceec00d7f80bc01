/*
 * Binds each OptionMenuBean's value as a horizontal tip item, and pads the first and last items so
 * the row has wider outer margins than the gaps between items.
 */
package com.calvovo.module_schedule.ui.addschedule.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.module_schedule.R;

public class TipsAdapter extends BaseQuickAdapter<OptionMenuBean, BaseViewHolder> {

    /**
     * Only the layout is given here, so the data has to be supplied later through the adapter's
     * data methods.
     */
    public TipsAdapter() {
        super(R.layout.item_tips_example);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionMenuBean item) {
        LinearLayout lv_containor = helper.getView(R.id.lv_containor);
        // The first item gets w_20 on the left, the last gets w_10 left and w_20 right, and the
        // others get w_10 left. A single-item list matches the first branch, so that item has no
        // right padding.
        if (helper.getAdapterPosition() == 0) {
            lv_containor.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.w_20), 0, 0, 0);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            lv_containor.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.w_10), 0,
                    mContext.getResources().getDimensionPixelSize(R.dimen.w_20), 0);
        } else {
            lv_containor.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.w_10), 0, 0, 0);
        }
        helper.setText(R.id.tv_tips, item.getValue());
    }
}
