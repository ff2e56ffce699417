package com.brirevia.teacher.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brirevia.teacher.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brirevia";
  public static final int VERSION_CODE = 55;
  public static final String VERSION_NAME = "3.5.0";
  public static final String SERVER_URL = System.getProperty("school.update", "http://server.example/");
}
