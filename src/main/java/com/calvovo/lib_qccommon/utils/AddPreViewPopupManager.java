package com.calvovo.lib_qccommon.utils;

import android.content.Context;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.widget.AddPreViewPopup;

/**
 * One "added" preview popup for the whole app: a new entry replaces the one shown.
 */
public final class AddPreViewPopupManager {

    private static AddPreViewPopupManager sInstance;

    private AddPreViewPopup preViewPopup;

    private AddPreViewPopupManager() {
    }

    public static synchronized AddPreViewPopupManager getInstance() {
        if (sInstance == null) {
            sInstance = new AddPreViewPopupManager();
        }
        return sInstance;
    }

    public AddPreViewPopup getPreViewPopup() {
        if (preViewPopup == null) {
            preViewPopup = new AddPreViewPopup();
        }
        return preViewPopup;
    }

    /**
     * Shows the entry over the given activity; other contexts show nothing.
     */
    public void show(Context context, ScheduleEntity entity) {
        AddPreViewPopup popup = getPreViewPopup();
        popup.addEntity(entity);
        popup.show(context);
    }
}
