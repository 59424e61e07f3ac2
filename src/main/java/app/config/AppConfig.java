/*
 * Holds fixed build settings: package name, release build type, debugging off.
 */
package app.config;

public final class AppConfig {
    public static final String appPackageName = "com.torratix.dtcommon";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
}
