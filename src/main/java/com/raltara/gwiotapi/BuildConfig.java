package com.raltara.gwiotapi;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.raltara.gwiotapi";
    public static final String BUILD_TYPE = "release";
    public static final String MAIN_VERSION = "1.7.6";
    public static final String ANDROID_FIX_VERSION = "2";
    public static final String IOS_FIX_VERSION = "0";
}
