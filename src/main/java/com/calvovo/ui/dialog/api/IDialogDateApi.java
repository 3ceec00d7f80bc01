package com.calvovo.ui.dialog.api;

import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;

/**
 * A date dialog that is opened either on days (IDateTimeBean) or on weeks (ICalendarBean).
 */
public interface IDialogDateApi<L> extends IDialogObjectApi<IDateTimeBean, L> {
    void onShow(ICalendarBean calendarBean);
}
