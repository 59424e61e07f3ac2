// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls. The SDK's application: a wrapper around the host application it runs in.
package com.alipay.android.phone.inside.framework;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    private static LauncherApplication instance;

    /** Wraps the host application; a later call with another host replaces it. */
    public static synchronized void init(Application host) {
        LauncherApplication app = new LauncherApplication();
        app.attachBaseContext(host.getApplicationContext());
        instance = app;
    }

    /** The wrapper, made around the running host application when nothing set it yet. */
    public static synchronized LauncherApplication getInstance() {
        if (instance == null) {
            Application host = currentHost();
            if (host != null) {
                init(host);
            }
        }
        return instance;
    }

    private static Application currentHost() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Application) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Context getApplicationContext() {
        return getBaseContext();
    }
}
