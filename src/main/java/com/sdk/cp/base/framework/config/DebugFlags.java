package com.sdk.cp.base.framework.config;

/**
 * Debug switches of the framework. Tasks copy logEnabled when they are created.
 */
public class DebugFlags {
    public static Boolean logEnabled = false;
}
