/*
 * Sets up the application: resources are fixed to the default configuration, and on start the app
 * config, SDKs, floating view and router are initialised, while memory pressure is forwarded to
 * Glide. AppConfig is initialised first in onCreate because initRouter reads its debug flag.
 * disableHiddenApiWarning and isMainProcess are not called within this class.
 */
package com.midanor.publictransport.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.service.InitIntentService;
import com.torratix.sdk.floatview.FloatViewManager;
import com.facebook.stetho.Stetho;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.analytics.AppConfig;
import app.core.AppManager;

public class DtApplication extends BaseApplication implements InitIntentService.InitCallback {

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh configuration reset to defaults replaces the system one on every call, so
        // settings such as a changed system font scale do not reach the app's resources. A failure
        // is only logged, and the same resources object is still returned.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        try {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, before the SDK setup and before initRouter, which reads
        // isDebug from this config.
        AppConfig.init("hzBusMarket", "3.5.13", "20260305", false);
        super.onCreate();
        AppManager.getInstance().initSdk(this);
        FloatViewManager.getInstance().init(this);
        initRouter();

        Stetho.initializeWithDefaults(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(BaseApplication.getAppContext()).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(BaseApplication.getAppContext()).onTrimMemory(level);
    }

    public final void disableHiddenApiWarning() {
        try {
            // Looks up a constructor through reflection and makes it accessible, but discards the
            // result. A failure in either block is only printed.
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            //获取主线程对象
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the hidden API warning as already shown on the thread object obtained from
            // currentActivityThread.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前进程的名称
     */
    public final String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If no entry matches this pid, the result stays the empty string. If several entries
        // match, the last one wins.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * 判断是不是UI进程
     */
    public boolean isMainProcess() {
        // The main process carries the package name as its name, so any other process, or a lookup
        // that finds nothing, gives false.
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

    public final void initRouter() {
        if (AppConfig.getInstance().isDebug()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        // The route tables reach ARouter here, where its Gradle plugin would have registered them.
        RouteTables.register();
        ARouter.init(this);
    }

    @Override
    public void onInit() {
    }

}
