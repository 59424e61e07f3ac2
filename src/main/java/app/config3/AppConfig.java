/*
 * Build-time constants: debugging off, a fixed application id and a release build type.
 */
package app.config3;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.app";
  public static final String BUILD_TYPE = "release";
}
