package com.galdavan.accountcenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.galdavan.accountcenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "3.28.1";
  // Fields from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.galdavan.accountcenter";
  public static final String BASECONFIGURL_PROD = "https://msl.cardportal.example/";
  public static final String BASEOAUTHSERVICEURL_PROD = "https://api.partnerapi.example";
  public static final String BASECONFIGURL_STAGE = "https://msl.test2.cardportal.example/";
  public static final String BASEOAUTHSERVICEURL_UAT = "https://apiuat.partnerapi.example";
  public static final String BASECONFIGURL_QA = "https://msl.uatconfig.cardportal.example/";
  public static final String BASEOAUTHSERVICEURL_DEV = "https://apisit.partnerapi.example";
  public static final String BASECONFIGURL_DEV = "https://msl.devconfig.cardportal.example/";
  public static final String BASE_FIREBASE_SERVICE_URL_PROD = "https://crashreports.example/crashLogs";
  public static final String BASE_FIREBASE_SERVICE_URL_UAT = "https://crashreports.example/crashLogs-Dev";
  public static final String BASE_FIREBASE_SERVICE_URL_DEV = "https://crashreports.example/crashLogs-Dev";
  public static final String BASENEWCONFIGURL_DEV = "https://mlsconfigdev.creditportal.example/";
  public static final String BASENEWCONFIGURL_PROD = "https://mlsconfig.creditportal.example";
  public static final String BASENEWCONFIGURL_QA = "https://mlsconfiguat.creditportal.example/";
  public static final String BASENEWCONFIGURL_STAGE = "https://mlsconfigstage.creditportal.example/";
  public static final boolean ADS_USE_NEW_ENDPOINTS = true;
}
