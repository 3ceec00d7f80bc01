/*
 * Shows each notice-type bean as one row of item_schedule_ahead_time_layout with its text, always
 * unselected. Taps on the text go through the base adapter's child-click handling. The delete icon
 * reports the bean and its current adapter position to the listener given at construction.
 */
package com.calvovo.module_schedule.ui.edit.adapter.aheadtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.module_schedule.R;

import java.util.List;

public class ScheduleAheadTimeEditAdapter extends BaseMultiItemQuickAdapter<AheadTimeBean.ScheduleNoticeTypeBean, BaseViewHolder> {

    /**
     * May be null, and the delete icon then does nothing.
     */
    private OnDeleteAheadTypeListener deleteAheadTypeListener;
    public static final int TYPE_NOMAL = 0;

    public ScheduleAheadTimeEditAdapter(List<AheadTimeBean.ScheduleNoticeTypeBean> data, OnDeleteAheadTypeListener deleteAheadTypeListener) {
        super(data);
        this.deleteAheadTypeListener = deleteAheadTypeListener;
        addItemType(TYPE_NOMAL, R.layout.item_schedule_ahead_time_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AheadTimeBean.ScheduleNoticeTypeBean bean) {
        TextView tvAheadTimeText = baseViewHolder.getView(R.id.tv_aheadtime_text);
        tvAheadTimeText.setText(bean.getAheadTimeStr());
        // Cleared on every bind, so a recycled view never keeps a selected look in this list.
        tvAheadTimeText.setSelected(false);
        ImageView deleteIcon = baseViewHolder.getView(R.id.tv_right_top_delete_icon);

        // Routes taps on the text to the child-click listener registered on the base adapter.
        baseViewHolder.addOnClickListener(R.id.tv_aheadtime_text);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataItemPosition(bean);
                if (deleteAheadTypeListener != null) {
                    // The position is read when the icon is tapped rather than at bind time, so it
                    // matches the row's place after any earlier removal.
                    deleteAheadTypeListener.onDeleteAheadType(bean, baseViewHolder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Linear search for the first entry whose advance minutes equal the bean's, skipping null
     * entries. It returns -1 for a null bean or when nothing matches. For minutes 5, 15, 15 and a
     * bean of 15 it returns 1.
     */
    private int getDataItemPosition(AheadTimeBean.ScheduleNoticeTypeBean bean) {
        if (bean == null) {
            return -1;
        }
        List<AheadTimeBean.ScheduleNoticeTypeBean> data = getData();
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            AheadTimeBean.ScheduleNoticeTypeBean item = data.get(i);
            if (item != null && item.getAdvanceMinute() == bean.getAdvanceMinute()) {
                return i;
            }
        }
        return -1;
    }


    public interface OnDeleteAheadTypeListener {
        void onDeleteAheadType(AheadTimeBean.ScheduleNoticeTypeBean bean, int pos);
    }


}
