package com.calvovo.ui.dialog.api;

import com.calvovo.ui.dialog.time.bean.ParseData;

import java.util.List;

/**
 * A one-wheel picker embedded in a page, filled with texts and reading back the picked number.
 */
public interface IDialogViewArrayApi {
    /** Fills the wheel and selects the entry at index. */
    void setViewDate(List<String> values, int index);

    /** Selects the entry whose number equals value's (e.g. "05"); other values leave the selection. */
    void setCurrentIndexByValue(String value);

    /** One ParseData with the picked number (num) and its text (name). */
    List<ParseData> getCurResult();
}
