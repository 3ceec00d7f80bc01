package com.calvovo.module_user.ui.recyclebin;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;

/**
 * How the recycle bin presenter reports back to its page.
 */
public interface IRecycleBinUpdate {

    void showLoading();

    void hideLoading();

    void initRecyclerView(ArrayList<ScheduleEntity> scheduleList);

    void delSuccess();

    void recoverSuccess(ArrayList<ScheduleEntity> toBackScheduleList);
}
