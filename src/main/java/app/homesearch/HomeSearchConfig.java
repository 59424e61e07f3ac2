/*
 * Compile-time build constants for the home search module's release build, with debugging turned
 * off.
 */
package app.homesearch;

public final class HomeSearchConfig {
  public static final String APPLICATION_ID = "com.example.homesearch";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
