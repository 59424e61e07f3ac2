/*
 * Compile-time constants describing a debug build of this module: application id, build type, an
 * empty flavor, and version.
 */
package app.buscode;

public final class BuscodeBuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.example.buscode.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
}
