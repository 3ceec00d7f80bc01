package com.calvovo.ui.dialog.scheduleeditor;

/**
 * Result of the schedule time editor: the chosen time as a TimeSelectUtils string
 * ("point*…", "section*…#…", "allDay*…#…" or "clear"), or cancel.
 */
public interface IScheduleEditor {
    void onSelect(String value);

    void onCancel();
}
