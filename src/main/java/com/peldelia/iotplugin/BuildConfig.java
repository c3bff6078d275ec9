package com.peldelia.iotplugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.peldelia.iotplugin";
  public static final String BUILD_TYPE = "release";
}
