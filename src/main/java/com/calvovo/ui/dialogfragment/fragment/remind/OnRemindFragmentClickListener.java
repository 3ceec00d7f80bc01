package com.calvovo.ui.dialogfragment.fragment.remind;

import com.calvovo.ui.dialogfragment.bean.RemindData;

import java.util.List;

/** The choices made in RemindNoticeFragment. */
public interface OnRemindFragmentClickListener {

    /** Confirmed with the ticked items (the tapped one in single choice) and the switch state. */
    void onConfirmClick(List<RemindData> selectItems, boolean isNotice);

    /** The bottom button (manage or add). */
    void onManagerClick();
}
