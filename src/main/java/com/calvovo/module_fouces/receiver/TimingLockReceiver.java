/*
 * Handles the timing-lock alarm broadcast for one repeat item. It re-arms the alarm a day ahead
 * and, unless the focus float is showing, asks the focus service provider to check the timing
 * lock.
 */
package com.calvovo.module_fouces.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

import java.util.Calendar;

//单次专注开始定时器
public class TimingLockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long repeatId = intent.getLongExtra("REPEAT_ID", 0);
        IFocusServiceProvider service = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();

        // The base time is the moment of receipt, so an alarm handled at 08:00 schedules the next
        // one for 08:00 on the following day. Calendar.add carries the change over month ends.
        Calendar nextAlarm = Calendar.getInstance();
        nextAlarm.add(Calendar.DAY_OF_MONTH, 1);
        service.startTimingLockAlarm(context, repeatId, nextAlarm);
        boolean isFloatShow = UserInfoPref.getInstance().getFoucesFloatShow();
        // When the float is already showing, only the next alarm is armed and no lock check runs.
        if (!isFloatShow) {
            service.checkTimingLock(context);
        }
    }
}
