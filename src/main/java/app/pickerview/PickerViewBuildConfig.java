/*
 * Compile-time constants for a release build of this module: application id, an empty flavor, and
 * the version code and name.
 */
package app.pickerview;

public final class PickerViewBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bigkoo.pickerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "4.1.8";
}
