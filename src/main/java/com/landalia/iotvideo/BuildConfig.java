package com.landalia.iotvideo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.landalia.iotvideo";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME = "2026-05-06 17:03:54";
  public static final String SDK_VERSION = "0.0.0.84";
}
