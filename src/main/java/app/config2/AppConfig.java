/*
 * Compile-time constants: debug off, release build type, and the application ID.
 */
package app.config2;

/**
 * App工程配置信息
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.advert";
    public static final String BUILD_TYPE = "release";

}
