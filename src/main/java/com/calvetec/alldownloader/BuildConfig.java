package com.calvetec.alldownloader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.locker.fingerprint.applock.lockapps";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "base";
  public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
}
