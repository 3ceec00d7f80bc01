package com.calvovo.lib_qccommon.impl;

import android.content.Context;
import android.util.Pair;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.focus.FocusData;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;

import java.util.Calendar;
import java.util.List;

/**
 * ARouter provider of the focus module: the focus and lock-phone services, the floating timer,
 * timing locks and the local focus records that wait to be sent.
 */
public interface IFocusServiceProvider extends IProvider {

    void startFocusService(Context context);

    void stopFocusService(Context context);

    void startLockPhoneService(Context context);

    /**
     * Class name of the running focus service.
     */
    String getFocusServiceName();

    void startMultiFocus(Context context, Integer focusType, Long repeatId, String title, Integer focusTime);

    void startMultiTomatoFocus(Context context, Long repeatId, String title, Integer cycle, Integer timeOfWork, Integer timeOfBreak, Boolean isLongBreak);

    void addFocusGiveUp(Context context, FoucesFinish foucesFinish);

    /**
     * Whether the period overlaps a timing lock: (conflict, second flag of the check).
     */
    Pair<Boolean, Boolean> checkIfInTimingLock(String weekRule, String startTime, String endTime);

    void checkTimingLock(Context context);

    void startTimingLockAlarm(Context context, Long repeatId, Calendar startTime);

    void startFloat();

    void stopFloat();

    void syncOfflineData(Context context);

    void syncOfflineData(Context context, SyncOfflineDataCallback callback);

    void editTimingLock(Context context, FocusMultiBean focusMultiBean, boolean isOpen);

    List<FocusMultiBean> checkAndSetTimingLockConfig(Context context, List<FocusMultiBean> list);

    void removeUnusedTimingLockConfig(Context context, List<FocusMultiBean> list);

    void updateLocalData(Context context, FocusData focusData, int status);

    /**
     * Stores the finish record locally with the status; returns its local id.
     */
    long updateLocalData(Context context, FoucesFinish foucesFinish, int status);

    FoucesFinish checkFocusAgain(FoucesFinish finish);

    void floatClickListener();

    /**
     * Told when an offline sync has run.
     */
    interface SyncOfflineDataCallback {
    }
}
