/*
 * The same three fixed build settings as AppConfig, with a different package name.
 */
package app.searchconfig;

public final class SearchAppConfig {
    public static final String searchPackageName = "com.torratix.dtcommon_search";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
}
