package com.calvovo.ui.dialog.listener;

import com.calvovo.ui.dialog.filter.bean.ValueData;

import java.util.List;

/**
 * Result of the filter dialogs: the selected options.
 */
public interface OnOperationBtnClickListener {
    void onConfirmClick(List<ValueData> valueDataList);

    void onCancelClick();
}
