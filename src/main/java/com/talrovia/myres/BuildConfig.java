package com.talrovia.myres;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrovia.lepacha";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lepacha";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";
  public static final String BASE_URL = "https://orders.example/app/api/";
  public static final String BASE_URL_PHOTO = "https://orders.example/app/";
}
