package com.briledor.android.store;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briledor.android.store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "briledor";
  public static final int VERSION_CODE = 145;
  public static final String VERSION_NAME = "1.4.5";
}
