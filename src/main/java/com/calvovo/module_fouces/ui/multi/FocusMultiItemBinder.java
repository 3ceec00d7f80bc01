package com.calvovo.module_fouces.ui.multi;

import android.view.View;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.FocusUtils;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Fills one row of item_focus_multi, shared by the unfinished and finished plan lists: title,
 * the type's subtitle, the start button and, for a timing lock, its switch.
 */
final class FocusMultiItemBinder {

    private FocusMultiItemBinder() {
    }

    static void convert(BaseViewHolder helper, FocusMultiBean item, LockCheckedChangeListener listener) {
        String formatter = "";
        boolean timingLock = false;
        switch (item.getFocusType()) {
            case 1:
                formatter = helper.itemView.getContext().getString(R.string.focus_singleFocus_countdown);
                break;
            case 2:
                formatter = helper.itemView.getContext().getString(R.string.focus_singleFocus_stopwatch);
                break;
            case 3:
                formatter = helper.itemView.getContext().getString(R.string.focus_singleFocus_tomato);
                break;
            case 4:
                timingLock = item.getRepeatConfig() != null && !"fast".equals(item.getRepeatConfig().getLockType());
                formatter = helper.itemView.getContext().getString(timingLock ? R.string.focus_multipleFocus_lock_data3 : R.string.focus_multipleFocus_lock_data1);
                break;
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subtitle, FocusUtils.getSubTitle(item, formatter))
                .addOnClickListener(R.id.tv_start);
        // A timing lock starts by itself at its time, so its row has the switch instead of the
        // start button.
        helper.setGone(R.id.tv_start, !timingLock);
        SwitchButton sbLock = helper.getView(R.id.sb_timinglock);
        sbLock.setVisibility(timingLock ? View.VISIBLE : View.GONE);
        sbLock.setOnCheckedChangeListener(null);
        if (timingLock) {
            Boolean opened = item.getRepeatConfig().getOpened();
            sbLock.setCheck(opened != null && opened);
            sbLock.setOnCheckedChangeListener((switchButton, isChecked) -> {
                item.getRepeatConfig().setOpened(isChecked);
                if (listener != null) {
                    listener.onCheckedChanged(item, isChecked);
                }
            });
        }
    }
}
