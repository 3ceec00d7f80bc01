package com.calvovo.ui.calendarbar.holder.weekly;

import com.calvovo.ui.common.IBaseViewListener;

/** What a week bar reports to its page (pages follow it through its page change listener). */
public interface IWeeklyListener extends IBaseViewListener {
}
