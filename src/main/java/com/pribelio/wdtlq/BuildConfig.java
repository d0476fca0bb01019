package com.pribelio.wdtlq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zjyd.cqsc.miniqq.hy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "3839";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  public static final Boolean APP_DEBUG = false;
}
