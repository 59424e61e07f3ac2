/*
 * Application subclass that prepares the process and keeps app-wide state. attachBaseContext
 * installs MultiDex, turns off the finalizer watchdog by reflection and sets the RxJava purge
 * properties. onCreate then publishes the static instance, context and package name, registers
 * activity lifecycle tracking, and opens the greenDAO session on a background thread. Activities
 * enter and leave activityStack through pushActivity and popActivity, so finishActivities can
 * close them all and getTopActivity can return the newest. On N_MR1 devices getSystemService hands
 * out a WindowManager proxy that catches BadTokenException from addView.
 */
package com.torratix.dtcommon.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import util.AppInitializer;
import app.util2.ActivityTracker;
import app.util2.ErrorReporter;
import app.util2.Logger2;

import com.torratix.dtcommon.bean.ActivityStack;
import com.torratix.dtcommon.greendao.gen.DaoMaster;
import com.torratix.dtcommon.greendao.gen.DaoSession;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import database.DbOpenHelper;

public class BaseApplication extends Application {

    /**
     * Stays empty until onCreate stores getPackageName() here.
     */
    public static String appPackage = "";
    /**
     * Weak, so the static field does not keep the context alive. It is null until onCreate runs,
     * so getAppContext must not be called before then.
     */
    public static WeakReference<Context> appContext;
    public static BaseApplication instance;
    /**
     * Filled in asynchronously by initDaoSession, and null until that background thread finishes.
     */
    public DaoSession daoSession;
    /**
     * Activities in creation order. pushActivity appends, so the last element is the most recently
     * created activity that is still tracked.
     */
    public ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * Set to true at the very start of onCreate, before super.onCreate runs.
     */
    public static boolean appCreated;

    /**
     * RxJava 2 reads these properties once, when its scheduler pool factory initializes, so they
     * only take effect if set before any scheduler is used. With these values, unused executors
     * are purged every 60 seconds.
     */
    public static void configRxPurge() {
        System.setProperty("rx2.purge-period-seconds", "60");
        System.setProperty("rx2.purge-enabled", "true");
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        // This must run before any class in a secondary dex file is loaded, which is why it comes
        // right after the base context is attached.
        MultiDex.install(this);
        disableFinalizerWatchdog();

        configRxPurge();
    }

    public static String getAppPackage() {
        return appPackage;
    }

    public boolean isActivityStackEmpty() {
        return activityStack.isEmpty();
    }

    /**
     * Only APP_ACTIVITY is tracked, and null activities are ignored. Pushing the same activity
     * twice stores it twice.
     */
    public void pushActivity(ActivityStack stack, Activity activity) {
        if (activity == null) {
            return;
        }
        switch (stack) {
            case APP_ACTIVITY:
                activityStack.add(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the first matching entry, so a duplicate push needs a second pop.
     */
    public void popActivity(ActivityStack type, Activity activity) {
        if (activity == null) {
            return;
        }

        switch (type) {
            case APP_ACTIVITY:
                activityStack.remove(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 结束当前栈内的所有 Activity
     *
     * @param type ActivityStack
     */
    public void finishActivities(ActivityStack type) {
        switch (type) {
            case APP_ACTIVITY:
                finishActivityList(activityStack);
                break;
            default:
                break;
        }
    }

    /**
     * finish() does not run onDestroy inline. The popActivity calls it triggers therefore come
     * later and do not change the list during this loop. clear() then empties the list at once, so
     * those later pops find nothing to remove.
     */
    public final void finishActivityList(ArrayList<Activity> activityList) {
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * Returns null when no activity is tracked; otherwise returns the last one pushed.
     */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) return null;
        return activityStack.get(activityStack.size() - 1);
    }

    public static Context getAppContext() {
        return appContext.get();
    }

    /**
     * Database setup runs on its own thread, so onCreate can return before daoSession is ready.
     */
    @Override
    public void onCreate() {
        appCreated = true;
        Logger2.setDebugMode(AppConfig.getInstance().isFlagEnabled());
        super.onCreate();
        instance = this;
        appContext = new WeakReference<>((Context) this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        appPackage = this.getPackageName();
        startDatabaseInit();
        AppInitializer.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * May return null if called before the thread started in startDatabaseInit has built the
     * session.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Only the WindowManager on N_MR1 is wrapped. Every other service, and every other API level,
     * gets the real object.
     */
    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        // Android 7.1 上拦截 addView 的 BadTokenException
        if (service instanceof WindowManager && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                final Object finalService = service;
                // The proxy implements only the WindowManager interface, so callers get a plain
                // WindowManager rather than the concrete service class.
                return Proxy.newProxyInstance(this.getClassLoader(), new Class[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // addView is forwarded to the real manager. A BadTokenException, thrown
                        // when the window token is no longer valid, is printed instead of
                        // crashing. The handler returns null because addView is void.
                        if (method.getName().equals("addView")) {
                            try {
                                ((WindowManager) finalService).addView((View) args[0], (ViewGroup.LayoutParams) args[1]);
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                        // Every other method goes straight to the real service. Unwrapping
                        // InvocationTargetException rethrows the exception the service itself
                        // threw, not the reflection wrapper.
                        try {
                            return method.invoke(finalService, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If the proxy cannot be built, the service's class name and interfaces are
                // reported, and the unwrapped service is returned below.
                Class<?>[] interfaces = service.getClass().getInterfaces();
                ArrayList<Class<?>> interfaceList = new ArrayList<>(Arrays.asList(interfaces));
                ErrorReporter.reportToUmeng(this, "getSystemService error: \n class name = " + service.getClass().getName() + "\n interface = " + interfaceList.toString());
            }
        }
        return service;
    }

    public void initDaoSession() {
        DbOpenHelper mHelper;
        SQLiteDatabase db;
        String dbName = "publictransport-db";
        // Each city gets its own database file. The default city uses publictransport-db; any
        // other city prefixes its city code, so a code of 12 opens 12publictransport-db.
        mHelper = new DbOpenHelper(this, CityLocation.getInstance().isDefaultCity() ? dbName : CityLocation.getInstance().getCityCode()
                + dbName, null);
        // Opening can create or upgrade the database, which is why this runs off the main thread.
        db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        daoSession = mDaoMaster.newSession();
    }

    public final void startDatabaseInit() {
        // A plain thread with no completion signal, so callers must tolerate daoSession still
        // being null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initDaoSession();
            }
        }).start();
    }

    // 停用 FinalizerWatchdogDaemon，避免 finalize 超时导致的崩溃
    public final void disableFinalizerWatchdog() {
        try {
            // Every step here reaches runtime internals through reflection. Any failure is caught
            // and printed, so startup carries on with the watchdog still running.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object value = field.get(null);

            try {
                // First choice: clear the daemon's thread field.
                Field threadField = clazz.getSuperclass().getDeclaredField("thread");
                threadField.setAccessible(true);
                threadField.set(value, null);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    // Fallback when clearing the field fails: invoke the daemon's stop method.
                    Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(value);
                } catch (Throwable e1) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
