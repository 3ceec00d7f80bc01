package com.calvovo.ui.dialog.scheduleeditor;

import com.calvovo.ui.dialog.listener.IDataSelectListener;

/**
 * Result of the schedule time editor: the chosen time as a TimeSelectUtils string
 * ("point*…", "section*…#…", "allDay*…#…" or "clear"), or cancel. The same listener as
 * IDataSelectListener, under the name the editing screens give it.
 */
public interface IScheduleEditor extends IDataSelectListener {
}
