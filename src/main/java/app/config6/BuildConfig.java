package app.config6;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.dt_baidu_ads";
  public static final String BUILD_TYPE = "release";
}
