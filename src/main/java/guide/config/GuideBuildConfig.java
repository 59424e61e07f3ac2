package guide.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class GuideBuildConfig {
  /**
   * parseBoolean(null) returns false, so DEBUG is always false.
   */
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.torratix.guide";
  public static final String BUILD_TYPE = "release";
}
