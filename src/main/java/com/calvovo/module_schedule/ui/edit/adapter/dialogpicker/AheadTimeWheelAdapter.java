/*
 * Wheel-picker adapter over notice-type beans that keeps its own reference to the list, so it can
 * answer lookups past the end.
 */
package com.calvovo.module_schedule.ui.edit.adapter.dialogpicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.calvovo.lib_qccommon.model.AheadTimeBean;

import java.util.List;

public class AheadTimeWheelAdapter extends ArrayWheelAdapter<AheadTimeBean.ScheduleNoticeTypeBean> {

    private List<AheadTimeBean.ScheduleNoticeTypeBean> items;

    public AheadTimeWheelAdapter(List<AheadTimeBean.ScheduleNoticeTypeBean> items) {
        super(items);
        this.items = items;
    }

    /**
     * Returns null when no list is set, and an index at or past the end falls back to the first
     * item, so on an empty list this throws. Negative indexes reach get unchanged.
     */
    @Override
    public AheadTimeBean.ScheduleNoticeTypeBean getItem(int index) {
        if (items == null) {
            return null;
        }
        if (index < items.size())
            return items.get(index);
        return items.get(0);
    }

    @Override
    public void setItems(List<AheadTimeBean.ScheduleNoticeTypeBean> items) {
        super.setItems(items);
        this.items = items;
    }

    public List<AheadTimeBean.ScheduleNoticeTypeBean> getData() {
        return items;
    }

    @Override
    public int indexOf(Object o) {
        return super.indexOf(o);
    }

    @Override
    public int getItemsCount() {
        return super.getItemsCount();
    }
}
