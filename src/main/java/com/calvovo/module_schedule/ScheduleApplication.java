/*
 * Application class for the schedule module; onCreate only runs BaseApplication's setup.
 */
package com.calvovo.module_schedule;

import com.calvovo.library.base.BaseApplication;

public class ScheduleApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
