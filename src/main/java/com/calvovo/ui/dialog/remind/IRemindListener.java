package com.calvovo.ui.dialog.remind;

import com.calvovo.ui.dialog.listener.IDataSelectListener;

/**
 * Listener of the reminder step dialog, which can also step back to the previous page.
 */
public interface IRemindListener extends IDataSelectListener {
    void onPreStep();
}
