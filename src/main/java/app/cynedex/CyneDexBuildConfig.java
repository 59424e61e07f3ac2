/*
 * Compile-time constants marking a release, non-debug build with its application id.
 */
package app.cynedex;

public final class CyneDexBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.cynedex";
  public static final String BUILD_TYPE = "release";
}
