package com.calvovo.module_user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calvovo.module_user";
  public static final String BUILD_TYPE = "release";
  public static final String BASE64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.0.1";
}
