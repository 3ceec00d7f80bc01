package com.calvovo.smarttool.ui;

import com.calvovo.testing.TestHost;

/**
 * The Application Robolectric creates for tests and the start command ("Test" + the manifest's
 * Application class, same package): a fresh ARouter with the build's route table, and the app's
 * server setting pointed at the backend stand-in, before the app's own onCreate.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        TestHost.prepare(this);
        super.onCreate();
    }
}
