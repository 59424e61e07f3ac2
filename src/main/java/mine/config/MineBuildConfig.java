package mine.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class MineBuildConfig {
  /**
   * parseBoolean(null) returns false, so DEBUG is always false.
   */
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.torratix.mine";
  public static final String BUILD_TYPE = "release";
}
