package util;

import android.app.Application;

/**
 * Hands the Application to the utilities that need one before any screen exists
 * (BaseApplication.onCreate calls init once).
 */
public final class AppInitializer {

    private static Application application;

    private AppInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
