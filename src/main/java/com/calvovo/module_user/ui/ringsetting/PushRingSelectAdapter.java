/*
 * Binds a RecyclerView made of two kinds of rows: ring entries and section titles. Each kind is
 * mapped by item type to its own layout. A ring row shows its title and seconds, shows either an
 * in-use label or a use button depending on its selected flag, and hides its divider on the last
 * data item.
 */
package com.calvovo.module_user.ui.ringsetting;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

import java.util.List;

public class PushRingSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TYPE = 1;
    private BasePermissionsActivity context;

    public PushRingSelectAdapter(BasePermissionsActivity context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Each item type is registered with its layout, and convert relies on the item's class
        // matching its type.
        addItemType(TYPE_ITEM, R.layout.item_ring_setting_new);
        addItemType(TYPE_TYPE, R.layout.item_travel_good);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_ITEM:
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvMinutes = helper.getView(R.id.tv_minute);
                TextView tvInUse = helper.getView(R.id.tv_inuse);
                TextView tvUse = helper.getView(R.id.tv_use);
                View viewLine = helper.getView(R.id.view_line);
                // Items of type TYPE_ITEM are assumed to be FoucesRingBean instances.
                FoucesRingBean foucesRingBean = ((FoucesRingBean) item);
                tvName.setText(foucesRingBean.getTitle());
                tvMinutes.setText(foucesRingBean.getSeconds());

                // INVISIBLE rather than GONE keeps the space of whichever label is hidden, so the
                // row's layout does not shift when the selection changes.
                if (foucesRingBean.isSelected()) {
                    tvInUse.setVisibility(View.VISIBLE);
                    tvUse.setVisibility(View.INVISIBLE);

                } else {
                    tvInUse.setVisibility(View.INVISIBLE);
                    tvUse.setVisibility(View.VISIBLE);
                }
                // The adapter position counts header rows, so subtracting them gives the index in
                // the data. For example, with one header and five items, the last item is at
                // position 5, and 5 − 1 = 4 equals size − 1, so its divider is hidden.
                if (helper.getAdapterPosition() - getHeaderLayoutCount() == getData().size() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }

                break;
            case TYPE_TYPE:
                // Items of type TYPE_TYPE are assumed to be BaseAddBean instances that carry a
                // section name.
                BaseAddBean baseAddBean = (BaseAddBean) item;
                TextView tv = helper.getView(R.id.selction_id);
                tv.setText(baseAddBean.getSectionName());
                break;
        }
    }
}
