package com.calvovo.module_user.ui.recyclebin;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;

/**
 * What the recycle bin page asks of its presenter: load what is in the bin, empty the chosen
 * items for good, or put them back.
 */
public interface IRecycleBinPresender {

    void loadRecycleBinForDB();

    void deleteForServer(ArrayList<ScheduleEntity> delItems);

    void recoverToServer(ArrayList<ScheduleEntity> recoverItems);
}
