package com.landalia.database_shared;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.landalia.database_shared";
    public static final String BUILD_TYPE = "release";
    public static final int DBVersion = 71;
}
