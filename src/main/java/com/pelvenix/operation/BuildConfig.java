package com.pelvenix.operation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.operation.ssg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pelveNix";
  public static final int VERSION_CODE = 116;
  public static final String VERSION_NAME = "4.7.0";
}
