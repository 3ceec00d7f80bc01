/*
 * When started as an ordinary service, schedules a JobScheduler job that targets this same class,
 * using the start id as the job id, and asks to be recreated if killed. The job itself does no
 * work, since onStartJob reports completion at once. A helper also checks whether a process with a
 * given name is running.
 */
package com.calvovo.module_remind.service;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

public class PushJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells the scheduler the job is already finished, so no wakelock is held
        // for it.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startJobScheduler(startId);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which schedules
        // the job again.
        return START_STICKY;
    }

    public void startJobScheduler(int jobId) {
        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(this, PushJobService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the job runs once, with latency and deadline both 30 seconds; earlier
            // versions use a 30-second period instead.
            builder.setMinimumLatency(30 * 1000);
            builder.setOverrideDeadline(30 * 1000);
            builder.setMinimumLatency(30 * 1000);
            builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            builder.setPeriodic(30 * 1000);
        }
        builder.setPersisted(true); // can survive reboot
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The job waits until the device is charging and has any network connection.
        builder.setRequiresCharging(true);
        scheduler.schedule(builder.build());
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public boolean isServiceRunning(String serviceClassName) {
        boolean isRunning = false;
        final ActivityManager activityManager = (ActivityManager) (getSystemService(Context
                .ACTIVITY_SERVICE));
        if (activityManager == null) {
            return false;
        }
        final List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningServiceInfo : services) {
            // Matches against process names, not service class names, so the argument must be a
            // process name; a null ActivityManager yields false.
            if (runningServiceInfo.processName.equals(serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
