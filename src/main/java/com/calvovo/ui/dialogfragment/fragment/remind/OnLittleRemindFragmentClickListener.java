package com.calvovo.ui.dialogfragment.fragment.remind;

import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;

import java.util.List;

/** The choices made in LittleProgramNoticeFragment. */
public interface OnLittleRemindFragmentClickListener {

    void onSwitchNotice(boolean isChecked);

    void onDoubleSwitchNotice(boolean isChecked);

    /**
     * Confirmed: all the offered reminders, the ticked ones (or the one tapped in single choice),
     * and the states of the reminder and the solar-date switches.
     */
    void onConfirmClick(List<RemindData> allItems, List<RemindData> selectItems, boolean isNotice, boolean isDoubleNotice);

    /** The add button, when adding goes through the page (the adapter takes the new item). */
    void onAddClick(RemindNoticeAdapter adapter);
}
