package com.selvevik.business;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "live.frisbee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "frisbeeProd";
  public static final int VERSION_CODE = 378;
  public static final String VERSION_NAME = "3.37.0";
  // Field from the product flavor: frisbee
  public static final String FLAVOR_target = "frisbee";
  // Field from the product flavor: prod
  public static final String FLAVOR_environment = "prod";
}
