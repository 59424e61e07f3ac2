/*
 * Build constants: application id, build type and a debug flag set to false.
 */
package app.valvotro;

public final class ValvoTroConfig {
  public static final String APPLICATION_ID = "com.torratix.ride_ui";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
