package com.calvovo.ui.dialog.listener;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.scheduleeditor.IScheduleEditor;

/**
 * Result of the schedule time editor: the selection as a TimeSelectUtils string, and for a repeat
 * selection (days of a repeat period) the delegate that holds the day span.
 */
public interface IDataSelectListener extends IScheduleEditor {
    default void onSelect(DialogDelegate delegate) {
    }
}
