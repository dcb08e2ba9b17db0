package com.tornerex.zizhong;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornerex.zizhong";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "2.7.0";
  public static final String TENANT_ID = "ejEwMjU=";
}
