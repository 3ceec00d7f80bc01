/*
 * Binds relationship names into a pick list and shows the divider line under every row except the
 * last one in the current data.
 */
package com.calvovo.module_importantday.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;

public class RelationChooseAdapter extends BaseQuickAdapter<BirthdayRelationshipBean, BaseViewHolder> {

    public RelationChooseAdapter() {
        super(R.layout.item_choose_relation);
    }

    @Override
    protected void convert(BaseViewHolder helper, BirthdayRelationshipBean item) {
        TextView tvRelation = helper.getView(R.id.qc_tv_relation);
        View view = helper.getView(R.id.qc_v_line);

        tvRelation.setText(item.name);
        // The position is compared with the data size at bind time. With 4 items, rows 0 to 2 show
        // the line and row 3 hides it.
        if (helper.getAdapterPosition() < getData().size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
