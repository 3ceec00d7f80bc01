package com.selvanor.manager;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calvovo.smarttool.overseas";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "_360";
    public static final int VERSION_CODE = 22;
    public static final String VERSION_NAME = "1.0.1";
    public static final String IP = "https://api.service.example";
    public static final String SYNC_IP = "https://sync.service.example";
    public static final String TRACKER_IP = "https://collect.service.example";
}
