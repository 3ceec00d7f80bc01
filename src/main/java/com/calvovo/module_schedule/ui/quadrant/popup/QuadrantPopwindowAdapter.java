/*
 * Binds QuadrantPopupBean titles as a single view type and marks one row as selected by comparing
 * its id with a stored selected id. setSelected and getSelectedItem share that id. The lookup
 * scans the data in order, returns the first match, and returns null when nothing matches.
 */
package com.calvovo.module_schedule.ui.quadrant.popup;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_schedule.R;

import java.util.List;

public class QuadrantPopwindowAdapter extends BaseMultiItemQuickAdapter<QuadrantPopupBean, BaseViewHolder> {

    /**
     * This is the only registered view type, so convert acts only on it.
     */
    public static final int ITEM = 0;
    /**
     * setSelected maps null or empty input back to this default.
     */
    private String selected = "all";

    public QuadrantPopwindowAdapter(List<QuadrantPopupBean> data) {
        super(data);
        addItemType(ITEM, R.layout.item_popup_schedule_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuadrantPopupBean item) {
        switch (helper.getItemViewType()) {
            case ITEM:
                TextView textView = helper.getView(R.id.tv_item);
                textView.setText(item.title);
                // A null item.id never matches, because equals is called on selected.
                textView.setSelected(selected.equals(item.id));
                break;
        }
    }

    public void setSelected(String selected) {
        this.selected = TextUtils.isEmpty(selected)?"all":selected;
        // Redraws every row so the previously selected row loses its marker.
        notifyDataSetChanged();
    }

    public QuadrantPopupBean getSelectedItem() {
        List<QuadrantPopupBean> data = getData();
        for (QuadrantPopupBean item : data) {
            if (selected.equals(item.id)) {
                return item;
            }
        }
        return null;
    }
}
