package com.calvovo.ui.dialog.listener;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;

/**
 * Result of the schedule time editor: the selection as a TimeSelectUtils string, or cancel, and
 * for a repeat selection (days of a repeat period) the delegate that holds the day span.
 */
public interface IDataSelectListener {
    void onSelect(String value);

    void onCancel();

    default void onSelect(DialogDelegate delegate) {
    }
}
