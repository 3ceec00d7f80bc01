// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), whose native crash
// handler cannot load on the JVM. Plain: the settings are logged locally, nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i(TAG, "crash reports stay local (app " + appId + ", upload process " + strategy.uploadProcess + ")");
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
