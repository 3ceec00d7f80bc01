/*
 * Delivers a list of timetable configurations on success, or a failure message when the lookup
 * fails.
 */
package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.SchoolTimeTableConfigEntity;

import java.util.ArrayList;

/**
 * Answer carrying the timetable configurations.
 */
public interface SchoolTimeConfigCallBack {
    void onSuccess(ArrayList<SchoolTimeTableConfigEntity> entity);

    void onFail(String msg);
}
