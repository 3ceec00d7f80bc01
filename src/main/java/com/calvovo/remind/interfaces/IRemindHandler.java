package com.calvovo.remind.interfaces;

import com.calvovo.remind.entity.RemindEntity;

import java.util.List;

/**
 * Runs tasks at their times (the reminders of LocalReminder).
 */
public interface IRemindHandler {
    void postRemindInfo(Runnable runnable, long time);

    void postRemindInfoList(List<RemindEntity> list);

    void resetRemind();

    void removeRemind(Runnable runnable);
}
