package app.buildconfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.gdt";
  public static final String BUILD_TYPE = "release";
}
