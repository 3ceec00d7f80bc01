/*
 * RecyclerView adapter that binds each select-type bean to a single row, showing the bean's title
 * and an icon chosen from its selected flag.
 */
package com.calvovo.lib_qccommon.widget.multiselect;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;

public class MultiSelectTypeAdapter extends BaseQuickAdapter<SingleOrMultiSelectTypeBean, BaseViewHolder> {

    public MultiSelectTypeAdapter() {
        super(R.layout.item_single_select_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleOrMultiSelectTypeBean item) {
        TextView qc_tv_title = helper.getView(R.id.qc_tv_title);
        ImageView qc_img_state = helper.getView(R.id.qc_img_state);
        qc_tv_title.setText(item.title);
        // The adapter only reads selected; callers change the flags and then refresh the list.
        if (item.selected) {
            qc_img_state.setImageResource(R.drawable.common_icon_radio);
        } else {
            qc_img_state.setImageResource(R.drawable.common_icon_unsel_black);
        }
    }
}
