package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.SchoolRemindEntity;

/**
 * Answer carrying the timetable reminder settings.
 */
public interface SchoolRemindCallBack {
    void callBack(SchoolRemindEntity entity);
}
