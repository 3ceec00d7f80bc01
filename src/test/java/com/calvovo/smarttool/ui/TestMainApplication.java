package com.calvovo.smarttool.ui;

import android.content.Context;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.testing.TestHost;

import java.lang.reflect.Field;

/**
 * The Application Robolectric creates for tests and the start command ("Test" + the manifest's
 * Application class, same package): a fresh ARouter with the build's route table, and the app's
 * server setting pointed at the backend stand-in, before the app's own onCreate.
 */
public class TestMainApplication extends MainApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Robolectric instantiates the manifest's receivers between attach and onCreate (a device does
        // that when a broadcast comes, after onCreate), and some receivers read BaseApplication's
        // instance in their static fields: it is the instance onCreate stores, set a step earlier.
        try {
            Field f = BaseApplication.class.getDeclaredField("mApplication");
            f.setAccessible(true);
            f.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        TestHost.prepare(this);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        TestHost.settle();   // Robolectric ends each test's application with onTerminate
        super.onTerminate();
    }
}
