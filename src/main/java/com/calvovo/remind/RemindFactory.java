package com.calvovo.remind;

import android.content.Context;

import com.calvovo.remind.alarmmanager.AlarmManagerRemind;
import com.calvovo.remind.interfaces.IRemindHandler;

/**
 * Hands out the handler that runs the reminders at their times: the system alarm, which wakes the
 * app at the due time even while it sleeps. (remind/epoll's Epoller is the in-process timer.)
 */
public class RemindFactory {

    public static IRemindHandler getDefauleRemindHandler(Context context) {
        return AlarmManagerRemind.getInstance(context);
    }
}
