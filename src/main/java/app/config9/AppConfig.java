package app.config9;

/**
 * App配置的基础参数.
 */
public final class AppConfig {

    /**
     * 调试模式标识.
     */
    public static final boolean DEBUG = false;

    /**
     * 包名.
     */
    public static final String PACKAGE_NAME = "com.example.carbon";

    /**
     * 构建类型.
     */
    public static final String BUILD_TYPE = "release";
}
