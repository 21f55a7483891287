package com.dalvatra.boom;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvatra.boom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2210;
  public static final String VERSION_NAME = "2.2.1";
  public static final String BASE_URL = "https://api.service.example/";
}
