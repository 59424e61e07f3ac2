package com.midanor.publictransport.app;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter the app's route tables, as ARouter's Gradle plugin (arouter-register) does in a
 * normal build by writing register(...) calls into LogisticsCenter. Without the plugin ARouter
 * looks for the tables in the APK's dex files, which a JVM host such as Robolectric has not.
 * Must run before ARouter.init, whose interceptor service comes from these tables. A table that
 * is not in this build is passed over.
 */
public final class RouteTables {

    public static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /** Every root (one per group), provider and interceptor table of the app and of arouter-api. */
    public static final String[] TABLES = {
            "Root$$arouterapi", "Providers$$arouterapi",
            "Root$$app", "Root$$basic", "Root$$busCode", "Root$$buslinedetail", "Root$$car",
            "Root$$carbon", "Root$$citySelect", "Root$$cynedex", "Root$$doubleBusCode", "Root$$error",
            "Root$$guild", "Root$$home", "Root$$homemap", "Root$$homesearch", "Root$$hybridengine",
            "Root$$main", "Root$$message", "Root$$mine", "Root$$orderbus", "Root$$payment",
            "Root$$ride", "Root$$scan", "Root$$selectposition", "Root$$stationdetail", "Root$$test",
            "Root$$transfer", "Root$$transferdetail", "Root$$user", "Root$$walknavi", "Root$$weather",
            "Providers$$dt_app", "Providers$$dt_buscode", "Providers$$dt_buslinedetail",
            "Providers$$dt_car_yard", "Providers$$dt_cynedex",
            "Interceptors$$dt_common"};

    private RouteTables() {
    }

    /** Registers each table of TABLES that is in this build; returns how many were. */
    public static int register() {
        int registered = 0;
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                String name = ROUTES + table;
                if (isPresent(name)) {
                    register.invoke(null, name);
                    registered++;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return registered;
    }

    private static boolean isPresent(String name) {
        try {
            Class.forName(name, false, RouteTables.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
